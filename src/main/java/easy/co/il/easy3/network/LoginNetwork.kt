/*
 * Sends a social login to the server. postLogin puts the Google or Facebook id under that
 * provider's key, adds the device parameters from AppTools, and posts the map through EasyApi; the
 * reply maps onto LoginDO and LoginUser.
 */
package easy.co.il.easy3.network

import app.network.RetrofitFactory
import app.ui.AppTools
import androidx.annotation.Keep
import android.content.Context
import easy.co.il.easy3.features.login.LoginManager
import app.network.ApiResult
import java.util.HashMap

object LoginNetwork {

    private var api: EasyApi = RetrofitFactory.createService()

    suspend fun postLogin(
        context: Context,
        loginType: String,
        loginId: String
    ): ApiResult<LoginDO, Any> {
        val params = HashMap<String, String>()
        // A login type that matches neither provider sends no id key, only the device parameters.
        if (loginType == LoginManager.getGoogleLoginType()) {
            params[GOOGLE_KEY] = loginId
        } else if (loginType == LoginManager.getFacebookLoginType()) {
            params[FACEBOOK_KEY] = loginId
        }
        val deviceParams = AppTools.getDeviceParams(context)
        // These are added after the id, so a device parameter with the same key would replace it.
        params.putAll(deviceParams)

        return api.login(params)
    }

    @Keep
    data class LoginDO(var user: LoginUser? = null)

    @Keep
    data class LoginUser(
        val uid: String? = null,
        val username: String? = null,
        val email: String? = null,
        val picture: String? = null
    )

    private const val FACEBOOK_KEY = "facebookid"
    private const val GOOGLE_KEY = "googleid"
}
