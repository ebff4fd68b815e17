package app.login

import android.content.Intent

/**
 * Receives the result of the sign-in screen that BaseActivity starts with request code 9001.
 */
interface LoginResultCallback {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent)
}
