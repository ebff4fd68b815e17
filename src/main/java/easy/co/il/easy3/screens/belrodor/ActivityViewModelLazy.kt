package easy.co.il.easy3.screens.belrodor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda
import ui.bizlist.BelroDorViewModel

/**
 * Zero-argument factory that always asks for a BelroDorViewModel scoped to the owner, passing
 * qualifier and parameters through unchanged.
 */
class ActivityViewModelLazy(
    private val owner: ViewModelStoreOwner,
    private val qualifier: o7.a_2?,
    private val parameters: Function0<Nothing>?
) : Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel {
        return b7.b_2.a(
            owner,
            qualifier,
            BelroDorViewModel::class,
            parameters
        )
    }
}
