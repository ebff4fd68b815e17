/*
 * Shows each profile list as a row with a name, a count line, an optional top-five badge, a strip
 * of up to five circular logos and an expandable block of up to three business cards. Every
 * element of bizim is cast to ProfileModel.ProfileList when read, so the list must hold only that
 * type. The expanded state lives in each list's selected flag rather than in the view. A row click
 * flips the flag and rebinds that position, and bindSection redraws the row from the flag.
 */
package app.profile.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager

import app.ui.AppTools
import app.ui.loadCircular
import app.ui.binding.ItemGridBinding
import app.ui.binding.LabelledImageBindingBase

import easy.co.il.easy3.R
import easy.co.il.easy3.screens.profile.model.ProfileModel

/**
 * RecyclerView adapter that displays a user profile's lists as expandable sections.
 *
 * Each section shows up to five business logos on the collapsed row and up to three
 * businesses when expanded. Clicking a section toggles it; clicking a business opens its page.
 *
 * @param activity host [Activity] used for navigation and resources.
 * @param bizim    the sections in the profile (see [ProfileModel.ProfileList]).
 */
class ProfileListAdapter(
    private val activity: Activity,
    private val bizim: ArrayList<*>
) : RecyclerView.Adapter<ProfileListAdapter.SectionViewHolder>() {

    inner class SectionViewHolder(val binding: ItemGridBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
        /**
         * attachToParent is false because RecyclerView adds the item view itself.
         */
        val binding = DataBindingUtil.inflate<ItemGridBinding>(
            LayoutInflater.from(parent.context), R.layout.item_grid, parent, false
        )
        return SectionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
        bindSection(holder, position)
    }

    /**
     * Flips selected on the model, then notifyItemChanged makes bindSection show or hide the
     * business block. The delayed transition starts only when expanding, before the rebind, so
     * only the block appearing is animated.
     */
    private fun onSectionClick(position: Int, holder: SectionViewHolder, view: View) {
        (bizim[position] as ProfileModel.ProfileList).selected = !(bizim[position] as ProfileModel.ProfileList).selected
        if ((bizim[position] as ProfileModel.ProfileList).selected) {
            TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup)
        }
        notifyItemChanged(position)
    }

    private fun onBizClick(currentBiz: ProfileModel.ProfileListsBiz, view: View) {
        // The business id goes in as a query-style string, e.g. a bizid of 123 gives bizid=123.
        val parameters = "bizid=${currentBiz.bizid}"
        AppTools.openBelroDor(activity, parameters)
    }

    /**
     * Fills one business card and makes it visible, undoing the GONE set by bindBizRow.
     */
    private fun bindBiz(bizBinding: LabelledImageBindingBase, biz: ProfileModel.ProfileListsBiz) {
        bizBinding.root.visibility = View.VISIBLE
        bizBinding.amountText.text = biz.bizname
        bizBinding.titleText.text = biz.category
        bizBinding.subtitleText.text = biz.address
        // score must be text that parses as a float. A value equal to zero, such as "0" or "0.0",
        // hides the status text; any other value is shown as given.
        if (java.lang.Float.parseFloat(biz.score) == 0f) {
            bizBinding.statusText.visibility = View.GONE
        } else {
            bizBinding.statusText.visibility = View.VISIBLE
            bizBinding.statusText.text = biz.score
        }
        // Clears the logo left by an earlier binding of this recycled view before the new one is
        // loaded.
        bizBinding.bizlogo.setImageResource(android.R.color.transparent)
        val logoImageView = bizBinding.bizlogo
        logoImageView.loadCircular(biz.logo)
        bizBinding.root.setOnClickListener { v -> onBizClick(biz, v) }
    }

    /**
     * Shows the business block only for an expanded list. All three cards are hidden first so a
     * recycled row never keeps cards from a list with more businesses. The first three businesses
     * then fill the cards in order, e.g. a list of two fills firstBiz and secondBiz and leaves
     * thirdBiz hidden.
     */
    private fun bindBizRow(holder: SectionViewHolder, position: Int) {
        val bizRow = holder.binding.rootLayout
        bizRow.visibility = if ((bizim[position] as ProfileModel.ProfileList).selected) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.binding.firstBiz.root.visibility = View.GONE
        holder.binding.secondBiz.root.visibility = View.GONE
        holder.binding.thirdBiz.root.visibility = View.GONE

        // i counts businesses seen; indexes above 2 match no branch and are skipped.
        var i = 0
        for (biz in (bizim[position] as ProfileModel.ProfileList).bizim) {
            when (i) {
                0 -> {
                    val headerViewBinding = holder.binding.firstBiz
                    bindBiz(headerViewBinding, biz)
                }
                1 -> {
                    val leftViewBinding = holder.binding.secondBiz
                    bindBiz(leftViewBinding, biz)
                }
                2 -> {
                    val leftViewBinding = holder.binding.thirdBiz
                    bindBiz(leftViewBinding, biz)
                }
            }
            i++
        }
    }

    /**
     * Resets all five logo slots to INVISIBLE, which keeps their space in the layout, then shows
     * one slot per business for the first five only. For example, three businesses show img1 to
     * img3 and leave img4 and img5 blank.
     */
    private fun bindLogos(holder: SectionViewHolder, position: Int) {
        holder.binding.img1.visibility = View.INVISIBLE
        holder.binding.img2.visibility = View.INVISIBLE
        holder.binding.img3.visibility = View.INVISIBLE
        holder.binding.img4.visibility = View.INVISIBLE
        holder.binding.img5.visibility = View.INVISIBLE
        val size = (bizim[position] as ProfileModel.ProfileList).bizim.size
        for (i in 0 until size) {
            when (i) {
                0 -> {
                    val iconOne = holder.binding.img1
                    iconOne.loadCircular((bizim[position] as ProfileModel.ProfileList).bizim[i].logo)
                    holder.binding.img1.visibility = View.VISIBLE
                }
                1 -> {
                    val iconTwo = holder.binding.img2
                    iconTwo.loadCircular((bizim[position] as ProfileModel.ProfileList).bizim[i].logo)
                    holder.binding.img2.visibility = View.VISIBLE
                }
                2 -> {
                    val iconThree = holder.binding.img3
                    iconThree.loadCircular((bizim[position] as ProfileModel.ProfileList).bizim[i].logo)
                    holder.binding.img3.visibility = View.VISIBLE
                }
                3 -> {
                    val iconFour = holder.binding.img4
                    iconFour.loadCircular((bizim[position] as ProfileModel.ProfileList).bizim[i].logo)
                    holder.binding.img4.visibility = View.VISIBLE
                }
                4 -> {
                    val iconFive = holder.binding.img5
                    iconFive.loadCircular((bizim[position] as ProfileModel.ProfileList).bizim[i].logo)
                    holder.binding.img5.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Binds a whole row from the list at position. It runs from onBindViewHolder, including the
     * rebind that follows a section click.
     */
    fun bindSection(holder: SectionViewHolder, position: Int) {
        holder.binding.footerText.text = (bizim[position] as ProfileModel.ProfileList).name
        var s = activity.getString(R.string.empty_list)
        // The count text is built only when the list holds more than one business, e.g. 4 gives "4
        // " followed by the deals_btn string; otherwise the empty_list string stays.
        if ((bizim[position] as ProfileModel.ProfileList).bizim.size > 1) {
            s = "${(bizim[position] as ProfileModel.ProfileList).bizim.size} ${activity.getString(R.string.deals_btn)}"
        }
        holder.binding.titleText.text = s
        // Matching AppTools.TOP5 ignores case. The badge is hidden otherwise so a recycled row
        // drops a badge left from another list.
        if ((bizim[position] as ProfileModel.ProfileList).type.equals(AppTools.TOP5, ignoreCase = true)) {
            holder.binding.iconSix.setImageResource(R.drawable.ic_top_5)
            holder.binding.iconSix.visibility = View.VISIBLE
        } else {
            holder.binding.iconSix.visibility = View.GONE
        }

        bindBizRow(holder, position)
        bindLogos(holder, position)

        // The listener is set again on every bind and carries the position of that binding.
        holder.binding.root.setOnClickListener { v -> onSectionClick(position, holder, v) }
    }

    override fun getItemCount(): Int {
        return bizim.size
    }
}
