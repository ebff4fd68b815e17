/*
 * Builds the web URLs the app opens, uploads images behind a status dialog, reads an image's
 * location and checks connectivity. Most URL builders join a base from EasyUrls (imported as
 * ApiUrls) with the app flag and device parameters from AppTools. Some also add optional UTM
 * parameters. Many then pass the result through getGoodURL, which keeps only the first value of
 * each repeated query key. The Uri-based helpers add a parameter only when it is absent, so values
 * already in a link win over device defaults. Image upload shows a StatusDialogFragment, hands the
 * work to NetworkRepository, updates the dialog, and then forwards the outcome to the caller's
 * optional callback.
 */
package app.network

import android.app.Activity
import app.network.EasyUrls as ApiUrls
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction
import app.velrorel.StatusDialogFragment
import app.core.LocationTracker
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.Analytics
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import java.net.URLDecoder
import java.net.URLEncoder

object NetworkUtils {

    private const val UPLOAD_IMAGE_DIALOG_TAG = "upload_image_dialog_tag"
    const val UPLOAD_TYPE_KEY = "uploadtype"
    private const val LOG_TAG = "NetworkUtils"
    @JvmField
    var enabled = false
    /**
     * Private and mutable, but outside code can read it only through trueValue and cannot reassign
     * it.
     */
    private var TRUE = "true"

    val trueValue: String
        get() = TRUE

    // ──────────────────────────────────────────────
    //  URL builders — thin wrappers over ApiUrls
    // ──────────────────────────────────────────────

    @JvmStatic
    fun getWantedUrl(): String {
        val wanted = ApiUrls.WANTED_URL + "client=android"
        AppLogger.logWarning(LOG_TAG, "wanted:$wanted")
        return getGoodURL(wanted)
    }

    /**
     * Returns the fragment without a leading '&'. Its only caller checks fbInstanceKey first, so
     * there it never yields null.
     */
    private fun getFbInstanceParam(): String? {
        return if (AppTools.fbInstanceKey != null) "fbinstanceid=${AppTools.fbInstanceKey}" else null
    }

    // Drops repeated query keys, keeping the first occurrence of each
    private fun getGoodURL(url: String): String {
        // Element 0 is the text before the first '?', and the last element is taken as the query.
        // A URL with no '?', or one ending in '?', leaves a single element and is returned
        // unchanged.
        val urlSplit = url.split("\\?".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var removedDuplicatesURL = url
        if (urlSplit.size > 1) {
            val newQuery = StringBuilder()
            newQuery.append(urlSplit[0])
            val paramsAdded = HashSet<String>()
            newQuery.append("?")
            // Many callers collapse "&&" to "&" before calling, so the query handed in has no
            // empty segments between parameters.
            val params = urlSplit[urlSplit.size - 1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

            for (i in params.indices) {
                val param = params[i]
                val keyValue = param.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                // Only the text before '=' is compared. For example, 'p?x=1&y=2&x=3' keeps 'x=1'
                // and 'y=2' and drops 'x=3'.
                if (!paramsAdded.contains(keyValue[0])) {
                    newQuery.append(param)
                    newQuery.append("&")
                    paramsAdded.add(keyValue[0])
                }
            }
            // Removes the '&' appended after the last kept parameter.
            removedDuplicatesURL = newQuery.deleteCharAt(newQuery.length - 1).toString()
        }
        return removedDuplicatesURL
    }

    @JvmStatic
    fun addAppParams(context: Context?, linkUrl: String): String {
        val params = AppTools.getDeviceParams(context)
        var builder = Uri.parse(linkUrl)
        // app=true goes in before the device parameters, and it is skipped if the link already has
        // an app key.
        builder = UriUtils.appendParamIfAbsent(builder, "app", "true")

        // getDeviceParams must return a non-null map with non-null keys and values; otherwise the
        // !! operators throw NullPointerException.
        for (param in params!!.entries) {
            builder = UriUtils.appendParamIfAbsent(builder, param.key!!, param.value!!)
        }
        return builder.toString()
    }

    /**
     * Adds all three UTM keys only when both campaign and medium are given; with either one null
     * the URL comes back untouched. utm_source is always easy_android, and each key already in the
     * URL keeps its value.
     */
    private fun addUMTParams(linkUrl: String, utmCampaign: String?, utmMedium: String?): String {
        var url = linkUrl
        if (utmCampaign != null && utmMedium != null) {
            var builder = Uri.parse(url)
            builder = UriUtils.appendParamIfAbsent(builder, "utm_campaign", utmCampaign)
            builder = UriUtils.appendParamIfAbsent(builder, "utm_source", "easy_android")
            builder = UriUtils.appendParamIfAbsent(builder, "utm_medium", utmMedium)
            url = builder.toString()
        }
        return url
    }

    fun addParamIfAbsent(linkUrl: String, key: String, value: String): String {
        val builder = Uri.parse(linkUrl).buildUpon()
        // The presence test is a substring search over the whole URL text, not a lookup of the
        // query key. The key therefore counts as present if its text appears anywhere in the link.
        if (!linkUrl.contains(key)) {
            builder.appendQueryParameter(key, value)
            return builder.build().toString()
        }
        return linkUrl
    }

    fun addStoredParams(linkUrl: String): String {
        val params = AppTools.getLastParams()
        // With no stored parameters the link is returned as is. Otherwise each stored pair is
        // appended unless its key text already occurs in the link, using the same substring test
        // as addParamIfAbsent.
        if (params != null) {
            val builder = Uri.parse(linkUrl).buildUpon()
            for (param in params.entries) {
                if (!linkUrl.contains(param.key!!)) builder.appendQueryParameter(param.key, param.value)
            }
            return builder.build().toString()
        }
        return linkUrl
    }

    /**
     * Same as addAppParams, but without adding app=true.
     */
    fun addAppParamsToUri(context: Context?, url: String?): String {
        val params = AppTools.getDeviceParams(context)
        var builder = Uri.parse(url)
        for (param in params!!.entries) {
            builder = UriUtils.appendParamIfAbsent(builder, param.key!!, param.value!!)
        }
        return builder.toString()
    }

    /**
     * Decodes and then re-encodes a query string value, leaving '=', '/' and '&' unescaped.
     * Returns an empty string if the value cannot be encoded.
     */
    fun encodeQueryValue(value: String?): String {
        var encodedStr = ""
        try {
            // Decoding first keeps already-encoded input from being encoded twice. For example,
            // 'a%20b=c' decodes to 'a b=c', encodes to 'a+b%3Dc' and ends as 'a+b=c' after the
            // replacements below.
            encodedStr = URLEncoder.encode(URLDecoder.decode(value, "UTF-8"), "UTF-8")
            // Only '=', '/' and '&' are restored. Other reserved characters stay percent-escaped,
            // and spaces stay as '+'.
            encodedStr = encodedStr.replace("%3D", "=")
            encodedStr = encodedStr.replace("%2F", "/")
            encodedStr = encodedStr.replace("%26", "&")
        } catch (e: Exception) {
            AppLogger.logWarning("BizListRepository", e.toString())
        }
        return encodedStr
    }

    // ──────────────────────────────────────────────
    //  App-specific URL methods (device-dependent)
    // ──────────────────────────────────────────────

    fun getTermsUrl(): String = getGoodURL((ApiUrls.TERMS + "?" + ApiUrls.IS_APP + AppTools.getClientParam()).replace("&&", "&"))

    fun getPrivacyUrl(): String = getGoodURL((ApiUrls.PRIVACY_URL + "?" + ApiUrls.IS_APP + AppTools.getClientParam()).replace("&&", "&"))

    @JvmStatic
    fun getContactUsUrl(): String {
        val contactUs = ApiUrls.CONTACT_US_URL + "client=android"
        AppLogger.logWarning(LOG_TAG, "contact:$contactUs")
        return getGoodURL(contactUs)
    }

    @JvmStatic
    fun getClientsProsUrl(context: Activity?): String {
        val clientsPro = ApiUrls.CLIENTS_PROS_URL + "?" + ApiUrls.IS_APP + AppTools.getUrlParams(context)
        return getGoodURL(clientsPro.replace("&&", "&"))
    }

    @JvmStatic
    fun getOwnersProsUrl(context: Activity?, utmCampaign: String?, utmMedium: String?): String {
        val ownersPro = ApiUrls.OWNERS_PROS_URL + "?" + ApiUrls.IS_APP + AppTools.getUrlParams(context)
        return getGoodURL(addUMTParams(ownersPro, utmCampaign, utmMedium).replace("&&", "&"))
    }

    @JvmStatic
    fun getAboutUrl(): String {
        val aboutEasy = ApiUrls.ABOUT_URL + "client=android"
        AppLogger.logWarning(LOG_TAG, "about:$aboutEasy")
        return getGoodURL(aboutEasy)
    }

    @JvmStatic
    fun getExpertsUrl(): String {
        val experts = ApiUrls.EXPERTS_URL + "client=android"
        AppLogger.logWarning(LOG_TAG, "experts:$experts")
        return getGoodURL(experts)
    }

    @JvmStatic
    fun getQuickServiceUrl(context: Activity?, link: String, fromHomepage: Boolean): String {
        // The default base is PROS_URL followed by '?'. From the homepage the banner click URL
        // replaces it, and IS_APP is appended to it directly.
        var service = ApiUrls.PROS_URL + "?" + ApiUrls.IS_APP

        if (fromHomepage) {
            service = ApiUrls.BANNER_CLICK_URL + ApiUrls.IS_APP
            // Without a Firebase instance id the URL is still built, just without that parameter,
            // and the gap is recorded as a Mixpanel property.
            if (AppTools.fbInstanceKey != null) {
                service += "&" + getFbInstanceParam()
            } else {
                Analytics.getInstance(context)
                    .trackMixpanelProperty("firebase-instance-id-missing", "type", "quick-service")
            }
        }

        // link is appended last as a raw query fragment. Any key it shares with earlier parameters
        // is therefore dropped by getGoodURL in favour of the earlier value.
        service = service + AppTools.getUrlParams(context) + "&" + link
        return getGoodURL(service.replace("&&", "&"))
    }

    @JvmStatic
    fun getNotificationsPermissionsUrl(context: Activity?): String {
        return addAppParams(context, ApiUrls.NOTIFICATIONS_PERMISSIONS_URL)
    }

    @JvmStatic
    fun getAdIntroUrl(context: Activity?, bizId: String?): String {
        // ownerad=true is always set, and bizid only when one is given. App parameters are added
        // afterwards and cannot override either.
        var builder = Uri.parse(ApiUrls.ADINTRO_URL).buildUpon()
            .appendQueryParameter("ownerad", "true")
        if (bizId != null) {
            builder = builder.appendQueryParameter("bizid", bizId)
        }

        var url = builder
            .build()
            .toString()
        url = addAppParams(context, url)

        return url
    }

    @JvmStatic
    fun getAddBizUrl(context: Context?, utmCampaign: String?, utmMedium: String?): String {
        val addbiz = addAppParams(context, ApiUrls.ADDBIZ_URL)
        return getGoodURL(addUMTParams(addbiz, utmCampaign, utmMedium))
    }

    @JvmStatic
    fun getAddBizUrlWithId(context: Context?, bizid: String, utmCampaign: String?, utmMedium: String?): String {
        // Unlike getAddBizUrl, this result is not passed through getGoodURL.
        val addbiz = Uri.parse(ApiUrls.ADDBIZ_URL).buildUpon()
            .appendQueryParameter("bizid", bizid)
        var newURL = addbiz.build().toString()
        newURL = addAppParams(context, newURL)

        return addUMTParams(newURL, utmCampaign, utmMedium)
    }

    @JvmStatic
    fun getAdPromotionUrl(context: Activity?, utmCampaign: String?, utmMedium: String?): String {
        var promotion = ApiUrls.AD_PROMOTION_URL
        promotion = addAppParams(context, promotion)
        return addUMTParams(promotion, utmCampaign, utmMedium)
    }

    @JvmStatic
    fun getBizOwnersMishtalemUrl(context: Activity?, bizid: String, utmCampaign: String?, utmMedium: String?): String {
        var mishtalem = addAppParams(context, ApiUrls.BIZOWNERS_MISHTALEM_URL)
        // bizid is added after the app parameters through the substring test. If the text 'bizid'
        // already occurs anywhere in the URL, this value is not added.
        mishtalem = addParamIfAbsent(mishtalem, "bizid", bizid)
        return addUMTParams(mishtalem, utmCampaign, utmMedium)
    }

    @JvmStatic
    fun getBizOwnersUrl(context: Activity?, utmCampaign: String?, utmMedium: String?): String {
        val bizOwners = addAppParams(context, ApiUrls.BIZOWNERS_URL)
        return addUMTParams(bizOwners, utmCampaign, utmMedium)
    }

    @JvmStatic
    fun buildAppUrl(context: Activity?, url: String, utmCampaign: String?, utmMedium: String?): String {
        // UTM parameters go in before the app parameters, so on a key clash the UTM value stays.
        val openUrl = addUMTParams(url, utmCampaign, utmMedium)
        return addAppParams(context, openUrl)
    }

    @JvmStatic
    fun getPaymentsUrl(context: Context?): String {
        val payments = ApiUrls.PAYMENTS_URL + AppTools.getUrlParams(context)
        return getGoodURL(payments)
    }

    fun getChatUrl(context: Context?): String {
        return getGoodURL(ApiUrls.CHAT_URL + ApiUrls.IS_APP
                + AppTools.getUrlParams(context))
    }

    @JvmStatic
    fun getTempJobUrl(context: Context?, utmCampaign: String?, utmMedium: String?): String {
        return getGoodURL(addUMTParams(addAppParams(context, ApiUrls.TEMP_JOB_URL), utmCampaign, utmMedium))
    }

    fun getOwnMyBizUrl(context: Context?, bizid: String): String {
        // bizid is placed in a '/?bizid=' query, followed by the URL parameters and IS_APP. "&&"
        // is collapsed before duplicates are removed.
        val ownMyBizurl = (ApiUrls.OWNMYBIZ_URL + "/?bizid=" + bizid + AppTools.getUrlParams(context)
                + "&" + ApiUrls.IS_APP).replace("&&", "&")
        AppLogger.logWarning(LOG_TAG, "takeURL:$ownMyBizurl")
        return getGoodURL(ownMyBizurl)
    }

    fun getBizEditUrl(context: Context?, bizid: String, tabIndex: Int, utmCampaign: String?, utmMedium: String?): String {
        // The query order is bizid, tab, URL parameters, IS_APP, then UTM. Because getGoodURL runs
        // last, any repeat of bizid or tab added later loses to the first value.
        var url = ApiUrls.BIZEDIT_WEB_URL + "bizid=" + bizid + "&tab=" + tabIndex + AppTools.getUrlParams(context) + "&" + ApiUrls.IS_APP
        url = url.replace("&&", "&")
        url = NetworkUtils.addUMTParams(url, utmCampaign, utmMedium)
        AppLogger.logWarning(LOG_TAG, "generateBizEditUrl2:$url")
        return getGoodURL(url)
    }

    // ──────────────────────────────────────────────
    //  Image upload
    // ──────────────────────────────────────────────

    fun uploadImages(uploadImages: java.util.ArrayList<easy.co.il.easy3.data.UploadImage>, uploadUrl: String?, act: FragmentActivity, uploadType: Int, reportToWeb: NetworkRepository.Callback?) {
        val network = NetworkRepository
        val ft: FragmentTransaction = act.supportFragmentManager.beginTransaction()
        val dialog = StatusDialogFragment.newInstance(uploadType)
        // The dialog is shown before the upload starts, so both callbacks can update it. This
        // method dismisses it only after a review submission.
        dialog.show(ft, UPLOAD_IMAGE_DIALOG_TAG)

        // uploadUrl must be non-null.
        network.uploadImages(act, uploadUrl!!, uploadImages, uploadType, object : NetworkRepository.Callback {
            override fun onSuccess(result: Any?) {
                // Only a BelroDorActivity gets dialog feedback. Other activities rely on
                // reportToWeb alone.
                if (act is BelroDorActivity) {
                    // A String result is a message to display. The too-big message is shown with a
                    // true flag; any other message gets true only when it equals the
                    // approval-pending text.
                    if (result is String) {
                        if (result.toString().equals(act.getString(R.string.upload_image_too_big), ignoreCase = true)) {
                            dialog.showMessage(result.toString(), true)
                        } else {
                            dialog.showMessage(result.toString(),
                                    result.toString().equals(act.getString(R.string.picture_will_be_displayed_on_site_after_approve), ignoreCase = true))
                        }
                    } else if (result is java.util.ArrayList<*>) {
                        // A list result carries review reasons. Its String items go to the review
                        // fragment, the review is submitted and the dialog is closed. Without a
                        // review fragment nothing happens and the dialog stays open.
                        val fragment = act.reviewFragment

                        if (fragment != null) {
                            val itemsPos = java.util.ArrayList<String>()
                            for (item in result) {
                                if (item is String) {
                                    itemsPos.add(item)
                                }
                            }
                            fragment.addSelectedReasons(itemsPos)
                            fragment.submitReview()
                            dialog.dismiss()
                        }
                    }
                }
                // The caller's callback runs after the dialog handling, whatever type the activity
                // is.
                reportToWeb?.onSuccess(result)
            }

            override fun onFailed(result: Any?) {
                if (act is BelroDorActivity) {
                    // On failure the generic upload-failed text is always shown with a false flag,
                    // whatever result holds.
                    dialog.showMessage(act.getString(R.string.upload_image_failed), false)
                }
                reportToWeb?.onFailed(result)
            }
        })
    }

    /**
     * Determines the geographic location for an uploaded image based on the request code:
     * - 1999 / 2003: the device's current position, unless a static location is set
     * - 2000 to 2002: the EXIF GPS coordinates read from the image
     * Any other code, or a missing value, gives (0, 0).
     */
    fun getLocation(requestCode: Int, filePath: Uri?, context: Context): LatLng {
        // Starts at (0, 0), which is returned whenever no case below replaces it.
        var picCoordinates = LatLng(0.0, 0.0)
        when (requestCode) {
            1999, 2003 -> {
                // When a static location is set, the current position is ignored and (0, 0) is
                // returned.
                if (!LocationTracker.isStaticLocationSet()) {
                    val lat = LocationTracker.getCurrentLocation().latitude
                    val lon = LocationTracker.getCurrentLocation().longitude
                    picCoordinates = LatLng(lat, lon)
                }
            }
            2000, 2001, 2002 -> {
                try {
                    val inputStream = context.applicationContext
                            .contentResolver
                            .openInputStream(filePath!!)
                    // use closes the stream once ExifInterface has read it. A null filePath or a
                    // null stream throws inside the try, ends in the catch and leaves (0, 0).
                    val exif = inputStream!!.use { ExifInterface(it) }
                    // latLong is null when the image has no usable GPS tags. Otherwise index 0 is
                    // latitude and index 1 is longitude.
                    val coordinates = exif.latLong
                    if (coordinates != null) {
                        val lat = coordinates[0]
                        val lon = coordinates[1]
                        picCoordinates = LatLng(lat, lon)
                    } else {
                        AppLogger.logWarning(LOG_TAG, "pic coordinates empty ")
                    }
                } catch (e: Exception) {
                    // Errors are reported to Crashlytics and logged, not rethrown, and the caller
                    // receives (0, 0).
                    FirebaseCrashlytics.getInstance().recordException(e)
                    AppLogger.logWarning(LOG_TAG, "pic coordinates Exception - " + e.message)
                }
            }
        }
        return picCoordinates
    }

    // ──────────────────────────────────────────────
    //  Network availability check
    // ──────────────────────────────────────────────

    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context counts as no network.
        if(context == null)return false;
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // From Android Q the active network's capabilities are checked. Only cellular, Wi-Fi
            // and Ethernet transports count as available.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val capabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) return true
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) return true
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) return true
                }
            } else {
                // Older versions rely on NetworkInfo.isConnected for the active network.
                val activeNetworkInfo = cm.activeNetworkInfo
                if (activeNetworkInfo != null && activeNetworkInfo.isConnected) return true
            }
        } catch (_: Throwable) { }
        // Reached when no transport matches, when there is no connected network, or when any
        // Throwable above is swallowed.
        return false
    }
}
