/*
 * Shows one of two favorites lists, chosen by the position argument, in the base list fragment's
 * grid. bindViews hides mainLayout and sets the bubble text. loadData runs on each resume,
 * observes the view model's favorites and passes the biz or categories list to showList. A SUCCESS
 * with null data is reported to Crashlytics instead of shown. ERROR shows the message through the
 * hosting BaseActivity.
 */
package app.personal

import app.base.BaseActivity
import android.os.Bundle
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import app.network.ResourceStatus

/**
 * position selects the list: POSITION_BIZ or POSITION_CATEGORIES. Any other value shows no text
 * and loads no list. It is kept in the arguments, so a recreated fragment keeps its list.
 */
class FavoritesFragment : BaseListFragment() {

    companion object {

         const val POSITION_BIZ = 0
         const val POSITION_CATEGORIES = 1
         private const val POSITION_KEY = "position"

         fun newInstance(position: Int) = FavoritesFragment().apply {
             arguments = Bundle().apply { putInt(POSITION_KEY, position) }
         }
    }

    /**
     * Read from the arguments on each access. requireArguments throws if none were set, and getInt
     * returns 0 (POSITION_BIZ) if the key is missing.
     */
    val position: Int
        get() = requireArguments().getInt(POSITION_KEY)

    override val listName: String
        get() = "favorites"

    override fun bindViews() {
        binding.mainLayout.setVisibility(View.GONE)
        if (position == POSITION_BIZ)
            binding.bubble.setText(R.string.personal_options_favorites_biz)
        else if (position == POSITION_CATEGORIES)
            binding.bubble.setText(R.string.personal_options_favorites_categories)
    }

    override fun loadData() {
        // Each resume calls getFavorites again and adds an observer bound to the view's lifecycle.
        viewModel.getFavorites(requireContext()).observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    if (it.data!=null) {
                        if (position==POSITION_BIZ) showList(it.data.favorites?.biz)
                        else if (position==POSITION_CATEGORIES) showList(it.data.favorites?.categories)
                    } else FirebaseCrashlytics.getInstance().recordException(Exception("getFavorites data = null"))
                }
                // Casts the host to BaseActivity, and a host of another type throws
                // ClassCastException.
                ResourceStatus.ERROR -> {
                    (requireActivity() as BaseActivity).showErrorMessage(it.message)
                }
                else -> {}
            }
        }
    }
}
