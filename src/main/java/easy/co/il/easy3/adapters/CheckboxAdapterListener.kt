/*
 * Callback telling the owner which checkbox row changed and its state.
 */
package easy.co.il.easy3.adapters

interface CheckboxAdapterListener {
    fun onItemChecked(isChecked:Boolean,position: Int)
}
