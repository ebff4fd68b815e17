/*
 * Shows a user profile screen: a header with picture, name, score and badges, a row of chips, and
 * a pager whose pages are the profile's lists. The arguments read in onViewCreated decide whether
 * this is a public profile (a non-empty uid) or the user's own, and which page opens first. Each
 * onResume asks ProfileViewModel for the profile, and every successful result rebuilds the header,
 * chips and pager from viewModel.profile. Chips and pager stay in step: a checked chip moves the
 * pager, and a selected page checks the chip at the same index.
 */
package easy.co.il.easy3.screens.profile

import app.base.BaseActivity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.chip.Chip
import com.google.android.material.color.MaterialColors
import app.ui.binding.PagerScreenBinding
import app.ui.binding.ProgressItemBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.profile.model.ProfileModel
import app.network.ResourceStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.Analytics
import app.ui.AppTools
import app.ui.loadBorderedCircle
import app.profile.adapter.ProfileViewModel

class ProfileFragment : Fragment(), FamiliarFragment.FamiliarCountListener {
    private val tag = ProfileFragment::class.java.simpleName

    private lateinit var binding: PagerScreenBinding

    /**
     * An empty uid means the user's own profile, and it is passed as is to updateProfile.
     */
    private var publicUid = ""
    var publicProfile = false
        private set
    /**
     * Chip index of the page to open first; -1 means no preset page.
     */
    var pageType = -1
        private set
    private var listCategory = ""
    private var fromRedirect = false
    private var scrollPending = false

    private val viewModel: ProfileViewModel by viewModel()

    /**
     * Chip view ids in chip order, so a pager position maps to chipIds[position] and a checked id
     * maps back through indexOf.
     */
    private var chipIds = ArrayList<Int>()

    /**
     * Badge views added to headerLayout on the last render, kept so a later render can remove them
     * before adding fresh ones.
     */
    private val badgeViews = ArrayList<View>()

    private val pageListener = PageChangeListener()

    private fun hideOverlay() {
        binding.emptyContainer.visibility = View.GONE
    }

    private fun hideActivityHeader() {
        val header = requireActivity().findViewById<View>(R.id.toolbarTitle)
        if (header != null) {
            header.visibility = View.GONE
        }
    }

    /**
     * populate the bottom item badges in the profile header
     */
    private fun populateBadges() {
        val badges = viewModel.profile.badges

        // renderContent runs on every successful load, including after each onResume, so old
        // badges are removed first to avoid duplicates.
        for (old in badgeViews) {
            binding.headerLayout.removeView(old)
        }
        badgeViews.clear()

        if (badges != null) {
            val badgeCount = badges.size

            for (i in 0 until badgeCount) {
                val badgeView: ProgressItemBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(requireContext()),
                    R.layout.progress_item,
                    binding.headerLayout, false
                )
                // Only levels 1 to 3 set an icon; any other level keeps whatever image the
                // progress_item layout gives.
                if (badges[i].level == 3) {
                    badgeView.iconView.setImageResource(R.drawable.lev_icon_3)
                }
                if (badges[i].level == 2) {
                    badgeView.iconView.setImageResource(R.drawable.lev_icon_2)
                }
                if (badges[i].level == 1) {
                    badgeView.iconView.setImageResource(R.drawable.lev_icon_1)
                }
                badgeView.labelView.text = badges[i].text
                if (badges[i].gained) {
                    badgeView.rootLayout.alpha = 1F
                    badgeView.progressBar.visibility = View.GONE
                } else {
                    // An unearned badge is dimmed and shows its progress scaled by 20, so a
                    // progress of 3 fills the bar to 60.
                    badgeView.rootLayout.alpha = .4F
                    badgeView.progressBar.progress = badges[i].progress * 20
                    badgeView.progressBar.visibility = View.VISIBLE
                }

                binding.headerLayout.addView(badgeView.getRoot())
                badgeViews.add(badgeView.getRoot())
            }

            /* reposition the badges so the first one is on the right */
            if (AppTools.isHebrew()) {
                // Posted so the scroll runs after the new badges are laid out, when the full width
                // is known.
                binding.tabScroll.post {
                    binding.tabScroll.fullScroll(View.FOCUS_RIGHT)
                }
            }
        }
    }

    private fun populateChips() {
        chipLabels.clear()

        // The own profile gets five chips (familiar, reviews, pictures, lists, places) and a
        // public one gets three (reviews, pictures, lists); this order must match mapTabIndex and
        // TabPagerAdapter.
        if (!publicProfile) {
            // A positive count is shown before the label, e.g. 7 reviews gives "7 " plus the
            // reviews label; zero shows the bare label.
            if (viewModel.profile.familiar.size > 0) {
                chipLabels.add(viewModel.profile.familiar.size.toString() + " " + getString(R.string.familiar_label))
            } else {
                chipLabels.add(getString(R.string.familiar_label))
            }

            if (viewModel.profile.reviewcount > 0) {
                chipLabels.add(viewModel.profile.reviewcount.toString() + " " + getString(R.string.reviews_label))
            } else {
                chipLabels.add(getString(R.string.reviews_label))
            }

            if (viewModel.profile.piccount > 0) {
                chipLabels.add(viewModel.profile.piccount.toString() + " " + getString(R.string.pics_label))
            } else {
                chipLabels.add(getString(R.string.pics_label))
            }

            if (viewModel.profile.listcount > 0) {
                chipLabels.add(viewModel.profile.listcount.toString() + " " + getString(R.string.lists_label))
            } else {
                chipLabels.add(getString(R.string.lists_label))
            }

            if (viewModel.profile.editcount > 0) {
                chipLabels.add(viewModel.profile.editcount.toString() + " " + getString(R.string.places_label))
            } else {
                // Unlike the other chips, a count of zero or less is written after the label
                // instead of being dropped.
                chipLabels.add(getString(R.string.places_label) + " " + viewModel.profile.editcount.toString())
            }
        } else {
            if (viewModel.profile.reviewcount > 0) {
                chipLabels.add(viewModel.profile.reviewcount.toString() + " " + getString(R.string.reviews_label))
            } else {
                chipLabels.add(getString(R.string.reviews_label))
            }

            if (viewModel.profile.piccount > 0) {
                chipLabels.add(viewModel.profile.piccount.toString() + " " + getString(R.string.pics_label))
            } else {
                chipLabels.add(getString(R.string.pics_label))
            }

            if (viewModel.profile.listcount > 0) {
                chipLabels.add(viewModel.profile.listcount.toString() + " " + getString(R.string.lists_label))
            } else {
                chipLabels.add(getString(R.string.lists_label))
            }
        }

        // Chips and their ids are rebuilt together so that list indexes keep matching chip
        // positions.
        binding.profileChips.removeAllViews()
        chipIds.clear()

        for (label in chipLabels) {
            val chip = Chip(context, null, R.attr.filterChipStyle).apply {
                text = label
            }
            binding.profileChips.addView(chip)
            chipIds.add(chip.id)
        }
        // Checking a chip moves the pager to the chip's index with a smooth scroll.
        binding.profileChips.setOnCheckedChangeListener { _, checkedId ->
            binding.contentPager.setCurrentItem(
                chipIds.indexOf(checkedId), true
            )
        }
        // At least three labels are always added above, so first() has an element; the first chip
        // starts checked.
        binding.profileChips.check(chipIds.first())
    }

    /**
     * when the data has loaded, we fill the views
     */
    private fun renderContent() {
        // populateChips must run before setupPager, because the adapter's page count is read from
        // the number of chips.
        setupHeaderActions()
        bindProfileInfo()
        populateBadges()
        populateChips()
        setupPager()
        logProfileView()
        hideActivityHeader()
        hideOverlay()
    }

    private fun setupHeaderActions() {
        if (!publicProfile) {
            binding.searchButton.visibility = View.VISIBLE
            binding.searchButton.setOnClickListener { AppTools.openSettings(activity) }
        }
    }

    private fun bindProfileInfo() {
        val image = viewModel.profile.userimg
        val name = viewModel.profile.username
        // The join date, when present, gets the profile_alert string as a prefix; otherwise since
        // stays empty and titleText is left unchanged.
        val since: String = if (!TextUtils.isEmpty(viewModel.profile.usersince)) {
            "${getString(R.string.profile_alert)} ${viewModel.profile.usersince}"
        } else {
            ""
        }
        val score = viewModel.profile.score

        // The score text is only set and shown for a positive score; otherwise countText keeps its
        // layout state.
        if (score > 0) {
            binding.countText.text = "$score \u05e0\u05e7\u05f3"
            binding.countText.visibility = View.VISIBLE
        }

        if (!TextUtils.isEmpty(image)) {
            binding.userPic.loadBorderedCircle(
                model = image,
                borderWidth = 3f,
                borderColor = MaterialColors.getColor(binding.root, R.attr.profile_background, Color.WHITE)
            )
            binding.userPic.setPadding(0, 0, 0, 0)
        }

        if (!TextUtils.isEmpty(name)) {
            binding.footerText.text = name
        } else {
            binding.footerText.text = ""
        }

        if (!since.equals("", ignoreCase = true)) {
            binding.titleText.text = since
        }

        // The lock logo appears only on the user's own profile when it is locked.
        binding.logoImage.visibility =
            if (publicProfile || !viewModel.profile.locked) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
    }

    private fun setupPager() {
        // Cleared so the first page selection after a rebuild applies pageType again.
        scrollPending = false
        binding.contentPager.adapter = TabPagerAdapter()
        binding.contentPager.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        // Swiping is turned off, so pages change only through the chips or selectPage.
        binding.contentPager.isUserInputEnabled = false
        registerPageListener()
        // After 100 ms the category row is scrolled to its right end.
        binding.categoryScroll.postDelayed(this::scrollToTopDelayed, 100L)
    }

    private fun logProfileView() {
        val attributes = arrayOf(
            "loaded", "public"
        )
        val values = arrayOf(
            "true", if (publicProfile) "true" else "false"
        )
        Analytics.getInstance(requireContext())
            .trackMixpanelArrays("profile", attributes, values)
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * On the first selection after setupPager, a preset pageType redirects the call to that
         * page's chip. On the own profile it shifts by one for the familiar tab, so pageType 1
         * becomes position 2.
         */
        override fun onPageSelected(position: Int) {
            if (!scrollPending) {
                scrollPending = true
                if (pageType != -1) {
                    onPageSelected(if (publicProfile) pageType else pageType + 1)
                    return
                }
            }

            // The callback is detached while the chip is checked, so the pager move that the chip
            // listener causes does not come back into this method.
            binding.contentPager.unregisterOnPageChangeCallback(this)
            binding.profileChips.check(chipIds[position])
            binding.contentPager.registerOnPageChangeCallback(this)
            super.onPageSelected(position)
        }
    }

    /**
     * Unregistering first keeps repeated renders from attaching the same listener twice.
     */
    private fun registerPageListener() {
        binding.contentPager.unregisterOnPageChangeCallback(pageListener)
        binding.contentPager.registerOnPageChangeCallback(pageListener)
    }

    private fun scrollToTopDelayed() {
        binding.categoryScroll.fullScroll(View.FOCUS_RIGHT)
    }

    /**
     * Jumps to a page without animation; -1 is ignored, as in the arguments.
     */
    fun selectPage(id: Int) {
        if (id != -1) {
            binding.contentPager.setCurrentItem(id, false)
        }
    }

    /**
     * Called by FamiliarFragment with a new count and written into the first chip's label, e.g. 4
     * gives "4 " plus the familiar label; zero or less shows the bare label.
     */
    override fun onRemainingChanged(remaining: Int) {
        if (binding.profileChips.childCount > 0) {
            val chip = binding.profileChips[0] as Chip
            if (remaining > 0) {
                chip.text = "$remaining ${getString(R.string.familiar_label)}"
            } else {
                chip.text = getString(R.string.familiar_label)
            }
        }
    }

    private inner class TabPagerAdapter : FragmentStateAdapter(this@ProfileFragment) {
        override fun createFragment(position: Int): Fragment {
            val fragment: Fragment

            // On the own profile page 0 is the familiar list; every other page becomes a
            // ProfileListFragment for the type mapTabIndex gives.
            if (position == 0 && !publicProfile) {
                fragment = FamiliarFragment.newInstance(viewModel.profile.familiar)
            } else {
                val type = mapTabIndex(position)

                var profileItems: ArrayList<ProfileModel.ProfileItem> = ArrayList()
                // Type 2 (lists) gets no items; every page receives the lists separately, and a
                // null collection becomes an empty list.
                when (type) {
                    0 -> profileItems = viewModel.profile.reviews ?: ArrayList()
                    1 -> profileItems = viewModel.profile.pics ?: ArrayList()
                    3 -> profileItems = viewModel.profile.edits ?: ArrayList()
                }

                val profileLists = viewModel.profile.lists ?: ArrayList()
                fragment = ProfileListFragment.newInstance(
                    publicProfile, viewModel.profile.locked, type, profileLists, profileItems
                )
            }
            return fragment
        }

        /**
         * The page count follows the chips, so there are five pages for the own profile and three
         * for a public one.
         */
        override fun getItemCount(): Int {
            return binding.profileChips.childCount
        }
    }

    /**
     * Maps a tab position to the list type shown on that tab,
     * since the profile fragment has different tabs for the public and local user
     */
    private fun mapTabIndex(position: Int): Int {
        // A public profile has no familiar tab, so positions map straight through; on the own
        // profile each position after the first maps to one less.
        return if (publicProfile) {
            when (position) {
                0 -> 0 // reviews
                1 -> 1 // photos
                2 -> 2 // lists
                else -> position
            }
        } else {
            when (position) {
                1 -> 0 // reviews
                2 -> 1 // photos
                3 -> 2 // lists
                4 -> 3 // places
                else -> position
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The status bar takes the theme's colorPrimaryDark, falling back to gray when the
        // attribute is not set.
        activity?.window?.statusBarColor =
            MaterialColors.getColor(requireContext(), R.attr.colorPrimaryDark, Color.GRAY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.profile_fragment_main, container, false)

    override fun onResume() {
        super.onResume()

        // The observer runs for each status the view model reports. Only a SUCCESS carrying a
        // ProfileModel.Profile triggers a render, and renderContent then reads viewModel.profile
        // rather than data.
        viewModel.updateProfile(requireContext(), publicUid).observe(viewLifecycleOwner, {
            it?.run {
                when (status) {
                    ResourceStatus.SUCCESS -> {
                        if (data is ProfileModel.Profile) {
                            renderContent()
                        }
                    }

                    ResourceStatus.LOADING -> {
                        // Loading shows the same overlay that hideOverlay hides once content is
                        // rendered.
                        showProgress()
                    }

                    ResourceStatus.ERROR -> {
                        //show error message
                        (requireActivity() as BaseActivity).showErrorMessage(message)
                    }
                }
            }
        })
    }

    private fun showProgress() {
        binding.emptyContainer.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is set here, so the render methods can only run after onViewCreated.
        binding = PagerScreenBinding.bind(view)
        arguments?.let {
            publicUid = it.getString("public-uid", "")
            // A public profile is one opened with a non-empty uid.
            publicProfile = !TextUtils.isEmpty(publicUid)
            pageType = it.getInt("page-type", -1)
            listCategory = it.getString("list-category", "")
            fromRedirect = it.getBoolean("from-redirect", false)
        }

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private val chipLabels = ArrayDeque<String>()

    companion object Factory {

        const val LIST_TYPE_KEY = "list-type"

        // The keys written here are the ones onViewCreated reads back, and each default matches
        // the fallback used there.
        fun newInstance(
            publicUID: String = "",
            pageType: Int = -1,
            defaultCategory: String = "",
            fromRedirect: Boolean = false
        ) = ProfileFragment().apply {
            arguments = Bundle().apply {
                putString("public-uid", publicUID)
                putInt("page-type", pageType)
                putString("list-category", defaultCategory)
                putBoolean("from-redirect", fromRedirect)
            }
        }
    }
}
