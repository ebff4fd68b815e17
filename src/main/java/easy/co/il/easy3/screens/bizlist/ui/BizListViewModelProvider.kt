/*
 * Supplies a BizListViewModel on demand: each invoke asks Koin for the view model tied to the held
 * fragment, passing the optional qualifier and the lazily built parameters.
 */
package easy.co.il.easy3.screens.bizlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import bizlist.viewmodel.BizListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ext.android.getViewModel

class BizListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel = fragment.getViewModel<BizListViewModel>(qualifier, parameters = parameters)
}
