/*
 * Holds the server base URL, endpoint URLs made by prefixing it, string result codes and integer
 * request IDs. ApiClient reads the base URL, and ApiUtil.safeApiCall reads two of the error codes.
 * @JvmField makes each URL a plain static field for Java callers.
 */
package easy.co.il.easy3.network

import app.ui.AppTools

object NetworkConsts {
    /**
     * AppTools.useTestServer is read once, when NetworkConsts is first initialized, because the
     * fields below use this value at that point. Later changes to it have no effect.
     */
    val EASY_BASE_URL: String by lazy {
        // When the test flag is set, the test address goes through EasyUrls.testServerUrl, and its
        // return value becomes the base URL.
        if (AppTools.useTestServer) {
            app.network.EasyUrls.testServerUrl("http://test.site.example:96/")
        } else {
            "https://site.example/"
        }
    }

    /**
     * These URLs mostly end in "?" so callers can append "key=value" pairs directly, for example
     * BELRODOR_URL + IS_APP.
     */
    @JvmField
    val BELRODOR_URL = "${EASY_BASE_URL}allmyjsons/belrodor.asp?"
    @JvmField
    val ASYNCDATA_URL = "${EASY_BASE_URL}allmyjsons/ddata.asp?"
    @JvmField
    val ABOUT_URL = "${EASY_BASE_URL}about?"
    @JvmField
    val WANTED_URL = "${EASY_BASE_URL}wanted?"
    @JvmField
    val LOGIN_URL = "${EASY_BASE_URL}ajax/login.asp?"
    @JvmField
    val ADD_REVIEW = "${EASY_BASE_URL}ajax/addReview.asp?"
    @JvmField
    val SEARCHSUGGESTIONS = "${EASY_BASE_URL}n/autocomplete_es?"
    @JvmField
    val SEARCHADDRESSSUGGESTIONS = "${EASY_BASE_URL}n/autocomplete_es_addresses?"
    @JvmField
    val BIZEDIT_URL = "${EASY_BASE_URL}ajax/editbiz.asp?"
    @JvmField
    val NOTIFICATIONS_URL = "${EASY_BASE_URL}ajax/notifications.asp?"
    @JvmField
    val QUESTIONS_URL = "${EASY_BASE_URL}ajax/questions.asp?"
    @JvmField
    val ADD_TO_FAV = "${EASY_BASE_URL}ajax/favActions.asp?"
    @JvmField
    val BANNER_CLICK_URL = "${EASY_BASE_URL}bannerclick.asp?"
    /**
     * BIZ_UPLOAD_IMAGE and the page URLs from BIZOWNERS_URL through TERMS have no trailing "?", so
     * a query needs its own "?".
     */
    @JvmField
    val BIZ_UPLOAD_IMAGE = "${EASY_BASE_URL}n/uploadImage"
    @JvmField
    val BIZEDIT_WEB_URL = "${EASY_BASE_URL}bizedit/?"
    @JvmField
    val EXIT_LINKS = "${EASY_BASE_URL}ajax/yetziotNew.asp?"
    @JvmField
    val BIZLINKS_URL = "${EASY_BASE_URL}allmyjsons/bizlinks.asp?"
    @JvmField
    val BIZOWNERS_URL = "${EASY_BASE_URL}own"
    @JvmField
    val OWNERS_PROS_URL = "${EASY_BASE_URL}prosmanage"
    @JvmField
    val CLIENTS_PROS_URL = "${EASY_BASE_URL}prosclient"
    @JvmField
    val PROS_URL = "${EASY_BASE_URL}pros"
    @JvmField
    val ADINTRO_URL = "${EASY_BASE_URL}owner/adintro"
    @JvmField
    val OWNMYBIZ_URL = "${EASY_BASE_URL}take"
    @JvmField
    val ADDBIZ_URL = "${EASY_BASE_URL}add"
    @JvmField
    val PRIVACY_URL = "${EASY_BASE_URL}privacy"
    @JvmField
    val TERMS = "${EASY_BASE_URL}terms"
    @JvmField
    val GET_ADDRESS_URL = "${EASY_BASE_URL}allmyjsons/getaddress.asp?"
    @JvmField
    val GET_SOCIAL_PHOTOS_URL = "${EASY_BASE_URL}n/getSocialPhotos?"

    @JvmField
    val LOG_USER_ENTERED_BIZ_GEOFENCE_URL = "${EASY_BASE_URL}n/users_log?"
    /**
     * Already carries v=1.3 and a trailing "&", so appended pairs join the existing query;
     * ApiService.getBizList sends v=1.4 instead.
     */
    @JvmField
    val BIZLIST_URL = "${EASY_BASE_URL}allmyjsons/list.asp?v=1.3&"
    @JvmField
    val NOTIFICATIONS_PERMISSIONS_URL = "${EASY_BASE_URL}notifications"

    /**
     * A query pair, not a URL, for appending to the URLs above.
     */
    @JvmField
    val IS_APP = "app=true"
    @JvmField
    val TAGS_URL = EASY_BASE_URL + "n/getReviewsByTag?"
    @JvmField
    val TOP_FAV_URL = EASY_BASE_URL + "n/top5?"
    @JvmField
    val CHAT_URL = EASY_BASE_URL + "chat?"
    /**
     * The only URL here not built on EASY_BASE_URL, so the test server setting does not change it.
     */
    @JvmField
    val EXPERTS_URL = "https://experts.site.example/?"
    // StatusInfo
    const val SUCCESS_CODE = "1"
    /**
     * Codes are strings so they compare directly with codes taken from server replies, such as the
     * error.code returned by ApiUtil.safeApiCall.
     */
    const val ERROR_CAPTCHA_CODE = "666"
    const val ERROR_WRONG_UID_CODE = "wrong uid"
    const val ERROR_MALFORMED_URL_CODE = "500"
    const val ERROR_SAX_CODE = "502"
    const val ERROR_PARSER_CONFIGURATION_CODE = "501"
    const val ERROR_AUTHENTICATION_CODE = "401"
    /**
     * ApiUtil.safeApiCall returns this for a java.util.concurrent.TimeoutException, and
     * ERROR_IO_CODE for any IOException.
     */
    const val ERROR_TIMEOUT_CODE = "408"
    const val ERROR_IO_CODE = "503"
    const val ERROR_PARSE_CODE = "504"
    const val GENERAL_NET_ERROR_CODE = "600"
    const val BIZ_MAIN_REQUEST_ID = 2
    const val BIZ_LIST_REQUEST_ID = 4
    const val BIZ_DDATA_REQUEST_ID = 6
    const val BIZ_REVIEWS_REQUEST_ID = 7
    const val BIZ_LINKS_REQUEST_ID = 8
    const val BIZ_SOCIAL_PHOTOS_REQUEST_ID = 13
    const val REVIEW_TAGS_REQUEST_ID = 16
    const val REVIEW_TAGS_PEEK_REQUEST_ID = 17
    const val TOPFAV_GET_REQUEST_ID = 18
    const val TOPFAV_SET_REQUEST_ID = 19
    const val TOPFAV_DELETE_REQUEST_ID = 20
    const val TOPFAV_REPLACE_REQUEST_ID = 21
    /**
     * A relative path with a "#7" fragment, not prefixed with EASY_BASE_URL like the URLs above.
     */
    const val CONTENT_POLICY :String ="terms#7"

}
