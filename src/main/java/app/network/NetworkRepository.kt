/*
 * Sends the app's fire-and-forget network calls. Each public method builds an API object from
 * RetrofitFactory, launches a new coroutine on Dispatchers.IO, and merges the general parameter
 * map from AppTools with call-specific fields or with a JSON or multipart body, then awaits an
 * ApiResult. Results go either to processResponse, or to a per-call when block with its own
 * Crashlytics, AppLogger and Mixpanel reporting. In every handler ListResult is the only outcome
 * treated as success, and every other outcome is logged as a failure. No scope is kept, so
 * launched calls are never cancelled and each public method returns before its request finishes.
 */
package app.network

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import app.core.LocationTracker
import app.core.RemoteConfig
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import easy.co.il.easy3.R
import easy.co.il.easy3.data.UploadImage
import easy.co.il.easy3.features.login.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.network.ApiResult
import java.io.ByteArrayOutputStream
import java.io.UnsupportedEncodingException
import java.net.SocketTimeoutException
import java.net.URLEncoder

/**
 * רפוסיטורי לביצוע קריאות רשת באמצעות Coroutines.
 */
object NetworkRepository {

    /**
     * Log tag used by processResponse; the other handlers pass the same text as a literal, so
     * renaming this alone splits the log output under two tags.
     */
    private const val TAG = "NetworkRepository"

    // --- מחלקות נתונים (Data Classes) ---
    data class BannerClickData(
        val catId: String?,
        val bannerId: Long,
        val bizId: String?,
        val bdId: String,
        val uid: String,
        val inPage: String
    )

    /**
     * Payload for sendExitLink. The nullable bdid and fbinstanceid are left out of the JSON body
     * when null, and a null or empty fbinstanceid also triggers a separate Mixpanel property
     * before the request is sent.
     */
    data class ExitRequest(
        val actionType: String,
        val actionValue: String,
        val bizid: String,
        val bdid: String?,
        val url: String,
        val fbinstanceid: String?
    )

    // --- ממשקים (Interfaces) ---
    interface Callback {
        /**
         * Both arguments default to null; processResponse always calls it with no argument, while
         * uploadImages passes either the server's myfiles or a localized message string.
         */
        fun onSuccess(response: Any? = null)
        /**
         * Every failure path in this object calls it with no argument.
         */
        fun onFailed(response: Any? = null)
    }

    // --- מתודות עזר (Helper Methods) ---
    /**
     * מעבד את התשובה מה-API: מתעד שגיאות ומדווח ל-callback על הצלחה או כישלון.
     */
    private suspend fun processResponse(response: ApiResult<*, *>, logTag: String, callback: Callback?): Any? {
        // Shared result handler for the simple calls. Every branch that reaches a callback
        // switches to Dispatchers.Main first, so callers may touch views in their Callback. The
        // value of the when is returned, but no caller in this object uses it.
        return when (response) {
            is ApiResult.Success -> {
                val errorMessage = response.data ?: ""
                FirebaseCrashlytics.getInstance().recordException(Exception("$logTag failed ServerError code: $errorMessage", response.cause))
                AppLogger.logError(TAG, "$logTag ServerError ", Exception("$logTag failed ServerError code: $errorMessage", response.cause))
                withContext(Dispatchers.Main) { callback?.onFailed() }
            }
            is ApiResult.Error -> {
                val errorMessage = response.cause.message ?: ""
                // A socket timeout is singled out here, and NetworkUtils.enabled is set to true
                // before the error is logged like any other Error.
                if (response.cause is SocketTimeoutException) {
                    NetworkUtils.enabled = true
                }
                FirebaseCrashlytics.getInstance().recordException(Throwable("$logTag failed Error message: $errorMessage"))
                AppLogger.logError(TAG, "$logTag Error", Exception("$logTag failed Error message: $errorMessage"))
                withContext(Dispatchers.Main) { callback?.onFailed() }
            }
            is ApiResult.ListResult -> {
                // The list payload itself is not handed on; onSuccess always gets its default null
                // argument from here.
                withContext(Dispatchers.Main) { callback?.onSuccess() }
            }
            else -> {
                // Any other result type is reported through its toString, so its text ends up in
                // the Crashlytics and logcat message.
                val errorMessage = response.toString()
                FirebaseCrashlytics.getInstance().recordException(Throwable("$logTag failed General Error message: $errorMessage"))
                AppLogger.logError(TAG, "$logTag General Error", Exception("$logTag failed Error message: $errorMessage"))
                withContext(Dispatchers.Main) { callback?.onFailed() }
            }
        }
    }

    // --- מתודות ה-API (Public API) ---
    fun deleteHistory(context: Context, callback: Callback?) {
        // Crashlytics breadcrumb naming the endpoint; it is attached to any later crash report and
        // is written before the request is even created.
        FirebaseCrashlytics.getInstance().log("n/jsons/ddata?deletehistory=true&pagetype=1&v=2.1&client=android&app=true")
        val api = RetrofitFactory.create()
        CoroutineScope(Dispatchers.IO).launch {
            val params = AppTools.getGeneralParamsMap(context)
            val response = api.deleteHistory(params)
            processResponse(response, "deleteHistory", callback)
        }
    }

    fun editBiz(
        context: Context,
        bizId: String,
        dataName: String,
        userData: String?,
        currentData: String?,
        callback: Callback? = null
    ) {
        // The API object is built on the caller's thread, while the parameter map, which needs the
        // Context, is built inside the IO coroutine.
        val api = RetrofitFactory.create()
        CoroutineScope(Dispatchers.IO).launch {
            val params = HashMap<String, String>().apply {
                putAll(AppTools.getGeneralParamsMap(context))
                put("bizid", bizId)
                put("dataname", dataName)
                var encodedUserData = ""
                try {
                    // Only userdata is URL-encoded, with spaces becoming '+', for example "a b"
                    // becomes "a+b". A null userData is sent as an empty string. UTF-8 is a
                    // charset every Java platform supports, so the catch keeps the empty default
                    // only in theory.
                    encodedUserData = URLEncoder.encode(userData ?: "", "utf-8")
                } catch (exception: UnsupportedEncodingException) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
                put("userdata", encodedUserData)
                // currentdata is sent as is, without encoding, and only when it is non-null.
                currentData?.let { put("currentdata", it) }
            }
            val response = api.getEditBiz(params)
            processResponse(response, "editBiz", callback)
        }
    }

    // A like or unlike of a review (dataName review-like / review-unlike) is an edit of the business.
    fun sendReviewAction(context: Context, bizId: String, dataName: String, reviewId: String?, current: String?) =
        editBiz(context, bizId, dataName, reviewId, current)

    fun sendExitLink(context: Context, exitRequest: ExitRequest) {
        try {
            // Uses the non-gzip variant of the API, as sendFirebaseTokenUpdated,
            // sendNotificationAction and sendUserEnteredGeofence also do.
            val api = RetrofitFactory.create(isNonGzip = true)
            if (exitRequest.fbinstanceid.isNullOrEmpty()) {
                Analytics.getInstance(context).trackMixpanelProperty("firebase-instance-id-missing", "type", "yetziot")
            }
            // The analytics calls run synchronously on the caller's thread, before any network
            // work is started.
            trackExitLinkMixpanel(context, exitRequest)

            // The surrounding catch covers only the setup done before launch returns; the
            // coroutine body runs later on an IO thread, outside that try.
            CoroutineScope(Dispatchers.IO).launch {
                val exitRequestJson = createExitRequestJson(exitRequest)
                // The general parameter map is built twice, once for this log line and once for
                // the request, so each call reads the current state again.
                AppLogger.logWarning("yetzia", "sendExitLink exitRequest: ${exitRequest.toString()} general param: ${AppTools.getGeneralParamsMap(context)}")
                val params = AppTools.getGeneralParamsMap(context)
                val response = api.sendExitLink(params, exitRequestJson)

                // טיפול מלא בכל מצבי התשובה
                when (response) {
                    is ApiResult.Success -> {
                        val errorMessage = "ServerError: ${response.cause.message}"
                        reportExitLinkError(errorMessage, response.cause, exitRequest)
                    }
                    is ApiResult.UnknownError -> {
                        val errorMessage = "UnknownError: code ${response.code} message: ${response.cause.message}"
                        reportExitLinkError(errorMessage, response.cause, exitRequest)
                    }
                    is ApiResult.NetworkError -> {
                        val errorMessage = "NetworkError: ${response.cause.message}"
                        reportExitLinkError(errorMessage, response.cause, exitRequest)
                    }
                    is ApiResult.Error -> {
                        val errorMessage = "Error: ${response.cause.message}"
                        reportExitLinkError(errorMessage, response.cause, exitRequest)
                    }
                    is ApiResult.ListResult -> {
                        AppLogger.logWarning("NetworkRepository", "success")
                    }
                    else -> {
                        // Any result type not listed above is reported with its toString and no
                        // cause, so the Crashlytics entry carries no stack of an underlying
                        // exception.
                        val errorMessage = "OtherError: $response"
                        reportExitLinkError(errorMessage, null, exitRequest)
                    }
                }
            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("sendExitLink failed Exception message: ${exception.message}", exception))
        }
    }

    fun sendFirebaseTokenUpdated(context: Context, callback: Callback? = null) {
        val api = RetrofitFactory.create(isNonGzip = true)
        CoroutineScope(Dispatchers.IO).launch {
            // Unlike the other calls, this passes true as the second argument of
            // getGeneralParamsMap.
            val params = AppTools.getGeneralParamsMap(context, true)
            val response = api.sendFirebaseToken(params)
            processResponse(response, "sendFirebaseTokenUpdated", callback)
        }
    }

    fun sendNotificationAction(uid: String, useraction: Int, notificationid: String?) {
        // Used only as the log tag for processResponse and the catch below; a null notificationid
        // prints as "notificationid=null" here, even though it is left out of the request map.
        val apiUrl = "sendNotificationAction n/useractions/pushim?client=android&app=true&uid=$uid&useraction=$useraction&notificationid=$notificationid"
        try {
            val api = RetrofitFactory.create(isNonGzip = true)
            val params = HashMap<String, String>().apply {
                put("uid", uid)
                put("useraction", useraction.toString())
                // The parameters are built on the caller's thread, so only the request itself runs
                // in the coroutine.
                notificationid?.let { put("notificationid", it) }
            }
            CoroutineScope(Dispatchers.IO).launch {
                val response = api.sendNotificationAction(params)
                processResponse(response, apiUrl, null)
            }
        } catch (exception: Exception) {
            FirebaseCrashlytics.getInstance().recordException(Exception("$apiUrl failed Exception message: ${exception.message}", exception))
        }
    }

    fun sendPromotedBannerClicked(context: Context, bannerClickData: BannerClickData) {
        // The JSON body and the Gson copy used in the error messages are both built from the same
        // data before launching, so a failure log shows exactly what was sent.
        val requestBody = createBannerClickBody(bannerClickData)
        val bannerDataString = Gson().toJson(bannerClickData)
        val api = RetrofitFactory.create()
        CoroutineScope(Dispatchers.IO).launch {
            val params = AppTools.getGeneralParamsMap(context)
            val response = api.sendPromotedBannerClicked(params, requestBody)
            // Handled inline instead of through processResponse so that the banner JSON can be
            // added to every failure message; there is no callback, so the outcome is only logged.
            when (response) {
                is ApiResult.Success -> {
                    val errorMessage = response.data ?: ""
                    FirebaseCrashlytics.getInstance().recordException(Exception("sendPromotedBannerClicked failed banner json: $bannerDataString ServerError code: $errorMessage", response.cause))
                    AppLogger.logError("NetworkRepository", "sendPromotedBannerClicked ServerError ", Exception("sendPromotedBannerClicked failed Error message: $errorMessage"))
                }
                is ApiResult.Error -> {
                    val errorMessage = response.cause.message ?: ""
                    FirebaseCrashlytics.getInstance().recordException(Exception("sendPromotedBannerClicked failed banner json: $bannerDataString Error message: $errorMessage", response.cause))
                    AppLogger.logError("NetworkRepository", "sendPromotedBannerClicked Error", Exception("sendPromotedBannerClicked failed Error message: $errorMessage"))
                }
                is ApiResult.ListResult -> {
                    AppLogger.logWarning("NetworkRepository", "success")
                }
                else -> {
                    val errorMessage = response.toString()
                    FirebaseCrashlytics.getInstance().recordException(Exception("sendPromotedBannerClicked failed banner json: $bannerDataString OtherError message: $errorMessage"))
                    AppLogger.logError("NetworkRepository", "sendPromotedBannerClicked Error", Exception("sendPromotedBannerClicked failed OtherError message: $errorMessage"))
                }
            }
        }
    }

    fun sendUserEnteredGeofence(context: Context, urlLocationParts: HashMap<String, String>, callback: Callback? = null) {
        val api = RetrofitFactory.create(isNonGzip = true)
        CoroutineScope(Dispatchers.IO).launch {
            // Adds the built parameters into the caller's own map on the IO thread, so the map is
            // modified after this method returns and should not be reused or read concurrently by
            // the caller. On a key clash, the built value replaces the caller's.
            urlLocationParts.putAll(AppTools.buildParams(context, false, false))
            val response = api.sendUserEnteredGeofence(urlLocationParts)
            processResponse(response, "sendUserEnteredGeofence", callback)
        }
    }

    fun uploadImages(context: Context, bizId: String, uploadImages: ArrayList<UploadImage>, type: Int, callback: Callback?) {
        try {
            val api = RetrofitFactory.create()
            CoroutineScope(Dispatchers.IO).launch {
                // Mutates the caller's UploadImage objects in place: bitmaps larger than 1024 in
                // either dimension are replaced by a scaled copy, for example 3000x2000 passed
                // with 1024f as the bound, and each image's location is overwritten. This must
                // finish before buildUploadMultipart, which reads both fields.
                for (img in uploadImages) {
                    if (img.bitmap.width > 1024 || img.bitmap.height > 1024) {
                        img.bitmap = AppTools.scaleBitmapToFit(img.bitmap, 1024f, true)
                    }
                    img.location = NetworkUtils.getLocation(type, img.uri, context)
                }
                val multipartBody = buildUploadMultipart(context, bizId, uploadImages, type)
                val params = AppTools.getGeneralParamsMap(context)
                val response = api.uploadReviewImages(params, multipartBody)

                when (response) {
                    is ApiResult.Success -> {
                        // A non-null data body supplies the error code and message; in that case
                        // error?.code.toString() becomes the text "null" when error is missing.
                        if (response.data != null) {
                            val errorMessage = "ServerError: ${response.data.error?.message}"
                            handleUploadImageError(response.data.error?.code.toString(), errorMessage, uploadImages.size, context, response.cause)
                            withContext(Dispatchers.Main) { callback?.onFailed() }
                        } else {
                            val errorMessage = "ServerError: ${response.cause.message}"
                            handleUploadImageError(response.code.toString(), errorMessage, uploadImages.size, context, response.cause)
                            withContext(Dispatchers.Main) { callback?.onFailed() }
                        }
                    }
                    is ApiResult.UnknownError -> {
                        val errorMessage = "UnknownError: code ${response.code} message: ${response.cause.message}"
                        handleUploadImageError(response.code.toString(), errorMessage, uploadImages.size, context, response.cause)
                        withContext(Dispatchers.Main) { callback?.onFailed() }
                    }
                    is ApiResult.NetworkError -> {
                        val errorMessage = "NetworkError: ${response.cause.message}"
                        // Network and generic errors have no HTTP code, so "0" is sent as the
                        // error code to Mixpanel.
                        handleUploadImageError("0", errorMessage, uploadImages.size, context, response.cause)
                        withContext(Dispatchers.Main) { callback?.onFailed() }
                    }
                    is ApiResult.Error -> {
                        val errorMessage = "Error: ${response.cause.message}"
                        handleUploadImageError("0", errorMessage, uploadImages.size, context, response.cause)
                        withContext(Dispatchers.Main) { callback?.onFailed() }
                    }
                    is ApiResult.ListResult -> {
                        // Success is tracked in Mixpanel with the image count and the Context's
                        // class name as the activity, mirroring the failure event in
                        // handleUploadImageError.
                        AppLogger.logWarning("NetworkRepository", "success ${response.data.myfiles}")
                        Analytics.getInstance(context).trackMixpanelArrays(
                            "photo-upload",
                            arrayOf("status", "num-of-pics", "activity"),
                            arrayOf("success", uploadImages.size.toString(), context::class.java.simpleName)
                        )
                        // For type 2001 the caller receives the server's myfiles payload; for any
                        // other type it receives only the localized success message.
                        if (type == 2001) {
                            withContext(Dispatchers.Main) {
                                callback?.onSuccess(response.data.myfiles)
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                callback?.onSuccess(context.getString(R.string.upload_successfully))
                            }
                        }
                    }
                    else -> {
                        val errorMessage = "OtherError: $response"
                        handleUploadImageError("0", errorMessage, uploadImages.size, context, null)
                        withContext(Dispatchers.Main) { callback?.onFailed() }
                    }
                }
            }
        } catch (exception: Exception) {
            // Like sendExitLink, this catch covers only the setup before launch, not the upload
            // itself.
            FirebaseCrashlytics.getInstance().recordException(Exception("handleUploadImageError Exception message: ${exception.message}", exception))
        }
    }

    // --- מתודות עזר (Helper Methods) ---
    private fun createBannerClickBody(data: BannerClickData): RequestBody {
        // bizid and catid are left out when null, while the other keys are always present.
        // bannerId is sent as a string, so 42L becomes "bannerid":"42".
        val jsonObject = JSONObject()
        data.bizId?.let { jsonObject.put("bizid", it) }
        data.catId?.let { jsonObject.put("catid", it) }
        jsonObject.put("bdid", data.bdId)
        jsonObject.put("uid", data.uid)
        jsonObject.put("inpage", data.inPage)
        jsonObject.put("bannerid", data.bannerId.toString())
        return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    private fun buildUploadMultipart(context: Context, bizId: String, uploadImages: ArrayList<UploadImage>, type: Int): RequestBody {
        // Each image becomes its own form part under the repeated field name "myImage", with the
        // same file name "myUpload.jpg". Per-image metadata goes into the parallel JSON arrays
        // texts and locations, so entry i of each array belongs to the i-th image part.
        val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
        val texts = JSONArray()
        val locations = JSONArray()
        for (image in uploadImages) {
            val byteArrayOutputStream = ByteArrayOutputStream()
            // JPEG at quality 100 keeps full quality, so the size limit on the upload comes only
            // from the 1024 scaling done in uploadImages.
            image.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
            val imageBytes = byteArrayOutputStream.toByteArray()
            val requestFile = imageBytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
            multipartBuilder.addFormDataPart("myImage", "myUpload.jpg", requestFile)
            val locationsJsonObject = JSONObject()
            try {
                locationsJsonObject.put("lat", image.location!!.latitude)
                locationsJsonObject.put("lng", image.location!!.longitude)
            } catch (exception: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(exception)
                exception.printStackTrace()
            }
            // The location object is added even if the puts failed, so the locations array keeps
            // one entry per image.
            locations.put(locationsJsonObject)
            val description: String? = image.description
            // TextUtils.isEmpty treats null and "" alike; only those go to the else branch, so a
            // description of spaces is kept and trimmed to "".
            if (!TextUtils.isEmpty(description)) {
                val textJsonObject = JSONObject()
                try {
                    // trim with it <= ' ' strips spaces and control characters at both ends, for
                    // example "  nice view\n" becomes "nice view".
                    textJsonObject.put("title", description!!.trim { it <= ' ' })
                    texts.put(textJsonObject)
                } catch (exception: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                    exception.printStackTrace()
                }
            } else {
                // An empty string keeps the texts array aligned by index with the images. For
                // example, one image described " hi " and one without a description give
                // [{"title":"hi"},""].
                texts.put("")
            }
        }
        multipartBuilder.addFormDataPart("texts", texts.toString())
        multipartBuilder.addFormDataPart("locations", locations.toString())
        multipartBuilder.addFormDataPart("bizid", bizId)
        multipartBuilder.addFormDataPart("client", "android")
        multipartBuilder.addFormDataPart("uid", LoginManager.getUid(context))
        // Besides the per-image locations, the request carries the device's current location, read
        // from LocationTracker once for lat and again for lng.
        multipartBuilder.addFormDataPart("lat", LocationTracker.getCurrentLocation().latitude.toString())
        multipartBuilder.addFormDataPart("lng", LocationTracker.getCurrentLocation().longitude.toString())
        // Types 2002 and 2003 are the only ones that add an uploadtype field.
        if (type == 2002 || type == 2003) {
            multipartBuilder.addFormDataPart("uploadtype", "openhours")
        }
        return multipartBuilder.build()
    }

    private fun createExitRequestJson(exitRequest: ExitRequest): RequestBody {
        val jsonObject = JSONObject()
        jsonObject.put("actionType", exitRequest.actionType)
        jsonObject.put("actionValue", exitRequest.actionValue)
        jsonObject.put("bizid", exitRequest.bizid)
        // bdid and fbinstanceid are left out of the JSON when null, while the other four keys are
        // always sent.
        exitRequest.bdid?.let { jsonObject.put("bdid", it) }
        jsonObject.put("url", exitRequest.url)
        exitRequest.fbinstanceid?.let { jsonObject.put("fbinstanceid", it) }
        return jsonObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    /**
     * Shared failure reporting for uploadImages. It sends a "photo-upload" Mixpanel event with
     * status "failure", then logs to AppLogger and Crashlytics, attaching the cause only when one
     * exists so that its stack trace is kept.
     */
    private fun handleUploadImageError(errorCode: String, errorMessage: String, count: Int, context: Context, cause: Throwable?) {
        Analytics.getInstance(context).trackMixpanelArrays(
            "photo-upload",
            arrayOf("status", "error-type", "error-code", "error-message", "num-of-pics", "activity"),
            arrayOf("failure", "error-upload-image", errorCode, errorMessage, count.toString(), context::class.java.simpleName)
        )
        val exceptionMessage = "handleUploadImageError failed $errorMessage "
        AppLogger.logError("NetworkRepository", "handleUploadImageError Error", Exception(exceptionMessage))
        if (cause != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(exceptionMessage, cause))
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception(exceptionMessage))
        }
    }

    private fun reportExitLinkError(errorMessage: String, cause: Throwable?, exitRequest: ExitRequest) {
        // If Gson cannot serialize the request, the report is still sent with an empty json part
        // instead of throwing from the error path.
        val json = try {
            Gson().toJson(exitRequest)
        } catch (exception: Throwable) {
            ""
        }
        val exceptionMessage = "sendExitLink failed $errorMessage json: $json"
        AppLogger.logError("NetworkRepository", "sendExitLink Error", Exception(exceptionMessage))
        if (cause != null) {
            FirebaseCrashlytics.getInstance().recordException(Exception(exceptionMessage, cause))
        } else {
            FirebaseCrashlytics.getInstance().recordException(Exception(exceptionMessage))
        }
    }

    private fun trackExitLinkMixpanel(context: Context, exitRequest: ExitRequest) {
        // Runs only while the remote experiment flag is on; otherwise no Mixpanel event is sent
        // for exit links.
        if (RemoteConfig.isExperimentEnabled("send_yetziot_mixpanel_android")) {
            val analyticsData = HashMap<String, String>()
            analyticsData["action_type"] = exitRequest.actionType
            analyticsData["action_value"] = exitRequest.actionValue
            analyticsData["bizid"] = exitRequest.bizid
            // A null bdid is sent as an empty string, because this map holds only non-null
            // strings.
            analyticsData["bdid"] = exitRequest.bdid ?: ""
            analyticsData["url"] = exitRequest.url
            // לשלוח גם את הפרמטרים הכלליים
            analyticsData.putAll(AppTools.getGeneralParamsMap(context))
            // The general parameters were added after the request fields, so any general parameter
            // with the same key, such as bizid or url, replaces the request's value in the event.
            Analytics.getInstance(context).trackMixpanelMap("yetziot", analyticsData)
        }
    }
}
