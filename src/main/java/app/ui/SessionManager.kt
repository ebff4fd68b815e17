package app.ui

/**
 * The user's browsing session, kept in AppTools.sessionFlag: a banner click or the discounts
 * dialog starts it, and leaving the home or list screen ends it.
 */
object SessionManager {
    fun onBannerClicked() = refreshSession()

    fun refreshSession() {
        AppTools.sessionFlag = true
    }

    fun endSession() {
        AppTools.sessionFlag = false
    }

    fun release() = endSession()
}
