/*
 * Shows one of a user's profile lists in a RecyclerView, either businesses or saved lists,
 * depending on an integer list type. The type, both item lists, and the public and locked flags
 * arrive as arguments and are read in `onViewCreated`. `onActivityCreated` runs after that, so it
 * can use them. It first sets up the empty-state panel, then attaches one of two adapters. Type 2
 * gets a list adapter over `lists`; all other types get a review adapter over `profileItems`.
 */
package easy.co.il.easy3.screens.profile

import app.profile.adapter.ProfileListAdapter
import app.profile.adapter.ProfileReviewAdapter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.ui.binding.AbstractBubbleListBinding
import app.catalog.ui.LineDividerDecoration
import app.catalog.ui.SpacingDecoration
import easy.co.il.easy3.R
import easy.co.il.easy3.views.Bubble
import app.ui.AppTools

// ─────────────────────────────  ProfileListFragment  ───────────────────────────

class ProfileListFragment : Fragment() {

    /**
     * Bound in `onViewCreated`; `onActivityCreated` relies on it already being set.
     */
    private lateinit var binding: AbstractBubbleListBinding

    // Adapters
    private lateinit var profileAdapter: ProfileReviewAdapter
    /**
     * Only one of the two adapters is initialized, depending on `listType`; reading the other
     * would throw because both are `lateinit`.
     */
    private lateinit var listAdapter: ProfileListAdapter

    // Data sources
    private var profileItems: ArrayList<Parcelable> = arrayListOf()
    /**
     * `lists` is used only for type 2; `profileItems` backs types 0, 1 and 3.
     */
    private var lists: ArrayList<Parcelable> = arrayListOf()

    // Passed in arguments:
    private var listType = 0
    /**
     * True when the profile is someone else's; it selects the wording of the empty states.
     */
    private var isPublic = false
    /**
     * Together with `isPublic`, this shows the locked-profile panel whatever the list contents.
     */
    private var isLocked = false

    // ───────────────────────────────  Lifecycle  ───────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_rows_bubble, null)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = AbstractBubbleListBinding.bind(view)

        // Without arguments, all fields keep their defaults: empty lists, type 0, and both flags
        // false.
        arguments?.let { args ->
            lists = args.getParcelableArrayList(LISTS_EXTRA) ?: arrayListOf()
            profileItems = args.getParcelableArrayList(PROFILE_ITEMS_EXTRA) ?: arrayListOf()
            listType = args.getInt("list-type", 0)
            isPublic = args.getBoolean(IS_PUBLIC_EXTRA, false)
            isLocked = args.getBoolean(IS_LOCKED_EXTRA, false)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Re-reads the type from the same "list-type" key used by `newInstance`, overwriting the
        // value read in `onViewCreated`.
        listType = requireArguments().getInt("list-type", 0)
        // Runs before the adapter is attached; it depends only on the argument data already
        // loaded.
        updateEmptyState()

        binding.profileRecycler.apply {
            layoutManager = LinearLayoutManager(requireContext())
        }

        if (listType == 2) {
            binding.profileRecycler.apply {
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                listAdapter = ProfileListAdapter(requireActivity(), lists)
                adapter = listAdapter

                // `px4` holds 8dp in pixels and `px8` holds 16dp; they set item spacing and
                // horizontal padding.
                val px4 = AppTools.dpToPx(resources, 8)
                val px8 = AppTools.dpToPx(resources, 16)
                addItemDecoration(SpacingDecoration(px4))
                // Keeps the recycler's existing bottom padding and replaces the other three sides.
                setPadding(px8, px4, px8, binding.profileRecycler.paddingBottom)
            }
        } else {
            // The review adapter also receives the list type, the public flag and the recycler
            // itself.
            profileAdapter = ProfileReviewAdapter(
                requireActivity(),
                listType,
                profileItems,
                isPublic,
                binding.profileRecycler
            )
            binding.profileRecycler.adapter = profileAdapter
            binding.profileRecycler.addItemDecoration(LineDividerDecoration(requireContext()))
        }
    }

    // ──────────────────────────────  UI helpers  ───────────────────────────────

    private fun updateEmptyState() {
        val title = binding.emptyState.findViewById<TextView>(R.id.emptyTitle)
        val text: Bubble = binding.emptyState.findViewById(R.id.emptyText)
        val icon  = binding.emptyState.findViewById<ImageView>(R.id.imageView5)

        // A locked public profile always shows the lock panel and returns early, even if items
        // exist.
        if (isPublic && isLocked) {
            title.setText(R.string.private_profile_hidden)
            text.visibility = View.GONE
            icon.setImageResource(R.drawable.baseline_lock_24)
            icon.setBackgroundResource(R.drawable.round_border_dark_js)
            icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            val px = AppTools.dpToPx(requireContext().resources, 32)
            icon.setPadding(px, px, px, px)
            binding.emptyState.visibility = View.VISIBLE
            return
        }

        // Show the default empty state by list type:
        when (listType) {
            0 -> {
                if (profileItems.size == 0) {
                    if (isPublic) {
                        title.setText(R.string.public_on_go_empty)
                        text.visibility = View.GONE
                    } else {
                        title.setText(R.string.my_on_go_empty)
                        text.setText(getString(R.string.my_visits_empty_des))
                        text.visibility = View.VISIBLE
                    }
                    icon.setImageResource(R.drawable.ic_places_pic)
                    binding.emptyState.visibility = View.VISIBLE
                }
            }
            1 -> {
                if (profileItems.size == 0) {
                    if (isPublic) {
                        title.setText(R.string.public_saved_empty)
                        text.visibility = View.GONE
                    } else {
                        title.setText(R.string.my_saved_empty)
                        text.setText(getString(R.string.my_saved_empty_des))
                        text.visibility = View.VISIBLE
                    }
                    icon.setImageResource(R.drawable.empty_saved)
                    binding.emptyState.visibility = View.VISIBLE
                }
            }
            2 -> {
                if (lists.size == 0) {
                    if (isPublic) {
                        title.setText(R.string.public_lists_empty)
                        text.visibility = View.GONE
                    } else {
                        title.setText(R.string.my_lists_empty)
                        text.setText(getString(R.string.my_lists_empty_des))
                        text.visibility = View.VISIBLE
                    }
                    icon.setImageResource(R.drawable.ic_saved_chosen)
                    binding.emptyState.visibility = View.VISIBLE
                }
            }
            // Type 3 has no public or private variant and leaves the description's visibility
            // unchanged.
            3 -> {
                if (profileItems.size == 0) {
                    title.setText(R.string.my_profile_favorites_empty)
                    text.setText(getString(R.string.my_favorites_empty_des))
                    icon.setImageResource(R.drawable.ic_profile_channels)
                    binding.emptyState.visibility = View.VISIBLE
                }
            }
        }
    }

    // ────────────────────────────────  Factory  ────────────────────────────────

    companion object {
        const val LISTS_EXTRA         = "lists"
        const val PROFILE_ITEMS_EXTRA = "profile_items"
        const val IS_PUBLIC_EXTRA     = "is_public"
        const val IS_LOCKED_EXTRA     = "is_locked"

        /**
         * `lists` and `profileItems` accept any parcelable subtype; `onViewCreated` reads them
         * back into the two fields.
         */
        fun newInstance(
            isPublic: Boolean,
            isLocked: Boolean,
            listType: Int,
            lists: ArrayList<out Parcelable>,
            profileItems: ArrayList<out Parcelable>
        ): ProfileListFragment = ProfileListFragment().apply {
            arguments = Bundle().apply {
                putBoolean(IS_PUBLIC_EXTRA, isPublic)
                putBoolean(IS_LOCKED_EXTRA, isLocked)
                putInt("list-type", listType)
                putParcelableArrayList(LISTS_EXTRA, lists)
                putParcelableArrayList(PROFILE_ITEMS_EXTRA, profileItems)
            }
        }
    }
}
