/*
 * Events CompleteOrderTableWebView reports: page loaded, order completed, navigated away.
 */
package easy.co.il.easy3.features.ordertable.ui

interface IWebViewListener {
    fun onWebPageLoadingFinished()
    fun onWebPageComplete()
    fun onWebPageNavigation()
}
