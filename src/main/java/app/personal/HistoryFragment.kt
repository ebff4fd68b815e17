/*
 * Shows the shared-history list in the base grid. bindViews fills the visible mainLayout with an
 * icon, bubble and subtitle, and makes the title open the share dialog. loadData runs on each
 * resume, observes getHistory and passes its history list to showList. A SUCCESS with null data is
 * reported to Crashlytics.
 */
package app.personal

import app.base.BaseActivity
import android.view.View
import com.google.firebase.crashlytics.FirebaseCrashlytics
import easy.co.il.easy3.R
import app.network.ResourceStatus
import app.ui.ShareHelper

class HistoryFragment:BaseListFragment() {

    override val listName: String
        get() = "history"

    override fun bindViews() {
        binding.iconView.setImageResource(R.drawable.shape_shere)
        binding.bubble.setText(R.string.personal_options_shared)
        binding.subtitleView.setText(getString(R.string.personal_options_shared_subtitle))
        binding.mainLayout.setVisibility(View.VISIBLE)
        binding.titleView.setOnClickListener { view ->
            openInfo(view)
        }
    }

    override fun loadData() {
        viewModel.getHistory(requireContext()).observe(viewLifecycleOwner) {
            when (it.status) {
                ResourceStatus.SUCCESS -> {
                    // When data is present its history goes to showList even if it is null, which
                    // then shows the options layout.
                    it.data?.let { showList(it.history) } ?: run {
                        FirebaseCrashlytics.getInstance().recordException(Exception("getHistory data = null"))
                    }
                }
                ResourceStatus.ERROR -> {
                    (requireActivity() as BaseActivity).showErrorMessage(it.message)
                }
                else -> {}
            }
        }
    }

    private fun openInfo(view: View) {
        ShareHelper.showShareDialog(requireActivity())
    }

}
