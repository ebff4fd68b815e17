/*
 * Hosts the home screen: a pager of fragments that cannot be swiped, driven by a bottom navigation
 * bar, plus a side drawer whose menu entries open other screens. The host activity must implement
 * IListener. onAttach enforces this, and bar selections, bottom-bar visibility changes and load
 * errors are all passed to it. Search, favorites and history each show pager page 0 and then ask
 * the HomeMainFragment there to select its inner page 0, 1 or 2. The profile shows pager page 2,
 * but only for a logged-in user. The drawer is first built without personal data, then rebuilt on
 * resume when a shared refresh or login flag is set.
 */
package easy.co.il.easy3.screens.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.binding.MainDrawerBaseBinding
import com.google.android.material.navigation.NavigationBarView
import easy.co.il.easy3.R
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.features.login.LoginManager
import easy.co.il.easy3.views.EasyDrawerLayout
import app.home.HomePagerAdapter
import app.home.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.ui.Analytics
import app.ui.AppTools
import app.ui.NetworkErrorData
import app.ui.ShareHelper

class HomePageFragment : Fragment(), NavigationBarView.OnItemSelectedListener, HomeMainFragment.IListener {

    /**
     * Set in onAttach. Attaching to a context that does not implement IListener throws, so later
     * calls use this without a check.
     */
    lateinit var listener: IListener
    lateinit var binding: MainDrawerBaseBinding
    /**
     * Scoped to the activity, so the personal data comes from the activity-level view model rather
     * than one owned by this fragment.
     */
    private val viewModel: HomeViewModel by activityViewModel()

    /**
     * Created in onViewCreated and null before then. The tab methods expect its page-0 fragment to
     * be a HomeMainFragment.
     */
    var pagerAdapter: HomePagerAdapter? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IListener)
            listener = context
        else
            throw IllegalArgumentException("Should implement HomePageFragment.IListener")
    }

    companion object {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_drawer_base, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The drawer is rebuilt when either flag is set. Only refreshDrawer is cleared here, so
        // while loginRequested stays set the rebuild repeats on every resume.
        if (AppTools.refreshDrawer || AppTools.loginRequested) {
            AppTools.refreshDrawer = false
            setupDrawer(viewModel.personal)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = MainDrawerBaseBinding.bind(view)
        binding.apply {
            bottomNavigation.setOnItemSelectedListener(this@HomePageFragment)
            pagerAdapter = HomePagerAdapter(this@HomePageFragment)
            pagerView.adapter = pagerAdapter
            pagerView.layoutDirection = 3
            // Swiping is off, so pages change only through the setCurrentItem calls made by the
            // bar and profile handlers.
            pagerView.isUserInputEnabled = false
        }

        // Builds the drawer with no personal data. onResume rebuilds it with the view model's data
        // once a flag asks for it.
        setupDrawer(null)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The listener hears about every item before it is handled, including ids that none of the
        // branches below match.
        listener.onNavItemSelected(item)
        when (item.itemId) {
            R.id.navigation_home -> {
                return openSearchTab()
            }
            R.id.navigation_dashboard -> {
                return openFavoritesTab()
            }
            R.id.navigation_notifications -> {
                return openMishtalemTab()
            }
            R.id.navigation_mylist -> {
                return openHistoryTab()
            }
        }
        // Returning false for an unknown id tells the bar not to mark it selected. The true
        // returns mark the tapped item as selected.
        return false
    }

    /**
     * Switches to pager page 0 without animation and then selects inner page 1. The search and
     * history methods follow the same steps with inner pages 0 and 2.
     */
    private fun openFavoritesTab(): Boolean {
        Analytics.getInstance(requireContext()).trackMixpanelProperty("homepage", "bottom-bar", "favorites")
        listener.setBottomBarVisible(true)
        binding.pagerView.setCurrentItem(0, false)
        val mainFrag = pagerAdapter?.getFragmentAt(0) as HomeMainFragment
        mainFrag.selectPage(1)
        return true

    }

    private fun openHistoryTab(): Boolean {
        Analytics.getInstance(requireContext()).trackMixpanelProperty("homepage", "bottom-bar", "history")
        listener.setBottomBarVisible(true)
        binding.pagerView.setCurrentItem(0, false)
        val mainFrag = pagerAdapter?.getFragmentAt(0) as HomeMainFragment
        mainFrag.selectPage(2)
        return true
    }

    private fun openSearchTab(): Boolean {
        Analytics.getInstance(requireContext()).trackMixpanelProperty("homepage", "bottom-bar", "search")
        listener.setBottomBarVisible(true)
        binding.pagerView.setCurrentItem(0, false)
        val mainFrag = pagerAdapter?.getFragmentAt(0) as HomeMainFragment
        mainFrag.selectPage(0)
        return true
    }

    private fun openMishtalemTab(): Boolean {
        // Passes the user's discount preferences, which are null when no personal data is loaded.
        // The pager and bottom bar are left unchanged.
        ShareHelper.openDiscounts(viewModel.personal?.userprefs?.discounts, "homepagenavbar", requireActivity())
        Analytics.getInstance(requireContext()).trackMixpanelProperty("homepage", "bottom-bar", "mishtalem")
        // The bar marks this item selected only for a logged-in user; otherwise the previous item
        // stays highlighted.
        return LoginManager.isLoggedIn(requireContext())
    }

    /**
     * A logged-in user gets pager page 2 with the bottom bar hidden. Anyone else is sent to login
     * with action "profile" and caller "home" added to the activity's extras, or to a new Bundle
     * if there are none.
     */
    private fun openProfile() {
        Analytics.getInstance(requireContext()).trackMixpanelProperty("homepage", "bottom-bar", "profile")
        if (LoginManager.isLoggedIn(requireContext())) {
            listener.setBottomBarVisible(false)
            binding.pagerView.setCurrentItem(2, false)
        } else {
            val extra = requireActivity().intent.extras ?: Bundle()
            extra.putString("action", "profile")
            extra.putString("caller", "home")
            AppTools.startLoginActivity(requireActivity(), extra, "profile", 124)
        }
    }

    /**
     * True only when pager page 0 is current and its HomeMainFragment reports that its first inner
     * page, the search page, is selected.
     */
    fun isHomeTabShowing(): Boolean {
        val mainFragment = pagerAdapter?.getFragmentAt(0) as HomeMainFragment
        return binding.pagerView.currentItem == 0 && mainFragment.isFirstPageSelected()
    }

    fun selectSearchItem() {
        // Setting selectedItemId fires onNavigationItemSelected, so this runs the same path as
        // tapping the home item: analytics, the listener call and the page switch.
        binding.bottomNavigation.selectedItemId = R.id.navigation_home
    }

    /**
     * Contract the host activity must implement; onAttach checks for it.
     */
    interface IListener {

        fun onNavItemSelected(item: MenuItem)
        fun setBottomBarVisible(visible: Boolean)
        fun onPageItemChanged(data: NetworkErrorData?, listId: Int, shouldScroll: Boolean)
    }

    /**
     * Called by HomeMainFragment, and also reached from the drawer's onContact callback.
     */
    override fun onProfileRequested() {
        openProfile()
    }

    /**
     * Each call installs a new menu listener whose callbacks open screens through
     * requireActivity(). They therefore work only while the fragment is attached. personal may be
     * null, as in the first call from onViewCreated.
     */
    fun setupDrawer(personal: Personal?) {
        binding.apply {
            drawerLayout.setup(settingsLayout, EasyDrawerLayout.DrawerPage.HOME_PAGE, personal,

                    object : EasyDrawerLayout.MenuListener {
                        override fun onLogout() {
                            AppTools.openHelpPage(requireActivity())
                        }

                        override fun onCloseMenu() {
                            AppTools.requireLogin(requireActivity(), "menu")
                        }

                        override fun onProfile() {
                            AppTools.openAboutPage(requireActivity())
                        }

                        override fun onHome() {
                            AppTools.openSupportPage(requireActivity())
                        }

                        override fun onSettings() {
                            AppTools.openTipsPage(requireActivity())
                        }

                        override fun onHelp() {
                            AppTools.openMapPage(requireActivity(), "main_menu", "link")
                        }

                        override fun onShare() {
                            AppTools.openPageWithTitle(requireActivity(), "main_menu", "link")
                        }

                        override fun onRate() {
                            AppTools.openGeneralPage(requireActivity(), "main_menu", "link")
                        }

                        override fun onContact() {
                            onProfileRequested()

                        }

                        override fun onFavorites() {
                            AppTools.openAuthPage(requireActivity(), "main_menu", "link")
                        }

                        override fun onNotifications() {
                            AppTools.openSettings(requireActivity())
                        }

                        override fun onBookings() {
                            AppTools.openSocialPage(requireActivity(), "getJob_Menu", "link")
                        }

                        override fun onAbout() {
                            AppTools.openTermsPage(requireActivity())
                        }

                        override fun onSupport() {
                            AppTools.openFaqPage(requireActivity())
                        }

                        override fun onExtraAction(filter: Boolean, url: String, title: String, isPage: Boolean) {
                            // Passes the entry's url, title and flags straight to the web view
                            // page; the fourth argument is always false from here.
                            AppTools.openWebViewPage(requireActivity(), url, isPage, false, filter, title)
                        }
                    }
            )


        }
    }

    /**
     * Forwards load errors from HomeMainFragment to the host unchanged; the scroll flag becomes
     * shouldScroll.
     */
    override fun onLoadError(data: NetworkErrorData?, listId: Int, scroll: Boolean) {
        listener.onPageItemChanged(data, listId, scroll)
    }

}
