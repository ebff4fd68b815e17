package easy.co.il.easy3.screens.bizlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import bizlist.BizListViewModel
import parameters.ParametersHolder
import di.qualifiers.Qualifier
import viewmodel.getViewModel

/**
 * Each call resolves BizListViewModel from the fragment using the given qualifier and parameters.
 */
class BizListViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, BizListViewModel::class, parameters)
}
