/*
 * Adapts two lambdas into a DiffUtil.ItemCallback: the first decides item identity and the second
 * decides whether the contents are equal.
 */
package app.ui

import androidx.recyclerview.widget.DiffUtil

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class LambdaDiffCallback<A : Any>(
    private val itemTheSame: (A, A) -> Boolean,
    private val contentTheSame: (A, A) -> Boolean
) : DiffUtil.ItemCallback<A>() {
    override fun areItemsTheSame(oldItem: A, newItem: A) = itemTheSame(oldItem, newItem)

    override fun areContentsTheSame(oldItem: A, newItem: A) =
        contentTheSame(oldItem, newItem)
}
