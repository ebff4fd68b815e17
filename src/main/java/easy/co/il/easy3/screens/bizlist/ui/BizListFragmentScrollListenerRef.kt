/*
 * Mutable property reference bound to one BizListFragment, reading and writing its scrollListener;
 * set accepts null because the cast targets the nullable PaginationScrollListener type.
 */
package easy.co.il.easy3.screens.bizlist.ui

import kotlin.jvm.internal.MutablePropertyReference0Impl

private class BizListFragmentScrollListenerRef(
    fragment: BizListFragment
) : MutablePropertyReference0Impl(fragment, BizListFragment::class.java, "scrollListener", "getScrollListener()Leasy/co/il/easy3/screens/bizlist/ui/PaginationScrollListener;", 0) {
    override fun get(): Any? = (receiver as BizListFragment).scrollListener

    override fun set(value: Any?) {
        (receiver as BizListFragment).scrollListener = value as PaginationScrollListener?
    }
}
