/*
 * One callback that gives the submitted URL back to the host.
 */
package easy.co.il.easy3.screens.bizlist.ui

interface ISelectDateFragmentListener {
    fun onSubmitClicked(url: String)
}
