/*
 * Shows review sites in a RecyclerView and forwards a tapped row's site to the supplied listener.
 * Each bind picks the dark or light icon to match the context's dark-mode state, shows the score
 * after a middle dot when present, and falls back to empty strings for a null name or text. The
 * adapter keeps a reference to the given list rather than copying it, so changes to that list need
 * the matching notify calls.
 */
package ui.bizlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailRowBaseBinding
import app.ui.isDarkMode
import app.ui.loadWithOptions
import easy.co.il.easy3.features.review.model.BizReviewSite
import easy.co.il.easy3.R

class SiteReviewAdapter(
    private val context: Context,
    private val siteReviews: ArrayList<BizReviewSite>,
    private val listener: OnSiteClickListener,
) : RecyclerView.Adapter<SiteReviewAdapter.SiteReviewViewHolder>() {

    interface OnSiteClickListener {
        fun onSiteSelected(site: BizReviewSite)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SiteReviewViewHolder {
        // The inflated binding is cast to DetailRowBaseBinding, so this layout must produce that
        // binding type or a ClassCastException is thrown.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), R.layout.belrodor_review_site_row, parent, false) as DetailRowBaseBinding
        return SiteReviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SiteReviewViewHolder, position: Int) {
        bindSite(holder, position)
    }

    override fun getItemCount(): Int = siteReviews.size

    fun bindSite(holder: SiteReviewViewHolder, position: Int) {
        val site = siteReviews[position]
        site.icons?.let { icons ->
            if (context.isDarkMode) {
                holder.binding.reviewNetIcon.loadWithOptions(icons.dark)
            } else {
                holder.binding.reviewNetIcon.loadWithOptions(icons.light)
            }
        }
        site.score?.let { score ->
            holder.binding.reviewScore.text = " \u00B7  $score"
        }

        holder.binding.reviewName.text = site.name ?: ""
        holder.binding.reviewText.text = site.text ?: ""
        // The listener is set again on every bind, so a tap reports the site bound to the row at
        // that moment, not one from an earlier position.
        holder.binding.root.setOnClickListener {
            onSiteClicked(this, site, it)
        }
    }

    class SiteReviewViewHolder(val binding: DetailRowBaseBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onSiteClicked(
        adapter: SiteReviewAdapter,
        site: BizReviewSite,
        view: View,
    ) {
        adapter.listener.onSiteSelected(site)
    }
}
