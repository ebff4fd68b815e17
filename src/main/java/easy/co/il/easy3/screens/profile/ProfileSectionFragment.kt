/*
 * Shows one profile list section, built from a Bundle of flags and two parcelable lists packed by
 * newInstance. onViewCreated binds the layout and copies the arguments into fields.
 * onActivityCreated then uses those fields to fill the empty-state view, and picks an adapter and
 * item decoration by list type. Type 2 feeds lists to ProfileTopListsAdapter, and every other type
 * feeds profileItems to ProfileListAdapter. The fragment lifecycle runs onViewCreated first, which
 * setUpNoResultsView needs, because it reads the fields that onViewCreated fills.
 */
package easy.co.il.easy3.screens.profile

import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import easy.co.il.easy3.R
import easy.co.il.easy3.databinding.ProfileSectionBinding
import easy.co.il.easy3.screens.profile.model.ProfileModel
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.views.Bubble
import easy.co.il.easy3.views.ProfileItemDecorator
import easy.co.il.easy3.views.VerticalSpaceItemDecoration

/**
 * Shows one section of the Profile screen: reviews, photos, top lists or edits
 */
class ProfileSectionFragment : Fragment() {
	/**
	 * Set in onViewCreated; being lateinit, reading it before then throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var binding: ProfileSectionBinding
	/**
	 * Only one of these two adapters is created, chosen by listType; the other stays null.
	 */
	var profileAdapter: ProfileListAdapter? = null
	var profileTopListsAdapter: ProfileTopListsAdapter? = null
	/**
	 * Stays 0 when the argument is absent.
	 */
	private var listType: Int = 0
	private var isPublic = false
	private var isLocked = false
	/**
	 * These start empty and stay empty if the argument is missing, so the size checks below then
	 * show the empty state.
	 */
	private var profileItems = ArrayList<ProfileModel.ProfileItem>()
	private var lists = ArrayList<ProfileModel.ProfileList>()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflating with a null parent means the root's layout_ attributes are not resolved
		// against the container.
		return inflater.inflate(R.layout.profile_section, null)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding = ProfileSectionBinding.bind(view)

		// With no arguments every field keeps its default.
		arguments?.let {
			// A missing key returns null, which is replaced by an empty list.
			lists = it.getParcelableArrayList(LISTS_EXTRA) ?: ArrayList()
			profileItems = it.getParcelableArrayList(PROFILE_ITEMS_EXTRA) ?: ArrayList()
			listType = it.getInt("list-type", 0)
			isPublic = it.getBoolean(IS_PUBLIC_EXTRA, false)
			isLocked = it.getBoolean(IS_LOCKED_EXTRA, false)
		}
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		// requireArguments throws IllegalStateException when no arguments were set; the value read
		// matches the one from onViewCreated.
		requireArguments().let {
			listType = it.getInt("list-type", 0)
		}
		// Runs before any adapter is attached and depends only on the fields loaded in
		// onViewCreated.
		setUpNoResultsView()
		val layoutManager = LinearLayoutManager(requireContext())
		binding.profileRecycler.layoutManager = layoutManager
		// 2 = top lists
		if (listType == 2) {
			(binding.profileRecycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
			// This branch uses lists only, so profileItems goes unused for top lists.
			profileTopListsAdapter = ProfileTopListsAdapter(requireActivity(), lists)
			binding.profileRecycler.adapter = profileTopListsAdapter
			// 8 dp above and below and 16 dp at the sides, converted to pixels; the recycler keeps
			// its existing bottom padding.
			val topBottomSpace = AppTools.DpToPix(resources, 8)
			val leftRightSpace = AppTools.DpToPix(resources, 16)
			val decorator = VerticalSpaceItemDecoration(topBottomSpace)
			binding.profileRecycler.addItemDecoration(decorator)
			binding.profileRecycler.setPadding(leftRightSpace, topBottomSpace, leftRightSpace, binding.profileRecycler.paddingBottom)
		} else {
			// The adapter also receives the recycler itself.
			profileAdapter = ProfileListAdapter(requireActivity(), listType, profileItems, isPublic, binding.profileRecycler)
			binding.profileRecycler.adapter = profileAdapter
			val decorator = ProfileItemDecorator(requireContext())
			binding.profileRecycler.addItemDecoration(decorator)
		}
	}

	/**
	 * Handles the no results view per list type
	 */
	private fun setUpNoResultsView() {
		val title = binding.noResults.findViewById<TextView>(R.id.no_results_title)
		val bubble: Bubble = binding.noResults.findViewById(R.id.no_results_explain_txt)
		val avatar = binding.noResults.findViewById<ImageView>(R.id.no_results_img)
		// A locked public profile shows the lock state for every list type, even when items exist,
		// and returns before the per-type checks.
		if (isPublic && isLocked) {
			title.setText(R.string.profile_locked)
			bubble.visibility = View.GONE
			avatar.setImageResource(R.drawable.ic_lock_outline_large)
			avatar.setBackgroundResource(R.drawable.circle_easy_user)
			// SRC_ATOP tints the lock icon white over the circle background.
			avatar.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
			val avatarPadding = AppTools.DpToPix(requireContext().resources, 32)
			avatar.setPadding(avatarPadding, avatarPadding, avatarPadding, avatarPadding)
			binding.noResults.visibility = View.VISIBLE
			return
		}

		// 0 = reviews, 1 = photos, 2 = top lists, 3 = edits
		when (listType) {
			1 -> {
				if (profileItems.size == 0) {
					if (isPublic) {
						title.setText(R.string.no_photos_title_public)
						// Viewers of a public profile get a title only, with no explanation
						// bubble.
						bubble.visibility = View.GONE
					} else {
						title.setText(R.string.no_photos_title)
						bubble.text = getString(R.string.no_photos_explanation)
						bubble.visibility = View.VISIBLE
					}
					avatar.setImageResource(R.drawable.ic_empty_photos)
					binding.noResults.visibility = View.VISIBLE
				}
			}
			0 -> {
				if (profileItems.size == 0) {
					if (isPublic) {
						title.setText(R.string.no_reviews_title_public)
						bubble.visibility = View.GONE
					} else {
						title.setText(R.string.no_reviews_title)
						bubble.text = getString(R.string.no_reviews_explanation)
						bubble.visibility = View.VISIBLE
					}
					avatar.setImageResource(R.drawable.i_empty_reviews)
					binding.noResults.visibility = View.VISIBLE
				}
			}
			2 -> {
				// Top lists count lists, not profileItems.
				if (lists.size == 0) {
					if (isPublic) {
						title.setText(R.string.no_lists_title_public)
						bubble.visibility = View.GONE
					} else {
						title.setText(R.string.no_lists_title)
						bubble.text = getString(R.string.no_lists_explanation)
						bubble.visibility = View.VISIBLE
					}
					avatar.setImageResource(R.drawable.i_toplist_empty)
					binding.noResults.visibility = View.VISIBLE
				}
			}
			3 -> {
				if (profileItems.size == 0) {
					// Edits use the same text whether the profile is public or not, and leave the
					// bubble's visibility as it was.
					title.setText(R.string.no_edits_title)
					bubble.text = getString(R.string.no_edits_explanation)
					avatar.setImageResource(R.drawable.i_empty_updates)
					binding.noResults.visibility = View.VISIBLE
				}
			}
		}
	}

	companion object {
		/**
		 * These keys link newInstance to the reads in onViewCreated.
		 */
		const val PROFILE_ITEMS_EXTRA = "profile_items"
		const val LISTS_EXTRA = "lists"
		const val IS_PUBLIC_EXTRA = "is_public"
		const val IS_LOCKED_EXTRA = "is_locked"

		/**
		 * Creates a new instance of the fragment
		 */
		fun newInstance(isPublic: Boolean, isLocked: Boolean, listType: Int, lists: ArrayList<ProfileModel.ProfileList>,
						profileItems: ArrayList<ProfileModel.ProfileItem>): ProfileSectionFragment {
			// Fragment arguments are kept across fragment recreation, so the section is rebuilt
			// from them.
			val args = Bundle()
			args.putBoolean(IS_PUBLIC_EXTRA, isPublic)
			args.putBoolean(IS_LOCKED_EXTRA, isLocked)
			args.putInt("list-type", listType)
			args.putParcelableArrayList(LISTS_EXTRA, lists)
			args.putParcelableArrayList(PROFILE_ITEMS_EXTRA, profileItems)
			val fragment = ProfileSectionFragment()
			fragment.arguments = args
			return fragment
		}
	}
}
