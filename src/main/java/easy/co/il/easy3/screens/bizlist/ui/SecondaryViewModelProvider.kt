/*
 * Supplies a SecondaryViewModel on demand: each invoke asks getViewModel for it on the held
 * fragment, passing the class, the optional qualifier and the lazily built parameters.
 */
package easy.co.il.easy3.screens.bizlist.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import common.SecondaryViewModel
import parameters.ParametersHolder
import di.qualifiers.Qualifier
import viewmodel.getViewModel

class SecondaryViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Function0<ViewModel> {
    override fun invoke(): ViewModel = fragment.getViewModel(qualifier, SecondaryViewModel::class, parameters)
}
