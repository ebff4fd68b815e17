/*
 * Hosts a business list screen that switches between a list fragment and a map fragment, driven by
 * a Koin-injected BizListViewModel. On creation, both fragments are either restored by tag or
 * newly built, and then bindViewModel adds them and observes the view model's screen state.
 * SHOW_MAP and HIDE_MAP swap the fragments, while MAP and LIST only change the toggle icon. The
 * fragments call back through the host and listener interfaces to report load, show, banner,
 * category and error events. The activity answers by updating the header, footer, snackbar and
 * analytics, or by forwarding work to the list fragment.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.animation.Animator
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import app.base.BaseActivity
import app.ui.binding.BizListBaseBinding
import app.ui.binding.ToggleBarBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Takeover
import easy.co.il.easy3.screens.bizlist.model.CatModel
import app.core.LocationTracker
import app.bizlist.map.BizListMapFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.ui.Analytics
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.NetworkErrorData
import app.ui.SessionManager
import app.ui.applyStatusBarStyle
import app.ui.showSnackbar
import bizlist.viewmodel.BizListViewModel

class BizListActivity : BaseActivity(),
        BizListFragment.BizListHost,
        BizListMapFragment.BizListListener,
        FooterButtonsBinder.FooterButtonListener,
        CategoryBinder.ClickListener {

    private lateinit var viewBinding: BizListBaseBinding
    private lateinit var bizListFragment: BizListFragment
    private lateinit var bizListMapFragment: BizListMapFragment
    private var footerBinder: FooterButtonsBinder? = null
    private val viewModel: BizListViewModel by viewModel { parametersOf(this@BizListActivity) }

    /**
     * Adds the region filter's title only when the first filter is of region type. For example,
     * list title "A" with region title "B" gives "A סביב B"; otherwise the plain title is
     * returned, or an empty string when there is no list data.
     */
    val pageTitle: String
        get() {
            val title = viewModel.listDO?.title ?: ""
            return if (hasRegionFilter()) "$title סביב ${regionFilterTitle}" else title
        }

    /**
     * Unlike hasRegionFilter, this searches every filter for the first one whose type is "region",
     * ignoring case, and falls back to an empty string at each missing step.
     */
    private val regionFilterTitle: String
        get() {
            val talrivo = viewModel.listDO ?: return ""
            val filters = talrivo.filters ?: return ""
            val filter = filters.firstOrNull { it.type.equals("region", ignoreCase = true) } ?: return ""
            return filter.title ?: ""
        }

    val catId: String?
        get() = viewModel.listDO?.catid?.toString()

    /**
     * Prefers the takeover from the loaded biz list and falls back to the one on the list data
     * object.
     */
    private val takeover: Takeover?
        get() = viewModel.bizList?.takeover ?: viewModel.listDO?.takeover

    val bizId: String?
        get() = viewModel.bizList?.bdid

    fun setSearchQuery(query: String?) {
        bizListFragment.applyBizListFor(query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws 1000 ids from the shared generated-id counter before inflating, so ids generated
        // later start past them.
        repeat(1000) {
            ViewCompat.generateViewId()
        }
        viewBinding = DataBindingUtil.setContentView(this, R.layout.biz_list_base)

        // After recreation the fragment manager already holds both fragments under their simple
        // class names. A missing tag makes the non-null cast throw, so they must have been added
        // before the state was saved.
        if (savedInstanceState != null) {
            bizListFragment = supportFragmentManager.findFragmentByTag(BizListFragment::class.java.simpleName) as BizListFragment
            bizListMapFragment = supportFragmentManager.findFragmentByTag(BizListMapFragment::class.java.simpleName) as BizListMapFragment
        } else {
            bizListFragment = BizListFragment()
            bizListMapFragment = BizListMapFragment()
        }
        bindViewModel()
        window.applyStatusBarStyle(true, this)
    }

    override fun onDestroy() {
        SessionManager.release()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        readUrlFromIntent()
    }

    /**
     * Runs on every resume, so a "url" extra sets the tracker's static location again each time
     * the screen returns to the foreground.
     */
    private fun readUrlFromIntent() {
        val uriStr = intent.getStringExtra("url")
        LocationTracker.setStaticLocationFromUri(uriStr)
    }

    /**
     * On first use, adds the map fragment and then the list fragment into their containers under
     * the tags that onCreate looks up. Later calls only show the list fragment again and turn map
     * traffic off.
     */
    private fun showListFragment(animate: Boolean) {
        val ft = supportFragmentManager.beginTransaction()
        // The arguments are the enter, exit, pop-enter and pop-exit animations, in that order.
        ft.setCustomAnimations(R.anim.abc_fade_in, R.anim.slide_out_left, R.anim.abc_fade_out, R.anim.slide_in_right)
        setOverlayVisibility(true, animate)
        bizListMapFragment.setTrafficEnabled(false)
        if (bizListFragment.isAdded) {
            ft.show(bizListFragment)
        } else {
            ft.add(R.id.bizlist_map_fragment, bizListMapFragment, BizListMapFragment::class.java.simpleName)
            ft.add(R.id.fragment_container, bizListFragment, BizListFragment::class.java.simpleName)
        }
        ft.commit()
    }

    fun onSearchBtnClicked(v: View) {
        goSearch(v)
    }

    /**
     * Lets the map apply any pending refresh before it becomes visible. It then hides the list,
     * fades out the settings icon, turns traffic on and records map-view analytics.
     */
    private fun showMapFragment() {
        bizListMapFragment.refreshIfPending()

        val ft = supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.anim.abc_fade_out, R.anim.slide_in_right, R.anim.abc_fade_in, R.anim.slide_out_left)
        if (bizListMapFragment.isAdded) {
            ft.show(bizListMapFragment)
        }
        if (bizListFragment.isAdded) {
            ft.hide(bizListFragment)
        }
        setOverlayVisibility(false, true)

        bizListMapFragment.setTrafficEnabled(true)
        ft.commit()

        Analytics.getInstance(this).setTrackerUser("bizlistmap", viewModel.listTitle)

        viewModel.listDO?.let {
            Analytics.getInstance(this).trackMixpanelArrays("bizlist",
                arrayOf("show-map", "title", "catid", "cat-tree-location", "ads_count"),
                arrayOf("true", it.title, it.catid.toString(), viewModel.treeLocation, viewModel.advCount.toString())
            )
        }
    }

    /**
     * In the animated path, the icon is made VISIBLE first so the fade can be seen. Its final
     * visibility (GONE when hidden) is applied only when the alpha animation ends.
     */
    private fun setOverlayVisibility(shouldBeVisible: Boolean, animate: Boolean) {
        if (animate) {
            viewBinding.settingsIcon.visibility = View.VISIBLE
            viewBinding.settingsIcon.animate()
                    .alpha(if (shouldBeVisible) 1f else 0f)
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            viewBinding.settingsIcon.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
                        }

                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
        } else {
            viewBinding.settingsIcon.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
            viewBinding.settingsIcon.alpha = if (shouldBeVisible) 1f else 0f
        }
    }

    private fun updateHeader() {
        val titleView = viewBinding.headerBinding.titleText
        val subtitleView = viewBinding.headerBinding.subtitleText
        
        // Set title
        val talrivo = viewModel.listDO
        titleView.text = talrivo?.title ?: ""
        
        // Set subtitle (location + suggestion)
        val locationText = when {
            hasRegionFilter() -> ""
            LocationTracker.isStaticLocationSet() -> LocationTracker.locationName
            else -> {
                val bizList = viewModel.bizList
                if (bizList != null) {
                    bizList.aroundlocation ?: resources.getString(R.string.label_your_location)
                } else {
                    resources.getString(R.string.label_your_location)
                }
            }
        }
        val suggestion = viewModel.selectedFiltersText
        // Joins the non-empty parts. For example, location "A" with suggestion "" gives "A", while
        // both present give "A · B".
        val subtitle = when {
            locationText.isEmpty() -> suggestion
            suggestion.isEmpty() -> locationText
            else -> "$locationText · $suggestion"
        }
        subtitleView.text = subtitle
        
        // Set count badge (show only if count > 0)
        val totalCount = viewModel.linkCount
        if (totalCount > 0) {
            viewBinding.headerBinding.countBadge.visibility = View.VISIBLE
            viewBinding.headerBinding.countBadge.text = totalCount.toString()
        } else {
            viewBinding.headerBinding.countBadge.visibility = View.GONE
        }
        
        // Show/hide filter button based on whether there are additional categories
        val extraCategories = viewModel.extraCategories
        viewBinding.headerBinding.filterButton.visibility = if (extraCategories.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Adds the fragments without animation before the intent extras are applied and the state
     * observer starts, so later state changes always find them attached.
     */
    private fun bindViewModel() {
        showListFragment(false)

        // Apply any data from intent
        intent.extras?.let { viewModel.initWithBundle(it) }

        // SHOW_MAP and HIDE_MAP switch fragments, while MAP and LIST only swap the toggle icon.
        // Any other state is ignored.
        viewModel.stateLiveData.observe(this, Observer {
            when (it) {
                BizListViewModel.ScreenState.SHOW_MAP -> showMapFragment()
                BizListViewModel.ScreenState.HIDE_MAP -> showListAnimated()
                BizListViewModel.ScreenState.MAP -> viewBinding.bottomLayoutBinding.mapToggleButton.setImageResource(R.drawable.ic_view_list_white_24dp)
                BizListViewModel.ScreenState.LIST -> viewBinding.bottomLayoutBinding.mapToggleButton.setImageResource(R.drawable.ic_location_on_white)
                else -> {}
            }
        })

        // Setup header click listeners
        viewBinding.headerBinding.searchButton.setOnClickListener(onSearchButtonClick())
        viewBinding.headerBinding.filterButton.setOnClickListener(onFilterButtonClick())
        viewBinding.headerBinding.shareButton.setOnClickListener(onShareClick())
        viewBinding.headerBinding.backButton.setOnClickListener(onBackButtonClick())
    }

    /**
     * show list with animation.
     */
    private fun showListAnimated() {
        showListFragment(true)
    }

    /**
     * Called 100 ms after hideLoading and fades the root layout that showLoading dimmed to 0.2
     * alpha.
     */
    private fun refreshAfterDelay() {
        AppTools.fadeOut(viewBinding.layoutRoot, this@BizListActivity)
    }

    private fun hasRegionFilter(): Boolean {
        val talrivo = viewModel.listDO ?: return false
        val filter = talrivo.filters?.firstOrNull() ?: return false
        return filter.type.equals("region", ignoreCase = true)
    }

    override fun goSearch(v: View) {
        AppLogger.logWarning(tag, "v.getTag():" + v.tag)
        viewModel.openSearchScreen(this)
    }

    /**
     * The view model decides whether back leaves the screen. The default back handling runs only
     * when navigateBack returns true.
     */
    override fun onBackPressed() {
        if (viewModel.navigateBack()) {
            super.onBackPressed()
        }
    }

    /**
     * Same rule as onBackPressed, but for the header back button, which goes through
     * BaseActivity.goBack.
     */
    private fun handleBack() {
        if (viewModel.navigateBack()) {
            super.goBack(null)
        }
    }

    /**
     * Stores the page limit first, so the next showTopLayout binds categories with it.
     */
    override fun onSlideSelected(cat: String?, count: Int, moreCatsPages: Int) {
        viewModel.pageLimit = moreCatsPages
        bizListFragment.applySliderCategory(cat, count)
    }

    override fun showError(data: NetworkErrorData?, errorCode: Int) {
        // When the error data's code is the string "666", a captcha flow starts instead of the
        // server-error display. A null data object also goes to showServerError.
        if (data?.code == "666") {
            startCaptcha()
        } else {
            showServerError(data, errorCode)
        }
    }

    override fun onTalrivoRequested() {
        bizListFragment.openOrderTableFromBanner()
    }

    /**
     * The footer binder is built once with the banner buttons present at the first load. Later
     * loads only rebind it with the current hidemap flag, which defaults to false.
     */
    override fun onListLoaded() {

        if (footerBinder == null) {
            val activity: BizListActivity = this
            val binding = viewBinding.bottomLayoutBinding
            val buttons = viewModel.bannerButtons
            footerBinder = FooterButtonsBinder(activity, binding, buttons, activity)
        }
        footerBinder?.bindButtons(viewModel.bizList?.hidemap ?: false)

        viewBinding.bottomLayoutBinding.mapToggleButton.setOnClickListener(onMapToggleClick())

        // Sets the toggle icon from the current state, because a list can load while the map is
        // already showing.
        if (viewModel.stateLiveData.value == BizListViewModel.ScreenState.MAP) {
            viewBinding.bottomLayoutBinding.mapToggleButton.setImageResource(R.drawable.ic_view_list_white_24dp)
        } else {
            viewBinding.bottomLayoutBinding.mapToggleButton.setImageResource(R.drawable.ic_location_on_white)
        }

        viewBinding.bottomLayoutBinding.root.visibility = View.VISIBLE
    }

    /**
     * Opening an order table is blocked while the screen is in MAP state.
     */
    override fun isOrderTableBlocked(): Boolean = viewModel.stateLiveData.value == BizListViewModel.ScreenState.MAP

    override fun onRedirect(redirect: CatModel.Redirect) {
        if (redirect.type == "easywebview") {
            finish()
        }
    }

    override fun showLoading() {
        viewBinding.layoutRoot.alpha = 0.2f
        viewBinding.layoutRoot.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        viewBinding.layoutRoot.postDelayed({ refreshAfterDelay() }, 100L)
    }

    override fun onLocationGranted() {
        bizListFragment.applyBizListFor(null)
    }

    override fun onListRequested() {
        bizListFragment.requestBizList(true)
    }

    /**
     * The takeover opens only while inSearchMode is false, and setting the flag before opening
     * keeps it from opening again. The source tag and the showMap request are likewise one-shot:
     * each is cleared once used.
     */
    override fun onListShown() {
        updateHeader()

        if (!viewModel.inSearchMode) {
            takeover?.let {
                viewModel.inSearchMode = true
                AppTools.openTakeover(this, it)
            }
        }

        viewModel.sourceTag?.let { tag ->
            viewBinding.root.showSnackbar(tag)
            viewModel.sourceTag = null
        }
        
        val stateLiveData = viewModel.stateLiveData.value
        val isMapMode = stateLiveData == BizListViewModel.ScreenState.MAP
        
        // Show/hide list fragment (inverse of map visibility)
        bizListFragment.setRootVisible(!isMapMode)
        
        if (viewModel.showMap) {
            viewModel.showMap = false
            viewModel.showMapScreen()
        }
    }

    /**
     * Analytics are recorded even when the link is null and nothing opens. The event name is
     * "bizlistmap" in MAP state and "bizlist" otherwise.
     */
    override fun openBannerOfType(bannerType: String, link: String?, title: String?, openInApp: Boolean) {
        if (link != null) {
            AppTools.openByLinkType(this, link, bannerType, openInApp, false)
        }

        val attribs = arrayOf("list-banner-clicked", "cat-title", "title", "ads_count")
        val values = arrayOf(bannerType, viewModel.listTitle, viewModel.listTitle, viewModel.advCount.toString())
        if (viewModel.stateLiveData.value == BizListViewModel.ScreenState.MAP) {
            Analytics.getInstance(this).trackMixpanelArrays("bizlistmap", attribs, values)
        } else {
            Analytics.getInstance(this).trackMixpanelArrays("bizlist", attribs, values)
        }
    }

    /**
     * A null link returns without opening anything, and a null title becomes an empty string.
     */
    override fun openBannerLink(link: String?, title: String?, isTalrivo: Boolean) {
        bizListFragment.openBannerCategory(link ?: return, title ?: "", isTalrivo)
    }

    /**
     * Stores the added or removed label first, so the next onListShown shows it in a snackbar. A
     * null link returns after the label is set, leaving it pending.
     */
    override fun onCatToggled(isUp: Boolean, link: String?, title: String?) {
        viewModel.sourceTag = if (isUp) getString(R.string.label_category_added) else getString(R.string.label_category_removed)
        bizListFragment.openBannerCategory(link ?: return, title ?: "", false)
    }

    /**
     * Binds the category bar on each call. The status text starts hidden and appears only in full
     * screen when the team data has a footer title.
     */
    override fun showTopLayout(binding: ToggleBarBinding, isFullScreen: Boolean) {
        CategoryBinder(this, binding, this).bind(
                viewModel.sliderSubcat,
                viewModel.daysSubcat,
                viewModel.openHoursSubcat?.cats,
                viewModel.timeButtonSubcat,
                viewModel.pageLimit)

        binding.statusText.visibility = View.GONE
        if (isFullScreen) {
            viewModel.prosTeam?.let {
                it.footertitle?.let { footerTitle ->
                    binding.statusText.text = footerTitle
                    binding.statusText.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * trimIndent removes the common indentation and the blank first and last lines, leaving the
     * share title and the link on two lines.
     */
    fun buildShareText(): String {
        return """
            ${viewModel.listDO?.sharetitle ?: ""}
            ${viewModel.listDO?.shareListLink}
            """.trimIndent()
    }

    fun buildShareTextWithLocation(): String {
        return """
            ${viewModel.listDO?.sharetitle ?: ""}
            ${viewModel.listDO?.shareListWithLocLink}
            """.trimIndent()
    }

    companion object {
        private const val tag = "easy.co.il.BizListActivity"
        const val lineStringKey = "linestring"
    }

    private fun onSearchButtonClick(): View.OnClickListener {
        return View.OnClickListener {
            onSearchBtnClicked(it)
        }
    }

    private fun onFilterButtonClick(): View.OnClickListener {
        return View.OnClickListener {
            // Open additional categories menu
            viewModel.showAdditionalBizOptions()
        }
    }

    private fun onShareClick(): View.OnClickListener {
        return View.OnClickListener {
            Analytics.getInstance(this@BizListActivity).trackMixpanelProperty("bizlist", "share", "true")
            AppTools.shareApp(this@BizListActivity)
        }
    }

    private fun onBackButtonClick(): View.OnClickListener {
        return View.OnClickListener {
            handleBack()
        }
    }


    /**
     * Forwards the selected date choice to the list fragment's support sheet.
     */
    override fun onDateRangeSelected(startDate: String?, fromDate: Boolean, hasDateTime: Boolean) {
        bizListFragment.onOpenSupportSheet(startDate, fromDate, hasDateTime)
    }

    /**
     * Drops any stored line string, refreshes the tracker's location name, and reloads the list
     * with no search query.
     */
    override fun onMapClosed() {
        viewModel.lineString?.let {
            viewModel.lineString = null
        }
        LocationTracker.updateLocationName(this@BizListActivity)
        setSearchQuery(null)
    }

    /**
     * LIST opens the map and MAP navigates back. The icon is set right away, without waiting for
     * the state observer, and other states do nothing.
     */
    private fun onMapToggleClick(): View.OnClickListener {
        return View.OnClickListener {
            when (viewModel.stateLiveData.value) {
                BizListViewModel.ScreenState.LIST -> {
                    viewModel.showMapScreen()
                    viewBinding.bottomLayoutBinding.mapToggleButton.setImageResource(R.drawable.ic_view_list_white_24dp)
                }

                BizListViewModel.ScreenState.MAP -> {
                    viewModel.navigateBack()
                    viewBinding.bottomLayoutBinding.mapToggleButton.setImageResource(R.drawable.ic_location_on_white)
                }

                else -> {}
            }
        }
    }

}
