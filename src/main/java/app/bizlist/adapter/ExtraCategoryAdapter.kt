/*
 * Shows a list of sections, each with a title and a flow layout of selectable category chips.
 * Clicking a chip passes that category and its chip view to the optional listener. Each section
 * also gets a trailing "..." chip that expands the layout. The expanded state is stored on the
 * section's data item, so a recycled row is rebuilt expanded if it was expanded before.
 */
package app.bizlist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChipBindingBase
import app.ui.binding.FlowLayoutBindingBase
import app.bizlist2.CategoryListener
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryTitleData
import easy.co.il.easy3.views.ExpandableFlowLayout
import java.util.ArrayList
import app.ui.AppTools

class ExtraCategoryAdapter(val items: ArrayList<ExtraCategoryTitleData>,
                           private val context: Context,
                           private val listener: CategoryListener?) :
    RecyclerView.Adapter<ExtraCategoryAdapter.CategoryViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * Clears and rebuilds every chip on each bind, because a recycled holder still holds the chips
     * of whatever section it showed last.
     */
    private fun fillCategories(layout: ExpandableFlowLayout, data: ExtraCategoryTitleData, group: ViewGroup) {
        with(layout) {
            removeAllViews()
            val catData = data.catData
            // Direction is set again on each bind from the current language, so chips flow right
            // to left for Hebrew.
            layoutDirection = if (AppTools.isHebrew()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
            // The loop variable shadows the parameter: inside the loop `data` is one category
            // entry, and after the loop it is the section again.
            for (data in catData) {
                val b =
                    DataBindingUtil.inflate<ChipBindingBase>(LayoutInflater.from(this@ExtraCategoryAdapter.context),
                        R.layout.bizlist_extra_cat_row,
                        group,
                        false)
                b.chipView.text = data.title
                // The checked state comes only from the entry's isGreenLightOn flag; clicking does
                // not change that flag here.
                b.chipView.isChecked = data.isGreenLightOn
                b.chipView.setOnClickListener {
                    listener?.onCategoryChanged(data, b.chipView)
                }
                addView(b.root)
            }
            // Inflated with attach set to false, so the root only supplies layout params; the
            // layout itself receives the chip.
            val b = DataBindingUtil.inflate<ChipBindingBase>(LayoutInflater.from(this@ExtraCategoryAdapter.context),
                R.layout.bizlist_extra_cat_row,
                group,
                false)
            b.chipView.text = "   ...   "
            b.chipView.setOnClickListener {
                // Sets the flag before expanding so later rebinds of this section restore the
                // expanded state.
                data.isExtended = true
                expand()
            }
            // The "..." chip goes to setUp, not addView, so it is kept apart from the category
            // chips.
            setUp(b.root)
            if (data.isExtended) expand()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val b = DataBindingUtil.inflate<FlowLayoutBindingBase>(
            LayoutInflater.from(parent.context),
            R.layout.bizlist_extra_cat_section_row,
            parent,
            false)

        return CategoryViewHolder(b)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val data = items[position]
        holder.binding.labelView.text = data.title

        val l = holder.binding.flowLayout
        fillCategories(l, data, holder.binding.root as ViewGroup)
    }

    inner class CategoryViewHolder(val binding: FlowLayoutBindingBase)
        : RecyclerView.ViewHolder(binding.root)
}
