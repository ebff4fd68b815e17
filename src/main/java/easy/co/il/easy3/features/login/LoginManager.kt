/*
 * Keeps the signed-in user's details in the private SharedPreferences file "easy_prefs_file" and
 * exchanges a social access token for a user through LoginNetwork. loginWithToken sends the token
 * on an IO coroutine. It saves the user when the response is a ListResult whose user has a uid,
 * then delivers the outcome to the listener on the main thread. The getters and isLoggedIn read
 * the keys that saveLoginToPrefs writes and logout clears, and both of those writers also update
 * the logged-in flag in Analytics.
 */
package easy.co.il.easy3.features.login

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.network.LoginNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.network.SearchParams
import app.network.ApiResult
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools

object LoginManager {
	private const val tag = "easy.co.il.EasyLoginManager"

	/**
	 * Both callbacks are posted to the main looper by loginWithToken, so they may touch views.
	 */
	interface LoginListener {
		fun onSuccess()
		fun onError(error: String?)
	}

	private var LOGIN_TYPE_GOOGLE = "google"
	private var LOGIN_TYPE_FACEBOOK = "facebook"

	/**
	 * Returns false without writing anything when the uid is null or empty, so such a user never
	 * sets login_didlogin. apply() persists asynchronously, but later reads through the same
	 * SharedPreferences see the new values immediately.
	 */
	private fun saveLoginToPrefs(context: Context, loginType: String, user: LoginNetwork.LoginUser): Boolean {
		AppLogger.logWarning(tag, "storeLogin:type=$loginType, userid=${user.uid}, displayName=${user.username}")
		if (user.uid.isNullOrEmpty()) return false
		context.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).edit().apply {
			putBoolean("login_didlogin", true)
			putString("login_type", loginType)
			putString("login_uid", user.uid)
			putString("login_displayname", user.username)
			putString("login_pic", user.picture)
			putString("login_mail", user.email)
			apply()
		}
		Analytics.getInstance(context).setLoggedIn(true)
		return true
	}

	/**
	 * These strings are passed as loginType and stored under login_type. isFacebookLogin compares
	 * that stored value with "facebook".
	 */
	fun getFacebookLoginType(): String = LOGIN_TYPE_FACEBOOK
	fun getGoogleLoginType(): String = LOGIN_TYPE_GOOGLE

	fun getDisplayName(c: Context): String? = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).getString("login_displayname", "")
	/**
	 * For a stored uid of 42, this yields "&uid=42", ready to append to a query string.
	 */
	fun getUidQuery(c: Context): String = "&uid=" + getUid(c)
	fun getEmail(c: Context): String? = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).getString("login_mail", "")
	fun getPicture(c: Context): String? = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).getString("login_pic", "")
	/**
	 * Falls back to an empty string both for a missing key and for a null result, so the return
	 * type is never null.
	 */
	fun getUid(c: Context): String = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).getString("login_uid", "") ?: ""

	/**
	 * Full login flow with a single consumer that receives success / error.
	 */
	fun loginWithToken(applicationContext: Context, loginType: String, accessToken: String, loginListener: LoginListener) {
		// The flag is set before the request starts, whatever the outcome turns out to be.
		AppTools.loginRequested = true
		// The network call runs off the main thread. Each branch posts its listener call through a
		// new main-looper Handler.
		CoroutineScope(Dispatchers.IO).launch {
			val apiResult = LoginNetwork.postLogin(applicationContext, loginType, accessToken)
			when (apiResult) {
				is ApiResult.Success -> {
					val params = apiResult.body as SearchParams?
					val msg = "handleLogin json error\n" + params?.criteria
					AppLogger.logInfo(tag, msg)
					val ex = Exception(msg)
					FirebaseCrashlytics.getInstance().recordException(ex)
					Handler(Looper.getMainLooper()).post {
						loginListener.onError(params?.toString())
					}
				}
				is ApiResult.Error -> {
					// The exception is logged, recorded in Crashlytics, and passed to onError as
					// its toString text.
					val e = apiResult.exception
					AppLogger.logInfo(tag, "handleLogin json error\n" + e)
					FirebaseCrashlytics.getInstance().recordException(e)
					Handler(Looper.getMainLooper()).post {
						loginListener.onError(e.toString())
					}
				}
				is ApiResult.ListResult -> {
					// Process LoginDO object directly
					val loginDO = apiResult.data as LoginNetwork.LoginDO
					val loginApiResult = loginDO.user
					// Prefs are written only when the response carries a user with a uid. onSuccess is
					// posted only when they were written; otherwise onError is posted.
					val saved = loginApiResult != null && saveLoginToPrefs(applicationContext, loginType, loginApiResult)
					Handler(Looper.getMainLooper()).post {
						if (saved) loginListener.onSuccess() else loginListener.onError("login response has no user")
					}
				}
			}
		}
	}

	fun isLoggedIn(c: Context): Boolean = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE).getBoolean("login_didlogin", false)
	/**
	 * The comparison ignores case, so a stored "Facebook" gives true, while a missing key gives
	 * false.
	 */
	fun isFacebookLogin(c: Context): Boolean = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
		.getString("login_type", "").equals("facebook", true)

	fun logout(c: Context) {
		val prefs = c.getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
		prefs.edit().apply {
			remove("login_didlogin")
			remove("login_type")
			// The default uid is read before the edit is applied, so login_uid ends up holding
			// default_uid's value. Because the later put overrides the earlier remove in the same
			// editor, the key is kept rather than deleted.
			val defaultUid = prefs.getString("default_uid", "")
			remove("login_uid")
			putString("login_uid", defaultUid)
			remove("login_displayname")
			remove("login_pic")
			remove("login_mail")
			apply()
		}
		Analytics.getInstance(c).setLoggedIn(false)
		Analytics.getInstance(c).trackMixpanelEvent("logout")
	}
}
