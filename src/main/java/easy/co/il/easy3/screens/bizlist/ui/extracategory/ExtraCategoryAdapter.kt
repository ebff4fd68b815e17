/*
 * Shows a list of category sections, each a row with a title and an ExpandableFlowLayout that
 * holds one chip per entry in the section's catData, plus a trailing "..." chip that expands the
 * layout. Every bind clears the flow layout and rebuilds its chips from the data. Chip clicks go
 * to the optional listener. The section's isExtended flag lives on the data object and is passed
 * to setExpendButtonVisible on each bind.
 */
package easy.co.il.easy3.screens.bizlist.ui.extracategory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.databinding.BizlistExtraCatRowBinding
import easy.co.il.easy3.databinding.BizlistExtraCatSectionRowBinding
import easy.co.il.easy3.screens.bizlist.model.ExtraCategoryTitleData
import easy.co.il.easy3.screens.bizlist.ui.IExtraCategoriesSelectedListener
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.views.ExpandableFlowLayout

class ExtraCategoryAdapter(
    val data: ArrayList<ExtraCategoryTitleData>,
    val context: Context,
    val listener: IExtraCategoriesSelectedListener?
) : RecyclerView.Adapter<ExtraCategoryAdapter.CategoryViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val catBinding = DataBindingUtil.inflate<BizlistExtraCatSectionRowBinding>(
            LayoutInflater.from(parent.context),
            R.layout.bizlist_extra_cat_section_row, parent,
            false
        )

        return CategoryViewHolder(catBinding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val categoryData = data[position]

        holder.catBinding.title.text = categoryData.title
        holder.catBinding.flowLayout.let {
            val root = holder.catBinding.root as ViewGroup
            createCategoryView(it, categoryData, root)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    inner class CategoryViewHolder(val catBinding: BizlistExtraCatSectionRowBinding) : RecyclerView.ViewHolder(catBinding.root)

    private fun createCategoryView(layout: ExpandableFlowLayout, category: ExtraCategoryTitleData, parent: ViewGroup) {
        /**
         * Recycled holders still hold the chips of the section they showed before, so without this
         * step chips from several sections would pile up.
         */
        layout.removeAllViews()
        val categories = category.catData

        layout.layoutDirection = if (AppTools.isRTL()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        for (cat in categories) {
            // The row's root is passed only so the chip gets layout params; attachToRoot is false,
            // so the chip is added to the flow layout explicitly below.
            val catBinding = DataBindingUtil.inflate<BizlistExtraCatRowBinding>(
                    LayoutInflater.from(context),
                    R.layout.bizlist_extra_cat_row, parent,
                    false
            )
            catBinding.label.text = cat.title
            // Each chip is newly inflated, so the action icon keeps the layout's default
            // visibility unless a flag turns it on.
            if (cat.isSelected) {
                catBinding.action.visibility = View.VISIBLE
            }
            // A green-light entry swaps in the live dot image and shows it even when the entry is
            // not selected.
            if (cat.isGreenLightOn) {
                catBinding.action.setImageResource(R.drawable.live_dot)
                catBinding.action.visibility = View.VISIBLE
            }
            catBinding.root.setOnClickListener {
                // With a null listener the click does nothing.
                listener?.onCategoriesSelected(cat)
            }
            layout.addView(catBinding.root)
        }

        // Add the "..." button
        val catBinding = DataBindingUtil.inflate<BizlistExtraCatRowBinding>(
                LayoutInflater.from(context),
                R.layout.bizlist_extra_cat_row, parent,
                false
        )
        catBinding.label.text = "   ...   "
        catBinding.root.setOnClickListener{
            // Stored on the data so a later bind of this section passes true to
            // setExpendButtonVisible.
            category.isExtended = true
            layout.expand()
        }
        layout.setUp(catBinding.root)
        layout.setExpendButtonVisible(category.isExtended)
    }
}
