/*
 * Zero-argument factory that asks b7.a_2.a for a BizListViewModel tied to the given fragment. It
 * passes the qualifier and the parameters through unchanged.
 */
package easy.co.il.easy3.screens.belrodor

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.bizlist.BizListViewModel
import kotlin.jvm.internal.Lambda

class FragmentViewModelLazy(
    private val fragment: Fragment,
    private val qualifier: o7.a_2?,
    private val parameters: Function0<Nothing>?
) : Lambda<ViewModel>(0), () -> ViewModel {
    override fun invoke(): ViewModel {
        return b7.a_2.a(
            fragment,
            qualifier,
            BizListViewModel::class,
            parameters
        )
    }
}
