/*
 * Holds the server's base and page addresses, UTM tracking names and error code strings. baseUrl
 * is picked once from AppTools.useTestServer. Every page address below is concatenated from it
 * while the object initializes, so the choice is fixed for the process, and changing the flag
 * later has no effect.
 */
package app.network

import app.ui.AppTools

object EasyUrls {
	/**
	 * lazy guards the first read, but the initializers below read baseUrl during object setup, so
	 * it resolves as soon as EasyUrls is first touched.
	 */
	private val baseUrlLazy = lazy {
		if (AppTools.useTestServer) testServerUrl("http://test.portal.example:96/") else "https://portal.example/"
	}
	
	val baseUrl: String
		get() = baseUrlLazy.value
	/**
	 * Must stay below baseUrlLazy, because initializers run in order and this one reads baseUrl.
	 */
	private val EASY_NODE_URL = baseUrl + "n/"
	val easyNodeUrl: String
		get() = EASY_NODE_URL
	
	/**
	 * With the test server on, Maps calls go through the same base address instead of the public
	 * Maps host.
	 */
	private val GOOGLE_MAPS_URL = if (AppTools.useTestServer) baseUrl + "maps/" else "https://maps.googleapis.com/maps/"
	val googleMapsUrl: String
		get() = GOOGLE_MAPS_URL
	private val GADOLI_URL = "http://192.168.0.185:5555/"
	val gadoliUrl: String
		get() = GADOLI_URL

	/**
	 * The test server's address: the system property easy.testserver when it is set (tests and the
	 * start command set it to the stand-in server of stubs/, on this machine), else the given host.
	 * The test server answers the Google Maps calls too.
	 */
	@JvmStatic
	fun testServerUrl(host: String): String = System.getProperty("easy.testserver", host)

	/**
	 * const values are inlined into callers at compile time, so callers keep the old text until
	 * they are recompiled.
	 */
	const val UTM_MAIN_MENU_CAMPAIGN = "main_menu"
	const val BELRODOR_MANAGE_BUTTON_CAMPAIGN = "belrodor_manage_button"
	const val UTM_TEMP_JOB_CAMPAIGN = "getJob_Menu"
	const val UTM_USER_REPORTS_CAMPAIGN = "user_reports"
	const val UTM_BELRODOR_FLOATING_BTN_CAMPAIGN = "belrodor_floated_update_button"
	const val UTM_BIZLIST_FOOTER_CAMPAIGN = "bizlist_footer"
	const val UTM_SOURCE_ANDROID = "easy_android"
	const val UTM_MEDIUM_LINK = "link"
	const val UTM_CAMPAIGN_KEY = "utm_campaign"
	const val UTM_SOURCE_KEY = "utm_source"
	const val UTM_MEDIUM_KEY = "utm_medium"

	const val UTM_SOURCE_SHARE = "native_share"
	const val UTM_MEDIUM_SHARE = "direct_link"
	const val UTM_CAMPAIGN_SHARE_BELRODOR = "belrodor_share"
	const val UTM_CAMPAIGN_SHARE_REVIEW = "belrodor_share_review"
	const val UTM_CAMPAIGN_SHARE_BIZLIST = "bizlist_share"
	
	const val TERMS_POLICY = "terms"
	const val FIREBASE_INSTANCE_KEY = "fbinstanceid"

	/**
	 * The codes are strings, not numbers, so they must be compared against strings.
	 */
	const val ERROR_TIMEOUT_CODE = "408"
	const val SUCCESS_CODE = "1"
	const val ERROR_WRONG_UID_CODE = "wrong uid"
	const val GENERAL_NET_ERROR_CODE = "600"

	const val ERROR_MALFORMED_URL_CODE = "500"
	const val ERROR_PARSER_CONFIGURATION_CODE = "501"
	const val ERROR_SAX_CODE = "502"
	const val ERROR_IO_CODE = "503"
	const val ERROR_PARSE_CODE = "504"
	const val ERROR_AUTHENTICATION_CODE = "401"

	const val ERROR_CAPTCHA_CODE = "666"
	
	
	/**
	 * Addresses ending in ? expect a query string appended to them, such as IS_APP.
	 */
	@JvmField val ABOUT_URL = baseUrl + "about?"
	@JvmField val PAYMENTS_URL = baseUrl + "easypay-bit?"
	@JvmField val WANTED_URL = baseUrl + "wanted?"
	@JvmField val CONTACT_US_URL = baseUrl + "contact?"
	@JvmField val BANNER_CLICK_URL = EASY_NODE_URL + "bizactions/bannerclick?"
	@JvmField val BIZEDIT_WEB_URL = baseUrl + "bizedit/?"
	@JvmField val BIZOWNERS_URL = baseUrl + "own"
	@JvmField val BIZOWNERS_MISHTALEM_URL = baseUrl + "BizAccountDetails#pricelist_discounts"
	@JvmField val AD_PROMOTION_URL = baseUrl + "adintro"
	@JvmField val OWNERS_PROS_URL = baseUrl + "prosmanage"
	@JvmField val CLIENTS_PROS_URL = baseUrl + "prosclient"
	@JvmField val PROS_URL = baseUrl + "pros"
	@JvmField val ADINTRO_URL = baseUrl + "owner/adintro"
	@JvmField val OWNMYBIZ_URL = baseUrl + "take"
	@JvmField val ADDBIZ_URL = baseUrl + "add"
	@JvmField val PRIVACY_URL = baseUrl + "privacy"
	@JvmField val TERMS = baseUrl + "terms"
	@JvmField val TEMP_JOB_URL = baseUrl + "easygetjob?"
	@JvmField val NOTIFICATIONS_PERMISSIONS_URL = baseUrl + "notifications"
	
	@JvmField val IS_APP = "app=true"
	@JvmField val CHAT_URL = baseUrl + "chat?"
	@JvmField val EXPERTS_URL = "https://experts.portal.example/?"
	/**
	 * Resolves to terms#7, the terms page name with a fragment, not a full address.
	 */
	@JvmField val CONTENT_POLICY = "${TERMS_POLICY}#7"
}
