/*
 * Lists subcategory names as checkbox rows, with selection state held in the caller's checked
 * array. That array is indexed in parallel with subcategories, so both arrays need the same
 * length. Binding copies the array value into the box. User changes write back into the array and
 * report the new state and position to the SelectionListener.
 */
package app.belrodor.adapters

import easy.co.il.easy3.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SubcategoryAdapter(private val subcategories: Array<String>, private val checked: BooleanArray, private val listener: SelectionListener) :
RecyclerView.Adapter<SubcategoryAdapter.SubcategoryHolder>() {

    class SubcategoryHolder(private val rootView: View) : RecyclerView.ViewHolder(rootView) {

        val checkBox = itemView.findViewById<CheckBox>(R.id.checkBox)
        val label = itemView.findViewById<TextView>(R.id.label)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubcategoryHolder {
        return SubcategoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.subcategory, null))
    }

    override fun getItemCount(): Int {
        return subcategories.size
    }

    override fun onBindViewHolder(holder: SubcategoryHolder, position: Int) {
        // A label tap sets the box to the opposite of the stored value. This fires the
        // checked-change listener installed below, so a label tap and a direct box tap both update
        // the array and notify the listener.
        holder.label.setOnClickListener { holder.checkBox.isChecked = !checked[position] }
        // Cleared before isChecked is set and installed after, so a recycled holder's old listener
        // cannot write into another row's slot and binding itself sends no notification.
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.isChecked = checked[position]
        holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            checked[position] = isChecked
            listener.onItemChecked(isChecked,position)
        }
        holder.label.text = subcategories[position]

    }
}
