/*
 * Adapts two lambdas into a DiffUtil item callback: one decides whether two entries are the same
 * item, the other decides whether that item's content changed.
 */
package easy.co.il.easy3.utils

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T>(
    private val itemTheSame: (T, T) -> Boolean,
    val contentTheSame: (T, T) -> Boolean
) : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T & Any, newItem: T & Any) = itemTheSame(oldItem, newItem)
    override fun areContentsTheSame(oldItem: T & Any, newItem: T & Any) = contentTheSame(oldItem, newItem)
}
