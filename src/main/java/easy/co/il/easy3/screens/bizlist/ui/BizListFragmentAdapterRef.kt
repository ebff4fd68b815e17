/*
 * Mutable property reference bound to one BizListFragment, whose get and set read and write that
 * fragment's adapter; set casts to a non-null BizListAdapter, so null throws.
 */
package easy.co.il.easy3.screens.bizlist.ui

import app.bizlist2.BizListAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

private class BizListFragmentAdapterRef(
    fragment: BizListFragment
) : MutablePropertyReference0Impl(fragment, BizListFragment::class.java, "adapter", "getAdapter()Leasy/co/il/easy3/screens/bizlist/ui/BizListAdapter;", 0) {
    override fun get(): Any? = (receiver as BizListFragment).adapter

    override fun set(value: Any?) {
        (receiver as BizListFragment).adapter = value as BizListAdapter
    }
}
