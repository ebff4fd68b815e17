/*
 * Shows the explore tab of the home screen: a strip of segment tabs paired with a sub-category
 * pager, and below it a vertical list of magazine carousels inside a nested scroll container.
 * onViewCreated binds the view and observes the view model's home data, and a successful result
 * builds the tabs and pager in initFrag, which then requests the magazine for the coords id in the
 * arguments. Tab taps switch the shared categoryTapped flag in the view model between expanded and
 * compressed tabs. When the position_magazine_top remote flag is on, that flag also animates the
 * magazine's top margin. onResume reloads the personal home, and with it the magazine, when the
 * location changed since onPause or AppTools.refreshHomePage is set.
 */
package easy.co.il.easy3.screens.home.explore

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BaseActivity
import easy.co.il.easy3.data.MagazineCarousel
import easy.co.il.easy3.data.Segment
import easy.co.il.easy3.databinding.ExploreBinding
import easy.co.il.easy3.managers.EasyLocationManager
import easy.co.il.easy3.managers.EasyRemoteConfigManager
import easy.co.il.easy3.network.Resource
import easy.co.il.easy3.network.Status
import easy.co.il.easy3.screens.home.HomeViewModel
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.AppUtils
import easy.co.il.easy3.utils.getPx
import org.koin.androidx.viewmodel.ext.android.viewModel

class ExploreFragment: Fragment() {

   /**
    * Threshold on the NestedScrollView scrollY past which the one-time scrolled-content event and
    * the rate-us popup fire.
    */
   private val MAGAZINE_ENGAGED_DY = 320
   /**
    * Negative margin, converted with getPx, that pulls the magazine up over the content above it
    * when position_magazine_top is on.
    */
   private val MAGAZINE_TOP_MARGIN = -180
   lateinit var binding: ExploreBinding
   lateinit var pagerAdapter : ExploreSegmentsAdapter
   private val viewModel: HomeViewModel by viewModel()
   private var magazineAdapter: MagazineAdapter? = null
   /**
    * Read when the fragment object is constructed, then refreshed in onPause so that onResume can
    * detect a location change.
    */
   var lastLocation: String = EasyLocationManager.getInstance().locationName
   /**
    * Keeps the scrolled-content event and the rate-us popup to at most once per fragment instance.
    */
   var magazineScrolledEventSent = false

   companion object {
      const val EXTRA_COORDS_ID = "extra_coords_id"
   }

   /**
    * This is an instance method, so a caller needs an existing fragment to call it. It returns a
    * new fragment whose arguments carry coordsId, which initFrag reads back.
    */
   fun newInstance(coordsId: Int): ExploreFragment {
      val bundle = Bundle()
      bundle.putInt(EXTRA_COORDS_ID, coordsId)
      val fragment = ExploreFragment()
      fragment.arguments = bundle
      return fragment
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View? {
      return inflater.inflate(R.layout.explore, container, false)
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      binding = ExploreBinding.bind(view)

      // Applies the raised position at startup, and changeMagazinePosition later animates between
      // this margin and 0.
      if (EasyRemoteConfigManager.getBoolean("position_magazine_top"
        )
      ) {
         // The cast requires the magazine's parent to be a LinearLayout; any other parent throws
         // ClassCastException.
         val params: LinearLayout.LayoutParams = binding.magazine.layoutParams as LinearLayout.LayoutParams
         params.topMargin = getPx(MAGAZINE_TOP_MARGIN)
         binding.magazine.layoutParams = params
      }
      setHomeObserver()
   }

   private fun fetchMagazine(coordsId: Int) {
      // Each call adds another observer tied to the view lifecycle. Both initFrag and
      // setPersonalHomeObserver call it, and each success rebuilds the magazine.
      getViewModel().getMagazine(coordsId).observe(viewLifecycleOwner,object:
         Observer<Resource<List<MagazineCarousel>>> {
         override fun onChanged(it: Resource<List<MagazineCarousel>>) {
            when (it.status) {
               Status.SUCCESS -> {
                  val data = it.data
                  if (data != null) {
                     // Carousels with a null or empty style are dropped, so three carousels where
                     // one has style "" produce two rows.
                     buildMagazine(data.filter { !it.style.isNullOrEmpty()})
                  } else {
                     // The problem is only recorded, and any magazine already shown stays as it
                     // is.
                     FirebaseCrashlytics.getInstance().recordException(Exception("getMagazine data = null"))
                  }
               }
               Status.ERROR -> {
                  FirebaseCrashlytics.getInstance().recordException(Exception(it.message))
               }
               Status.LOADING -> {
               }
            }
         }
      } )
   }

   override fun onPause() {
      super.onPause()
      lastLocation = EasyLocationManager.getInstance().locationName
      magazineAdapter?.stopAutoScroll()
   }

   override fun onResume() {
      super.onResume()

      // Either a changed location name or the refresh flag triggers a reload. The flag is cleared
      // right away, so the next resume does not reload unless something sets it again.
      if (lastLocation != EasyLocationManager.getInstance()
            .locationName || AppTools.refreshHomePage) {
         setPersonalHomeObserver()
         AppTools.refreshHomePage = false
      }

   }

   private fun initFrag(segments: ArrayList<Segment>) {
      pagerAdapter = ExploreSegmentsAdapter(this, segments)
      binding.subCategoriesPager.adapter = pagerAdapter
      // Keeps every page but one alive offscreen, with a floor of 1 because ViewPager2 rejects 0.
      // For example, 5 segments give a limit of 4, and 1 segment gives 0, which is raised to 1.
      binding.subCategoriesPager.offscreenPageLimit = (pagerAdapter.itemCount-1).coerceAtLeast(1)
      // The pager stays hidden until a tab tap runs handleFirstTabClick.
      binding.subCategoriesPager.visibility = View.INVISIBLE

      // The adapter is assigned above, before attach, because each tab's custom view comes from it
      // by position.
      TabLayoutMediator(binding.categoriesTabLayout, binding.subCategoriesPager) { tab, position ->
         tab.customView = pagerAdapter.getTabView(position)
      }.attach()

      binding.categoriesTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT)
      binding.categoriesTabLayout.setSelectedTabIndicator(null)
      binding.categoriesTabLayout.tabMode = TabLayout.MODE_SCROLLABLE

      binding.categoriesTabLayout.addOnTabSelectedListener(onTabSelectedListener)
      binding.categoriesTabLayout.tabGravity = TabLayout.GRAVITY_FILL

      // Falls back to -1 only when there are no arguments at all. A bundle without the key yields
      // 0.
      fetchMagazine(arguments?.getInt(EXTRA_COORDS_ID) ?: -1)
   }

   /**
    * ================================================
    *
    *    Observers
    *
    * ================================================
    */

   private fun setHomeObserver() {
      // Tabs are built only on success with data. An error whose message is "666" opens the
      // captcha screen, and any other message shows an error dialog.
      getViewModel().home.observe(viewLifecycleOwner, Observer {
         it?.let {
            when (it.status) {
               Status.SUCCESS -> {
                  val data = it.data
                  if (data != null) {
                     initFrag(data.segments)
                  }
               }
               Status.ERROR -> {
                  if (it.message == "666") {
                     (requireActivity() as BaseActivity).startCaptchaActivity()
                  } else
                     (requireActivity() as BaseActivity).showErrorDialog(
                        it.message
                     )
               }
               Status.LOADING -> {
               }
            }
         }
      })

      // When categoryTapped is true (tabs expanded), the magazine moves down to margin 0. When it
      // is false, the magazine moves back up to the negative margin.
      getViewModel().categoryTapped.observe(viewLifecycleOwner, Observer {
         if (EasyRemoteConfigManager.getBoolean("position_magazine_top"
           )
         ) {
            changeMagazinePosition(!it)
         }
      })
   }

   fun setPersonalHomeObserver() {
      // Only the coords density id of the personal home is used here, to refetch the magazine.
      getViewModel().getPersonalHome(requireContext()).observe(viewLifecycleOwner, Observer {
         it?.let {
            when (it.status) {
               Status.SUCCESS -> {
                  val data = it.data
                  if (data != null) {
                     fetchMagazine(data.coordsdensityid)
                  } else {
                     FirebaseCrashlytics.getInstance().recordException(Exception("getPersonalHome data = null"))
                  }
               }
               Status.ERROR -> {
                  (requireActivity() as BaseActivity).showErrorDialog(it.message)
               }
               Status.LOADING -> {
               }
            }
         }
      })
   }

   private fun buildMagazine(magazine: List<MagazineCarousel>) {
      // The layout manager and adapter are replaced on every build, and magazineAdapter is pointed
      // at the new adapter.
      binding.magazine.layoutManager = LinearLayoutManager(binding.magazine.context, LinearLayoutManager.VERTICAL, false)
      binding.magazine.adapter = MagazineAdapter(
         this,
         magazine
      )
      magazineAdapter = binding.magazine.adapter as MagazineAdapter

      // Setting the listener replaces any earlier one, so the checks below always use the latest
      // adapter.
      binding.nestedScrollContainer.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, _, scrollY, _, _ ->
         if (!magazineScrolledEventSent && scrollY > MAGAZINE_ENGAGED_DY) {
            Analytics.getInstance(getContext())
               .sendMixpanelEvent("homepage", "scrolled-content", true.toString())
            magazineScrolledEventSent = true
            AppUtils.showRateUsPopUp(requireActivity() as Activity)
         }

         // Auto scroll the last carousel once the bottom of the content is reached
         magazineAdapter?.let {
            it.latestRv?.let {recyclerView ->
               val diff = v.getChildAt(0).bottom - binding.nestedScrollContainer.height
               if (diff <= scrollY) {
                  // Runs on every scroll event at the bottom, passing the last carousel's item
                  // count and 4000 to the adapter. It relies on the adapter's magazine list being
                  // non-empty.
                  magazineAdapter!!.startAutoScroll(magazineAdapter!!.magazine[magazineAdapter!!.magazine.size-1].items.size, 4000, recyclerView)
               }
            }
         }
      })
   }

   /**
    * TabLayout
    */
   private val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
      // Any selection first expands the tabs if they are compressed, then restyles the newly
      // selected tab.
      override fun onTabSelected(tab: TabLayout.Tab) {
         handleFirstTabClick()
         pagerAdapter.setOnSelectView(tab)
       }

      override fun onTabUnselected(tab: TabLayout.Tab) {
         pagerAdapter.setUnSelectView(tab)
      }

      override fun onTabReselected(tab: TabLayout.Tab) {
         handleTabReSelected(tab)
      }
   }

   /**
    * Tapping the current tab again acts as a toggle. When expanded, every tab gets the selected
    * look, the pager hides and the flag clears. When compressed, the tap acts like a fresh
    * selection and expands.
    */
   private fun handleTabReSelected(tab: TabLayout.Tab) {
      if (viewModel.categoryTapped.value == true) {
         // Compressing top tabs
         for( i in 0 until binding.categoriesTabLayout.tabCount) {
            pagerAdapter.setOnSelectView( binding.categoriesTabLayout.getTabAt(i)!!)
         }
         binding.subCategoriesPager.visibility = View.INVISIBLE
         // Setting false fires the categoryTapped observer, which raises the magazine when remote
         // config allows.
         viewModel.categoryTapped.value = false
      } else {
         onTabSelectedListener.onTabSelected(tab)
      }
   }

   /**
    * Extending top tabs
    */
   private fun handleFirstTabClick(){
      // A null value is not equal to false, so nothing expands while categoryTapped holds no value
      // yet.
      if (viewModel.categoryTapped.value == false) {
         for( i in 0 until binding.categoriesTabLayout.tabCount) {
            pagerAdapter.setUnSelectView( binding.categoriesTabLayout.getTabAt(i)!!)
         }
         viewModel.categoryTapped.value = true
         binding.subCategoriesPager.visibility = View.VISIBLE
      }
   }

   private fun changeMagazinePosition(toTop: Boolean) {
      val newTopMargin = if (toTop) getPx(MAGAZINE_TOP_MARGIN) else 0
      // The start margin is captured once, so the animation runs from the current margin, even
      // partway through an earlier animation.
      val startTopMargin = (binding.magazine.layoutParams as LinearLayout.LayoutParams).topMargin
      val anim: Animation = object : Animation() {
         override fun applyTransformation(
            interpolatedTime: Float,
            t: Transformation?
         ) {
            val params =
               binding.magazine.layoutParams as LinearLayout.LayoutParams
            // Interpolates from the current margin toward the target.
            params.topMargin = (startTopMargin + (newTopMargin - startTopMargin) * interpolatedTime).toInt()
            // Reassigning the layout params requests a new layout on each animation frame.
            binding.magazine.layoutParams = params
         }
      }
      anim.duration = 200
      binding.magazine.startAnimation(anim)
   }


   private fun getViewModel(): HomeViewModel {
      return viewModel
   }

}
