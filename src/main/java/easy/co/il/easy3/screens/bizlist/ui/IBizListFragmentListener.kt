/*
 * Callbacks the host gets for list loading, loader animation, errors and search button taps.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.view.View

interface IBizListFragmentListener {
    fun onBizListLoaded()

    fun endLoaderAnimation()

    fun startLoaderAnimation()

    fun handleError(errorCode: String, requestId: Int)

    fun onSearchBtnClicked(v: View)
}
