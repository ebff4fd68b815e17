/*
 * Shows one labelled checkbox per subcategory, keeps tick state in the checked array the caller
 * passes in and can read back, and reports each change to the listener with its position.
 */
package easy.co.il.easy3.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import easy.co.il.easy3.R

class CheckboxAdapter(
    private val subcategories: Array<String>,
    val checked: BooleanArray,
    val listener: CheckboxAdapterListener
) :
    RecyclerView.Adapter<CheckboxAdapter.CheckBoxViewHolder>() {


    class CheckBoxViewHolder(
        var view: View
    ) : RecyclerView.ViewHolder(view) {
        var checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        var checkboxText: TextView = itemView.findViewById(R.id.checkbox_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CheckBoxViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.checkbox_item, null)
        return CheckBoxViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckBoxViewHolder, position: Int) {
        // Tapping the label flips the box, and the change listener set below then writes
        // checked[position] and notifies the listener.
        holder.checkboxText.setOnClickListener {
            val checked = !checked[position]
            holder.checkbox.isChecked = checked
        }
        // Detaches the listener left from this holder's previous row, so restoring this row's
        // state writes into no old position and fires no callback.
        holder.checkbox.setOnCheckedChangeListener(null)
        holder.checkbox.isChecked = checked[position]
        holder.checkbox.setOnCheckedChangeListener { compoundButton, b ->
            checked[position] = b
            listener.onItemChecked(b, position)
        }
        holder.checkboxText.text = subcategories[position]
    }

    override fun getItemCount(): Int {
        return subcategories.size

    }
}
