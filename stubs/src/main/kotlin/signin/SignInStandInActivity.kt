// Stand-in for the sign-in services' own screens, which can't run here: a screen with two buttons
// that plays a user who signs in (as the test user) or cancels, and hands back what the service
// hands back. The manifest names it under the services' activity names (activity-alias).
package signin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

abstract class SignInStandInActivity : Activity() {

    abstract fun signedIn(): Intent
    abstract fun cancelled(): Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(button("Sign in as $TEST_USER_NAME") { finishWith(RESULT_OK, signedIn()) })
        layout.addView(button("Cancel") { finishWith(RESULT_CANCELED, cancelled()) })
        setContentView(layout)
    }

    private fun button(text: String, onClick: () -> Unit) = Button(this).apply {
        this.text = text
        setOnClickListener { onClick() }
    }

    private fun finishWith(resultCode: Int, data: Intent) {
        setResult(resultCode, data)
        finish()
    }

    companion object {
        const val TEST_USER_NAME = "Test User"
        const val TEST_USER_EMAIL = "test.user@example.com"
    }
}
