/*
 * Runs the home screen: a map header, a tab pager, a location-mode subtitle with a popup picker, a
 * profile avatar and a counter badge. onCreate takes the parent as listener; onViewCreated binds
 * the views, builds the popup and pager, starts loading personal data and recenters the map on
 * each non-null location update; onResume reloads data when flagged, refreshes subtitle and avatar
 * and recenters the map. Loaded personal data goes to the parent HomePageFragment's drawer and to
 * the pager's first page. The location mode is held in AppTools.searchMode: selectLocation writes
 * it and updateLocationStatus reads it.
 */
package easy.co.il.easy3.screens.home

import app.base.BaseActivity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.color.MaterialColors
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.core.LocationTracker
import app.core.PermissionUtils
import app.core.RemoteConfig
import app.ui.binding.MainScreenBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import app.home2.HomeFragment as ExploreFragment
import app.home.HomeViewModel
import app.home.TabsPagerAdapter
import kotlin.math.ln
import kotlin.math.pow
import map.BaseMapFragment
import easy.co.il.easy3.enums.SearchLocation as LocationMode
import app.network.ResourceStatus
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.catalog.ui.DarkModeBottomSheet
import app.ui.Analytics
import app.ui.AppTools
import app.ui.NetworkErrorData
import app.ui.dpToPx
import app.ui.loadCircular
class HomeMainFragment : BaseMapFragment() {

    /**
     * Scoped to the activity, so the isLoading flag set in initViews is still there when onResume
     * reads it.
     */
    private val viewModel by activityViewModel<HomeViewModel>()
    /**
     * Assigned in setupPager, which initViews runs before loadPersonal, so the success branch of
     * loadPersonal can read it.
     */
    private lateinit var pagerAdapter: TabsPagerAdapter
    /**
     * Set in onCreate from the parent fragment; used for profile clicks and load errors.
     */
    private lateinit var listener: IListener
    private lateinit var binding: MainScreenBinding
    /**
     * False until the pager first reports a scroll; gates the one-time redirect in setupPager and
     * the Explore reload in selectLocation.
     */
    private var pagerScrolled = false
    /**
     * Lets onResume skip recentering on the first resume, when onMapLoaded and the location
     * observer already place the camera.
     */
    private var firstResume = true

    /**
     * Marker selection does nothing on this screen.
     */
    override fun onMarkerSelected(bizMarker: BizListModel.BizElement, marker: Marker) = Unit

    /**
     * Animates with the default duration to the tracker's current position at ZOOM_LEVEL.
     */
    override fun onLocationReported() {
        val location: Location = LocationTracker.getCurrentLocation()
        val update = CameraUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude), ZOOM_LEVEL)
        googleMap?.animateCamera(update)
    }

    override fun setMyLocationEnabled(enabled: Boolean) {
        googleMap?.isMyLocationEnabled = false
    }


    /**
     * Must be implemented by the parent fragment; onCreate fails with IllegalArgumentException
     * otherwise.
     */
    interface IListener {
        fun onProfileRequested()

        fun onLoadError(errorData: NetworkErrorData?, screenDiagnostic: Int, canClose: Boolean)
    }

    /**
     * Needs binding to be assigned, since it attaches the opening click handler to subtitleText;
     * initViews runs it after the bind in onViewCreated.
     */
    private fun createLocationPopup() {
        val inflater: LayoutInflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popView: View = inflater.inflate(R.layout.view_location_popup, null, false)

        var popLayout: LinearLayout = popView as LinearLayout

        // Created once and reused; focusable is true, so a tap outside closes it.
        var window: PopupWindow = PopupWindow(popLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        var tvAroundHere: TextView = window.contentView.findViewById<TextView>(R.id.tv_around_here)
        var tvAroundThere: TextView = window.contentView.findViewById<TextView>(R.id.tv_around_there)
        var tvOnTheWay: TextView = window.contentView.findViewById<TextView>(R.id.tv_on_the_way)

        tvAroundHere.setOnClickListener {
            tvAroundHere.setTextColor(resources.getColor(R.color.location_green))
            tvAroundThere.setTextColor(resources.getColor(R.color.location_black))
            tvOnTheWay.setTextColor(resources.getColor(R.color.location_black))

            // Each choice colours its own label green and the other two black, then passes its
            // index to selectLocation: 0 around here, 1 around there, 2 on the way.
            selectLocation(0)
            window.dismiss()
        }
        tvAroundThere.setOnClickListener {
            tvAroundHere.setTextColor(resources.getColor(R.color.location_black))
            tvAroundThere.setTextColor(resources.getColor(R.color.location_green))
            tvOnTheWay.setTextColor(resources.getColor(R.color.location_black))

            selectLocation(1)
            window.dismiss()
        }
        tvOnTheWay.setOnClickListener {
            tvAroundHere.setTextColor(resources.getColor(R.color.location_black))
            tvAroundThere.setTextColor(resources.getColor(R.color.location_black))
            tvOnTheWay.setTextColor(resources.getColor(R.color.location_green))

            selectLocation(2)
            window.dismiss()
        }

        binding.subtitleText.setOnClickListener {
            // Opens below the subtitle, aligned to its end edge and raised 40dp, so the popup
            // overlaps the subtitle.
            window.showAsDropDown(binding.subtitleText, 0, (-40).dpToPx(), Gravity.END)
        }
    }

    /**
     * The cast throws ClassCastException if the parent is not a HomePageFragment.
     */
    private fun sendPersonalToParent(personal: Personal) {
        updateBadge()
        //we need to update pager parent fragment on new Personal
        (parentFragment as HomePageFragment).setupDrawer(personal)
    }

    /**
     * Starts from the normal colours and switches to theme colorPrimary and colorSecondary only
     * when location is lost, falling back to gray if the theme attribute cannot be resolved.
     */
    private fun updateLocationStatus() {
        var textColor: Int = resources.getColor(R.color.location_black)
        var backgroundColor: Int = resources.getColor(R.color.location_background)
        var imageColor: Int = resources.getColor(R.color.colorPrimary)

        when (AppTools.searchMode) {
            LocationMode.AROUND_HERE -> {
                // Around here counts as working only with location permission granted and a
                // location provider enabled; otherwise the subtitle shows location_lost.
                if (PermissionUtils.hasLocationPermission(requireContext()) && LocationTracker.isProviderEnabled()) {
                    binding.subtitleText.setText(R.string.around_here)
                } else {
                    binding.subtitleText.text = getString(R.string.location_lost)
                    textColor = MaterialColors.getColor(requireContext(), R.attr.colorPrimary, Color.GRAY)
                    backgroundColor = MaterialColors.getColor(requireContext(), R.attr.colorSecondary, Color.GRAY)
                    imageColor = MaterialColors.getColor(requireContext(), R.attr.colorPrimary, Color.GRAY)
                }
            }
            LocationMode.AROUND_THERE -> {
                // When the location name equals this fixed literal, the mode is shown the same way
                // as around here, with the same permission and provider check.
                if (LocationTracker.locationName == "\u05de\u05d9\u05e7\u05d5\u05dd \u05e0\u05d5\u05db\u05d7\u05d9") {
                    if (PermissionUtils.hasLocationPermission(requireContext()) && LocationTracker.isProviderEnabled()) {
                        binding.subtitleText.setText(R.string.around_here)
                    } else {
                        binding.subtitleText.text = getString(R.string.location_lost)
                        textColor = MaterialColors.getColor(requireContext(), R.attr.colorPrimary, Color.GRAY)
                        backgroundColor = MaterialColors.getColor(requireContext(), R.attr.colorSecondary, Color.GRAY)
                        imageColor = MaterialColors.getColor(requireContext(), R.attr.colorPrimary, Color.GRAY)
                    }
                } else
                    binding.subtitleText.text = getString(R.string.around_there) + " " + LocationTracker.locationName
            }

            LocationMode.ON_THE_WAY -> {
                binding.subtitleText.setText(R.string.on_the_way)
            }

        }
        // Runs after every branch, so the colours chosen above are always applied, including the
        // defaults.
        binding.subtitleText.setTextColor(textColor)
        binding.subtitleText.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        binding.backgroundImage.setBackgroundTintList(ColorStateList.valueOf(imageColor))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        require(parentFragment is IListener) { "HomeMainFragment parent fragment should implement HomeMainFragment.IListener" }
        listener = parentFragment as IListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_page, container, false)
    }

    override fun onResume() {
        super.onResume()
        // isLoading is set in initViews for redirect actions 7 and 8, so a fresh load follows the
        // one onViewCreated already started; clearing it first keeps it to one extra load.
        if (viewModel.isLoading) {
            viewModel.isLoading = false
            loadPersonal()
        }
        // Reloads after a login flow and clears the flag so the next resume does not reload again.
        if (AppTools.loginRequested) {
            loadPersonal()
            AppTools.loginRequested = false
        }
        updateLocationStatus()
        loadProfileImage()
        if (!firstResume) {
            moveCamera(false)
        }
        firstResume = false
    }

    private fun showDarkModeSheet() {
        // Runs only on the first recorded visit and outside onboarding; the flag is cleared before
        // the sheet is shown, so the sheet appears at most once per prefs file.
        if (!AppTools.onBoardingInProgress && AppTools.getVisitCount(requireContext()) == 1) {
            var prefs = requireActivity().getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)
            if (prefs.getBoolean("introduce_dark_mode", true)) {
                var editor = prefs.edit()
                editor.putBoolean("introduce_dark_mode", false)
                editor.apply()
                var sheet = DarkModeBottomSheet()
                sheet.show(parentFragmentManager, "DarkModeBottomSheet")
            }
        }
    }

    /**
     * Null results are ignored and statuses other than ERROR and SUCCESS fall to the empty else
     * branch.
     */
    private fun loadPersonal() {
        viewModel.loadPersonalHome(requireContext()).observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            when (result.status) {
                ResourceStatus.ERROR -> {
                    // A "401" message logs out through AppTools when logged in, or through
                    // LoginManager otherwise, then calls loadPersonal again, which attaches a new
                    // observer.
                    if (result.message == "401") {
                        if (LoginManager.isLoggedIn(requireContext())) {
                            AppTools.logout(requireActivity())
                        } else {
                            LoginManager.logout(requireContext())
                        }
                        loadPersonal()
                    } else {
                        // Other errors go to the parent with diagnostic 2 and canClose false, and
                        // are also recorded in Crashlytics.
                        listener.onLoadError(result.data as NetworkErrorData?, 2, false)
                        FirebaseCrashlytics.getInstance().recordException(Exception(result.message))
                    }
                }
                ResourceStatus.SUCCESS -> {
                    val personal = result.data
                    personal?.let {
                        if (personal is Personal) {
                            // A takeover opens only if its link is non-empty and onboarding is not
                            // running; the mixpanel property is tracked before it opens.
                            if (personal.takeover != null && !TextUtils.isEmpty(personal.takeover?.link ?: "")) {
                                if (!AppTools.onBoardingInProgress) {
                                    Analytics.getInstance(requireContext().applicationContext).trackMixpanelProperty("homepage", "takeover", personal.takeover?.mixpanel)
                                    personal.takeover?.let { takeover ->
                                        AppTools.openTakeover(requireActivity(), takeover)
                                    }
                                }
                            }

                            var prefs = requireContext().getSharedPreferences("easy_prefs_file", Context.MODE_PRIVATE)

                            if (personal.bizowner) {
                                Analytics.getInstance(requireContext()).setOwner()
                            }

                            // For a user who is not logged in, a non-empty uid from the response
                            // is saved as both login_uid and default_uid before
                            // LoginManager.getUid is read on the next line.
                            if (!LoginManager.isLoggedIn(requireContext())) {
                                if (!TextUtils.isEmpty(personal.uid)) {
                                    var editor = prefs.edit()
                                    editor.putString("login_uid", personal.uid)
                                    editor.putString("default_uid", personal.uid)
                                    editor.apply()
                                }
                            }
                            Analytics.getInstance(requireContext()).setUid(LoginManager.getUid(requireContext()))

                            // Updates the badge and the parent drawer, then feeds followups,
                            // coordsdensityid and discount prefs to the first pager page, which
                            // the cast requires to be an ExploreFragment.
                            sendPersonalToParent(personal)
                            (pagerAdapter.getFragmentAt(0) as ExploreFragment).onSegmentsChanged(personal.followups)
                            (pagerAdapter.getFragmentAt(0) as ExploreFragment).loadMagazine(personal.coordsdensityid)
                            (pagerAdapter.getFragmentAt(0) as ExploreFragment).loadMagazineItems(personal.userprefs?.discounts)

                            showDarkModeSheet()
                        }
                    } ?: FirebaseCrashlytics.getInstance().recordException(Exception("getPersonalHome data = null"))
                }
                else -> {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainScreenBinding.bind(view)

        // The pride logo replaces the default only while the remote experiment is on.
        if (RemoteConfig.isExperimentEnabled("show_pride_logo"))
            binding.logoImage.setImageResource(R.drawable.icon_logo_pride)

        // initViews must come first: it creates pagerAdapter and may set isLoading, and
        // loadPersonal relies on both.
        initViews()
        loadPersonal()

        LocationTracker.locationLiveData.observe(viewLifecycleOwner) { location ->
            if (location != null) {
                moveCamera(false)
            }
        }
        Analytics.getInstance(context).setTrackerUser("homepage", "")
    }

    /**
     * The redirect-action extra is read once here; a missing extra gives 0, which matches no case.
     */
    private fun setupPager() {
        val incomingIntent = requireActivity().intent
        val redirectAction: Int = incomingIntent.getIntExtra("redirect-action", 0)

        pagerAdapter = TabsPagerAdapter(this)
        binding.viewPager.adapter = pagerAdapter
        binding.viewPager.setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE)
        // Swipe is turned off, so pages change only through selectPage.
        binding.viewPager.isUserInputEnabled = false

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
                // Handled on the first scroll callback only: 5 switches the parent's bottom
                // navigation to coupons, 4 to contact, and any other value leaves it as is.
                if (!pagerScrolled) {
                    when (redirectAction) {
                        5 -> {
                            (parentFragment as HomePageFragment).binding.bottomNavigation.selectedItemId = R.id.navigation_coupons
                        }
                        4 -> {
                            (parentFragment as HomePageFragment).binding.bottomNavigation.selectedItemId = R.id.navigation_contact
                        }
                    }
                    pagerScrolled = true
                }
            }

            override fun onPageSelected(position: Int) {}
        })
    }

    /**
     * The mode is written before the checks, so the final updateLocationStatus reflects the new
     * choice even when permission or the provider is missing.
     */
    private fun selectLocation(index: Int) {
        when (index) {
            0 -> {
                var prevMode: LocationMode? = AppTools.searchMode
                AppTools.searchMode = LocationMode.AROUND_HERE

                if (!PermissionUtils.hasLocationPermission(context)) {
                    PermissionUtils.ensureLocationPermission(activity as BaseActivity, true, "homepage")
                } else if (!LocationTracker.isProviderEnabled()) {
                    LocationTracker.openLocationSettings(requireContext())
                } else {
                    // Around here is re-applied only if the mode was different: the static
                    // location is cleared and, once the pager has scrolled, the Explore page
                    // reloads.
                    if (prevMode != LocationMode.AROUND_HERE) {
                        LocationTracker.clearStaticLocation()

                        if (pagerScrolled)
                            (pagerAdapter.getFragmentAt(0) as ExploreFragment).loadPersonalHome()
                    }
                }
            }
            1 -> {
                AppTools.searchMode = LocationMode.AROUND_THERE
                // Around there and on the way both set the mode and open the search screen for it.
                AppTools.openSearchByMode(requireActivity())
            }
            2 -> {
                AppTools.searchMode = LocationMode.ON_THE_WAY
                AppTools.openSearchByMode(requireActivity())
            }
        }
        updateLocationStatus()
    }


    fun initViews() {
        createLocationPopup()

        // Null when there is no activity or no extras; null then matches neither 7 nor 8, so
        // "loaded" is tracked.
        var redirectAction = activity?.let { act ->
            act.intent?.extras?.getInt("redirect-action", 0)
        }

        if (redirectAction == 7 || redirectAction == 8) {
            viewModel.isLoading = true
        } else {
            Analytics.getInstance(requireContext().applicationContext).trackMixpanelProperty("homepage", "loaded", "true")
        }

        setupPager()

        // Hands the map view to the base class; googleMap may still be null here, and then the
        // next line does nothing.
        mapView = binding.mapView
        googleMap?.isMyLocationEnabled = false
        binding.myProfile.setOnClickListener {
            listener.onProfileRequested()
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val logOffset = ln(Math.E.pow(kotlin.math.abs(verticalOffset.toFloat().div(220)).toDouble())).toFloat()
            binding.overlayLayout.setAlpha(1 - logOffset)
        })
    }

    fun selectPage(index: Int) {
        // Jumps without animation.
        binding.viewPager.setCurrentItem(index, false)
    }

    fun isFirstPageSelected(): Boolean {
        return binding.viewPager.currentItem == 0
    }

    /**
     * Places the camera once the map is ready and hides the zoom buttons.
     */
    override fun onMapLoaded() {
        moveCamera(false)
        googleMap?.uiSettings?.isZoomControlsEnabled = false
    }

    /**
     * Every call in this class passes false, so the camera jumps; true would animate over 500 ms.
     */
    private fun moveCamera(animate: Boolean) {
        val location: Location = LocationTracker.getCurrentLocation()
        val newPos = LatLng(location.latitude, location.longitude)
        if (animate) {
            val update = CameraUpdateFactory.newLatLngZoom(newPos, ZOOM_LEVEL)
            googleMap?.animateCamera(update, 500, null)
        } else {
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(newPos, ZOOM_LEVEL))
        }
    }

    private fun updateBadge() {
        val counter: Int = AppTools.unusedCounter
        // A counter of 3 shows "3"; zero or a negative value hides the badge and frees its space.
        if (counter > 0) {
            binding.titleText.setVisibility(View.VISIBLE)
            binding.titleText.setText(counter.toString())
        } else {
            binding.titleText.setVisibility(View.GONE)
        }
    }

    private fun loadProfileImage() {
        val urlAvatar = LoginManager.getPicture(requireContext())
        // TextUtils.isEmpty treats null as empty, so a missing URL also shows the default account
        // icon.
        if (!TextUtils.isEmpty(urlAvatar)) {
            binding.myProfile.loadCircular(urlAvatar)
        } else {
            binding.myProfile.setImageResource(R.drawable.ic_account_circle)
        }
    }

    companion object {
        /**
         * Shared by onLocationReported and moveCamera.
         */
        private const val ZOOM_LEVEL = 15.5f
    }
}
