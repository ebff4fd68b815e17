/*
 * Shows the user's favorites or history as two three-column grids inside a ViewSwitcher; the mode
 * comes from the fragment-type argument. onViewCreated binds the layout. initView then reads the
 * argument and sets the layout managers. In favorites mode it wires the parent's top-bar tabs that
 * flip between the business and category grids; in history mode it sets the history empty-state
 * image and text. On each onResume the matching view-model LiveData is observed. Success hands the
 * Personal data to setUpView, which builds HomeCardsAdapter instances and toggles the empty-state
 * views, while errors show the activity's error dialog.
 */
package easy.co.il.easy3.screens.home.personal

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.color.MaterialColors
import com.google.firebase.crashlytics.FirebaseCrashlytics

import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BaseActivity
import easy.co.il.easy3.data.Personal
import easy.co.il.easy3.databinding.PersonalHomeBinding
import easy.co.il.easy3.network.Status
import easy.co.il.easy3.screens.home.HomeMainFragment
import easy.co.il.easy3.views.Bubble

import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalFragment : Fragment() {

    private val LOG_TAG = "PersonalFragment"

    /**
     * Holds the favorites tab currently shown (TYPE_BIZ or TYPE_CAT). It stays -1 until initView
     * runs in favorites mode and is never used in history mode.
     */
    private var currentFavType = -1

    private lateinit var binding: PersonalHomeBinding

    /**
     * Rebuilt on every setUpView call. History data also goes into bizAdapter and shares the
     * business grid.
     */
    private var bizAdapter: HomeCardsAdapter? = null
    private var catAdapter: HomeCardsAdapter? = null

    /**
     * Overwritten from the arguments in initView. This happens in onViewCreated, which comes
     * before onResume and therefore before setupObservers reads it.
     */
    private var fragType = TYPE_FAVORITES

    private val viewModel: PersonalViewModel by viewModel()

    companion object {
        // TYPE_FAVORITES and TYPE_HISTORY select the fragment mode, while TYPE_BIZ and TYPE_CAT
        // name the two favorites tabs. Both pairs reuse 0 and 1, but they are compared only within
        // their own pair.
        const val TYPE_FAVORITES = 0
        const val TYPE_HISTORY = 1

        const val ARG_FRAGMENT_TYPE = "fragment_type"
        const val TYPE_BIZ = 0
        const val TYPE_CAT = 1
    }

    fun newInstance(type: Int): PersonalFragment {
        val args = Bundle()
        args.putInt(ARG_FRAGMENT_TYPE, type)
        val fragment = PersonalFragment()
        fragment.arguments = args
        return fragment
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.personal_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is lateinit, so it must be assigned before initView uses it; any earlier access
        // throws.
        binding = PersonalHomeBinding.bind(view)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Observing here means fragType is already read from the arguments. It also means
        // getFavorites or getHistory is called again on every resume.
        setupObservers()
    }

    private fun setupObservers() {
        when (fragType) {
            TYPE_FAVORITES -> {
                viewModel.getFavorites(requireContext()).observe(viewLifecycleOwner, Observer {
                    when (it.status) {
                        Status.SUCCESS -> {
                            // A success result with null data is reported to Crashlytics as a
                            // non-fatal exception, and the grids are left unchanged.
                            if (it.data != null)
                                setUpView(it.data)
                            else FirebaseCrashlytics.getInstance()
                                .recordException(Exception("getFavorites data = null"))
                        }
                        // The cast requires the host activity to be a BaseActivity; any other host
                        // throws ClassCastException.
                        Status.ERROR -> {
                            (requireActivity() as BaseActivity).showErrorDialog(it.message)
                        }
                        else -> {}
                    }
                })

            }
            TYPE_HISTORY -> {
                viewModel.getHistory(requireContext()).observe(viewLifecycleOwner, Observer {
                    when (it.status) {
                        Status.SUCCESS -> {
                            if (it.data != null)
                                setUpView(it.data)
                            else FirebaseCrashlytics.getInstance()
                                .recordException(Exception("getHistory data = null"))
                        }
                        Status.ERROR -> {
                            (requireActivity() as BaseActivity).showErrorDialog(it.message)
                        }
                        else -> {}
                    }
                })

            }
        }
    }

    private fun initView() {

        // biz favorites
        binding.recyclerViewBiz.layoutManager =
            GridLayoutManager(requireActivity().applicationContext, 3)

        binding.recyclerViewCat.layoutManager =
            GridLayoutManager(requireActivity().applicationContext, 3)

        // requireArguments throws if no Bundle was set. If the key is missing, getInt returns 0,
        // which is TYPE_FAVORITES.
        fragType = requireArguments().getInt(ARG_FRAGMENT_TYPE)

        // favorites
        if (fragType == TYPE_FAVORITES) {

            //init switcher
            currentFavType = TYPE_BIZ

            // shortcuts & favs
            val goShortCuts =
                (parentFragment as HomeMainFragment).getTopBar().findViewById<TextView>(
                    R.id.go_shortcuts
                )
            val goFavBiz = (parentFragment as HomeMainFragment).getTopBar().findViewById<TextView>(
                R.id.go_saved_biz
            )

            goShortCuts.setOnClickListener {
                // The guard makes a tap on the already active tab do nothing, which keeps
                // currentFavType in step with the ViewSwitcher. For example, starting on biz, a
                // tap on shortcuts sets CAT and calls showNext once, and a second tap changes
                // nothing.
                if (currentFavType == TYPE_BIZ) {
                    currentFavType = TYPE_CAT
                    // tab switch style (theme)
                    goShortCuts.setBackgroundResource(R.drawable.rounded_corners_favs)
                    goShortCuts.setTextColor(
                        MaterialColors.getColor(
                            goShortCuts,
                            R.attr.colorPrimaryDark,
                            Color.GRAY
                        )
                    )
                    // The inactive tab loses its rounded background and takes the theme's
                    // background colour.
                    goFavBiz.setBackgroundResource(android.R.color.transparent)
                    goFavBiz.setTextColor(
                        MaterialColors.getColor(
                            goFavBiz,
                            R.attr.backgroundColor,
                            Color.WHITE
                        )
                    )
                    // do switch
                    binding.viewSwitcher.showNext()
                }
            }

            goFavBiz.setOnClickListener {
                if (currentFavType == TYPE_CAT) {
                    currentFavType = TYPE_BIZ
                    // tab switch style (theme)
                    goFavBiz.setBackgroundResource(R.drawable.rounded_corners_favs)
                    goFavBiz.setTextColor(
                        MaterialColors.getColor(
                            goFavBiz,
                            R.attr.colorPrimaryDark,
                            Color.GRAY
                        )
                    )
                    goShortCuts.setBackgroundResource(android.R.color.transparent)
                    goShortCuts.setTextColor(
                        MaterialColors.getColor(
                            goFavBiz,
                            R.attr.backgroundColor,
                            Color.MAGENTA
                        )
                    )
                    // do switch
                    binding.viewSwitcher.showPrevious()
                }
            }

        }

        // history
        if (fragType == TYPE_HISTORY) {
            // The empty-state views inside the switcher get history-specific content, while
            // favorites mode keeps the layout's defaults.
            val noImg = binding.viewSwitcher.findViewById<ImageView>(R.id.no_results_img)
            val noTxt = binding.viewSwitcher.findViewById<Bubble>(R.id.no_results_txt)

            noImg.setImageResource(R.drawable.ic_empty_history)
            noTxt.setText(R.string.no_history)
        }

    }

    fun setUpView(personalData: Personal) {

        // The favorites block and the history block can both run. A non-empty history then
        // replaces the bizAdapter that the favorites block set.
        if (personalData.favorites != null) {
            bizAdapter = HomeCardsAdapter(requireActivity(), personalData.favorites?.biz)
            binding.recyclerViewBiz.adapter = bizAdapter

            catAdapter = HomeCardsAdapter(requireActivity(), personalData.favorites?.categories)
            binding.recyclerViewCat.adapter = catAdapter

            // The empty state depends on null, not on size. An empty but non-null biz list hides
            // noResults and shows an empty grid.
            if (personalData.favorites?.biz != null) {
                binding.noResults.visibility = View.GONE
            } else {
                binding.noResults.visibility = View.VISIBLE
            }

            if (personalData.favorites?.categories != null) {
                binding.noShortcuts.visibility = View.GONE
            } else {
                binding.noShortcuts.visibility = View.VISIBLE
            }

        }

        // The elvis operator binds tighter than the comparison, so this reads as (size ?: 0) > 0.
        // For example, a null history gives 0 > 0, which is false, so the else branch runs.
        if (personalData.history?.size ?: 0 > 0) {
            bizAdapter = HomeCardsAdapter(requireActivity(), personalData.history)
            binding.recyclerViewBiz.adapter = bizAdapter
            binding.noResults.visibility = View.GONE
        } else {
            // In favorites mode the visibility set above is left as it is. In history mode
            // noResults shows only when bizAdapter is missing or has no items. An adapter kept
            // from an earlier call with, say, 3 history items keeps it hidden.
            if (fragType == TYPE_HISTORY) {
                if (bizAdapter == null || bizAdapter!!.itemCount == 0)
                    binding.noResults.visibility = View.VISIBLE
            }
        }

    }

}
