/*
 * Hosts the settings screen in a shared toolbar layout and acts as the settings fragment's
 * listener. When the fragment reports a deleted account, it raises the shared user-changed and
 * login-requested flags, logs out and closes.
 */
package easy.co.il.easy3.screens.settings

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import easy.co.il.easy3.R
import easy.co.il.easy3.features.login.LoginManager
import app.ui.AppTools
import app.ui.applyStatusBarStyle

class SettingsActivity : BaseActivity(), SettingsFragment.SettingsListener{
    override fun onUserDeleted() {
        AppTools.userDataChanged=true
        AppTools.loginRequested=true
        LoginManager.logout(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared toolbar layout has a go-to-center icon, which this screen hides.
        setContentView(R.layout.activity_common_toolbar)
       window.applyStatusBarStyle(true,this)
        findViewById<View>(R.id.iv_go_to_center).visibility = View.GONE
        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragmentContainer, SettingsFragment(), SettingsFragment::class.java.simpleName)
                    .commit()
        }
    }

}
