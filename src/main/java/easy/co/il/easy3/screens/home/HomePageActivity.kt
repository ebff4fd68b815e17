/*
 * Hosts the home screen. On creation it inflates a frame layout, gives the launch intent's extras
 * to a HomeViewModel and places a HomePageFragment. On a fresh start it also turns the intent's
 * redirect code into another screen or a web view, then reads an optional static location from the
 * intent's URL. It starts an in-app update check when AppUpdateFlow asks for one and checks again
 * for a downloaded update on each resume. A successful profile login (request 124) moves the
 * fragment's pager to its third page, and back presses return to the search tab before the
 * activity itself handles them.
 */
package easy.co.il.easy3.screens.home

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import app.base.BaseActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.AppUpdateFlow
import app.core.LocationTracker
import app.ui.binding.FrameContainerBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.data.EasyLocation
import easy.co.il.easy3.data.WebViewData
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.profile.ProfileFragment
import app.home.HomeViewModel
import app.home.WebViewFragment as MessagesFragment
import app.network.NetworkUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.AppTools
import app.ui.Analytics
import app.ui.NetworkErrorData
import app.ui.SessionManager
import app.ui.ShareHelper
import app.ui.applyStatusBarStyle
import java.util.Locale

class HomePageActivity : BaseActivity(), HomePageFragment.IListener {

    private lateinit var binding: FrameContainerBinding

    private lateinit var homePageFragment: HomePageFragment
    /**
     * Holds the update flow, which is created only when shouldAskForUpdate returned true in
     * onCreate; while it is null, the update calls in onResume and onActivityResult are skipped.
     */
    private var locationHelper: AppUpdateFlow? = null

    companion object {
        private val LOG_TAG: String = HomePageActivity::class.java.simpleName
        const val URL_EXTRA = "url"
        const val REDIRECT_ACTION_EXTRA = "redirect-action"
        const val SAW_REVIEW_POPUP = "saw_review_popup"
    }

    /**
     * Builds a new fragment on each call and replaces whatever is in fragment_content, tagged by
     * class name. homePageFragment is lateinit, so onBackPressed, onActivityResult and
     * updateProfilePage depend on this having run in onCreate.
     */
    private fun showHomeFragment() {
        homePageFragment = HomePageFragment()
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fragment_content, homePageFragment, HomePageFragment::class.java.simpleName)
            commit()
        }
    }

    /**
     * Koin resolves the view model on first access and passes this activity as its parameter; the
     * first access is in onCreate.
     */
    private val viewModelLazy = viewModel<HomeViewModel> { parametersOf(this) }
    private val viewModel: HomeViewModel get() = viewModelLazy.value

    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, so no instance state is saved.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.frame_container)
        // When the intent has no extras, an empty Bundle is passed, so readArguments never
        // receives null.
        viewModel.readArguments(intent.extras ?: Bundle())
        setBottomBarVisible(true)
        showHomeFragment()
        // On a fresh launch the redirect action runs as well as the location step; on recreation
        // only the location is applied again, so the redirect target is not opened a second time.
        if (savedInstanceState == null) handleIntent() else handleLocationRedirect()
        // The analytics event is sent only when the "from_widget" extra is true; a missing extra
        // counts as false.
        if (intent.getBooleanExtra("from_widget",false))
            Analytics.getInstance(this).trackMixpanelEvent("app-init")

        binding.listContainer.visibility = View.GONE
        if (AppUpdateFlow.shouldAskForUpdate(this)) {
            locationHelper = AppUpdateFlow(this, binding.root).apply {
                checkForUpdate()
            }
        }
    }

    override fun onDestroy() {
        SessionManager.endSession()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        locationHelper?.checkForDownloadedUpdate()
    }

    private fun handleLocationRedirect() {
        // Inside apply, this is the URL extra, which may be null. For a null or empty URL, lat and
        // lng stay empty or null and no location is set. Example: a query of
        // lat=32.1&lng=34.8&addressname=Home gives a static location at 32.1, 34.8 with accuracy
        // 10 and name Home.
        intent.getStringExtra(URL_EXTRA).apply {
            var lat: String? = ""
            var lng: String? = ""
            var addressName: String? = ""
            if (!TextUtils.isEmpty(this)) {
                try {
                    val uri = Uri.parse(this)
                    // getQueryParameter throws on opaque URIs, so only hierarchical URIs are read;
                    // parameter names here are matched case-sensitively.
                    if (uri.isHierarchical) {
                        lat = uri.getQueryParameter("lat")
                        lng = uri.getQueryParameter("lng")
                        addressName = uri.getQueryParameter("addressname")
                    }
                } catch (ex: Exception) {
                    // Any parse failure is sent to Crashlytics with the URL and message and then
                    // swallowed, leaving the coordinates unset.
                    FirebaseCrashlytics.getInstance().recordException(
                        Exception(
                            "handleLocationRedirect - url: $this exception: ${ex.message}"
                        )
                    )
                }
            }
            // Both values must parse as doubles. An empty string, a missing parameter or text such
            // as "abc" gives null, and the location is left as it was.
            if (lat?.toDoubleOrNull() != null && lng?.toDoubleOrNull() != null) {
                LocationTracker.setStaticLocation(
                    EasyLocation(
                        "-1",
                        "STATIC"
                    ).apply {
                        name = addressName
                        location = Location("STATIC")
                        location?.accuracy = 10f
                        // These !! operators cannot fail, because the check above proved both
                        // strings are non-null and numeric.
                        location?.latitude = lat!!.toDouble()
                        location?.longitude = lng!!.toDouble()
                    }
                )
            }
        }
    }

    private fun handleRedirectAction() {
        // A missing extra defaults to 0, which matches no branch, so nothing is opened. Inside
        // apply, this is the code; intent still refers to the activity's launch intent.
        intent.getIntExtra(REDIRECT_ACTION_EXTRA, 0).apply {
            when (this) {
                7 -> {
                    // Both of these branches pass every launch extra on to the target activity.
                    val intent = Intent(this@HomePageActivity, BelroDorActivity::class.java).apply {
                        putExtras(this@HomePageActivity.intent.extras ?: Bundle())
                    }
                    startActivity(intent)
                }
                8 -> {
                    val intent = Intent(this@HomePageActivity, BizListActivity::class.java).apply {
                        putExtras(this@HomePageActivity.intent.extras ?: Bundle())
                    }
                    startActivity(intent)
                }
                2 -> {
                    val extras = intent.extras ?: Bundle()
                    if (LoginManager.isLoggedIn(applicationContext))
                        AppTools.openProfile(this@HomePageActivity, extras)
                    else {
                        extras.apply {
                            putString("action", "profile")
                            putString("caller", "home")
                        }
                        // Request code 124 is the one onActivityResult watches to show the profile
                        // page after a successful login.
                        AppTools.startLoginActivity(
                            this@HomePageActivity,
                            extras,
                            "profile",
                            124
                        )
                    }
                }
                3 -> {
                    if (LoginManager.isLoggedIn(applicationContext)) {
                        val uri = intent.getStringExtra(URL_EXTRA)
                        // The chat URL from the extra gets the app's parameters appended before
                        // the web view opens.
                        val chatUrl = NetworkUtils.addAppParamsToUri(applicationContext, uri)
                        AppTools.openWebViewLink(this@HomePageActivity, chatUrl)
                    } else {
                        val extras = intent.extras ?: Bundle()
                        extras.apply {
                            putString("action", "chat")
                            putString("caller", "home")
                        }
                        // Request code 421 gets no handling of its own in onActivityResult here;
                        // only the base class and the update helper see it.
                        AppTools.startLoginActivity(
                            this@HomePageActivity,
                            extras,
                            "chatinbox",
                            421
                        )
                    }
                }
                // Codes 1 and 6 share this branch. When the user is logged out, the login source
                // is "easypay" for 6 and "bizowners" for 1. Unlike the other branches, extras can
                // be null here.
                1,
                6 -> {
                    if (LoginManager.isLoggedIn(applicationContext))
                        AppTools.openTitledPage(this@HomePageActivity, intent.getStringExtra(URL_EXTRA))
                    else {
                        val extras = intent.extras
                        extras?.putString("action", "redirect_owners")
                        AppTools.startLoginWithParams(
                            this@HomePageActivity,
                            extras,
                            if (6 == this) "easypay" else "bizowners"
                        )
                    }
                }
                9 -> {
                    val rawUrl = this@HomePageActivity.intent.getStringExtra(URL_EXTRA)
                    // The lowercased copy is used for the flag parameters, so a name or value such
                    // as OpenAsOverlay=TRUE still reads as true. The URL, title and subtitle come
                    // from the raw URI through queryParam, so their values keep their case, while
                    // type is read from the lowercased copy.
                    val url = rawUrl?.lowercase(
                        Locale.ROOT)
                    val uri = Uri.parse(url)
                    val rawUri = Uri.parse(rawUrl)
                    val webViewUrl = rawUri.queryParam("url")
                    // Without a url parameter, under any casing of its name, nothing is opened.
                    if (webViewUrl != null) {
                        val openAsOverlay = uri.getBooleanQueryParameter("openasoverlay", false)
                        val loginRequired = uri.getBooleanQueryParameter("login_required", false)
                        val openInBrowser = uri.getBooleanQueryParameter("openinbrowser", false)
                        val hasNavBar = uri.getBooleanQueryParameter("hasnavoptions", false)
                        val animate = uri.getBooleanQueryParameter("doanim", false)
                        val title = rawUri.queryParam("title") ?: ""
                        val subtitle = rawUri.queryParam("subtitle") ?: ""
                        // getBooleanQueryParameter treats "false" or "0" as false and any other
                        // present value as true. App parameters are appended unless params is
                        // given as false.
                        val doAppendParams = uri.getBooleanQueryParameter("params", true)
                        val caller = uri.getQueryParameter("type")?: "easywebview"
                        ShareHelper.openWebView(
                            this@HomePageActivity,
                            WebViewData(
                                webViewUrl,
                                caller,
                                doAppendParams,
                                openAsOverlay,
                                loginRequired,
                                openInBrowser,
                                title,
                                subtitle,
                                hasNavBar,
                                animate
                            ),
                            source = "deeplink"
                        )
                    }
                }
            }
        }
    }

    /**
     * Finds the first query name that equals the given name ignoring case and returns that
     * parameter's value with its original case. For example, "URL" matches "url". Returns null
     * when no name matches.
     */
    private fun Uri.queryParam(name: String): String? =
        queryParameterNames.firstOrNull { it.equals(name, ignoreCase = true) }?.let { getQueryParameter(it) }

    private fun handleIntent() {
        handleRedirectAction()
        handleLocationRedirect()
    }

    private fun updateProfilePage(page: Int) {
        // The profile fragment is expected at pager index 2. If the adapter is null or that slot
        // holds another type, nothing happens.
        val fragment = homePageFragment.pagerAdapter?.getFragmentAt(2)
        if (fragment is ProfileFragment) {
            fragment.selectPage(page)
        }
    }

    override fun onPageItemChanged(error: NetworkErrorData?, position: Int, showError: Boolean) {
        // Error code "666" starts the captcha even when showError is false; any other error is
        // shown only when showError is true.
        if (error?.code == "666")
            this.startCaptcha()
        else if (showError)
            showServerError(error, position)
    }

    override fun setBottomBarVisible(visible: Boolean) {
        applyStatusBarStyle(window, visible, this)
    }

    override fun onNavItemSelected(item: MenuItem) {
        // The options menu is closed only while the drawer is open; otherwise the selection has no
        // effect here.
        if (this.isDrawerOpen)
            closeOptionsMenu()
    }

    override fun goSearchVoice(view: View?) {
        super.goSearchVoice(view)
        Analytics.getInstance(this).trackMixpanelProperty("homepage", "vocal-search", "true")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // This branch runs only for a successful result from the profile login started by redirect
        // code 2.
        if (resultCode == Activity.RESULT_OK && requestCode == 124) {
            setBottomBarVisible(false)
            homePageFragment.binding.pagerView.setCurrentItem(2, false)
            // When there is no data or no page-type extra, -1 is passed on to selectPage.
            val pageToSelect = data?.getIntExtra("page-type", -1)?:-1
            // Runs 800 ms later on the main thread, after the pager jump above. If index 2 does
            // not hold a ProfileFragment at that point, no page is selected.
            Handler(Looper.getMainLooper()).postDelayed({
                updateProfilePage(pageToSelect)
            }, 800)
        }
            // Every result, whatever its request or result code, is passed to the update flow when
            // it exists.
            locationHelper?.onActivityResult(requestCode, resultCode)
    }

    override fun onBackPressed() {
        if (homePageFragment.binding.pagerView.currentItem == 1) {
            // The messages fragment is looked up by the pager's tag built from its position, "f1"
            // for index 1.
            val fragment = homePageFragment.childFragmentManager.findFragmentByTag("f" + homePageFragment.binding.pagerView.currentItem) as MessagesFragment
            // When the web view does not consume the back press, the search tab is selected
            // instead of leaving the screen.
            if (!fragment.handleBackPressed())
                homePageFragment.selectSearchItem()
        }
        else if (!homePageFragment.isHomeTabShowing()) {
            homePageFragment.selectSearchItem()
        } else
            super.onBackPressed()
    }

}
