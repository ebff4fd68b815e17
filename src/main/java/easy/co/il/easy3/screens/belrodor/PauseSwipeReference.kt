package easy.co.il.easy3.screens.belrodor

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Callable reference to BelroDorListener.pauseSwipe. The receiver must be a BelroDorListener, or
 * invoke throws ClassCastException.
 */
internal class PauseSwipeReference(receiver: Any?) :
    FunctionReferenceImpl(
        0,
        receiver,
        BelroDorFragment.BelroDorListener::class.java,
        "pauseSwipe",
        "pauseSwipe()V",
        0
    ),
    () -> Unit {

    fun invokePauseSwipe() {
        (receiver as BelroDorFragment.BelroDorListener).pauseSwipe()
    }

    override fun invoke() {
        invokePauseSwipe()
    }
}
