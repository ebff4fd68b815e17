/*
 * Receives an activity result by request code, result code and returned intent.
 */
package app.login;

import android.content.Intent;

public interface LoginResultCallback {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
