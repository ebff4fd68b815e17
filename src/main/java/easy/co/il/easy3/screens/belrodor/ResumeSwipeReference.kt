package easy.co.il.easy3.screens.belrodor

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to BelroDorListener.resumeSwipe. The receiver must be a BelroDorListener, or
 * invoke throws ClassCastException.
 */
internal class ResumeSwipeReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        BelroDorFragment.BelroDorListener::class.java,
        "resumeSwipe",
        "resumeSwipe()V",
        0
    ),
    () -> Unit {

    fun invokeResumeSwipe() {
        (receiver as BelroDorFragment.BelroDorListener).resumeSwipe()
    }

    override fun invoke() {
        invokeResumeSwipe()
    }
}
