package easy.co.il.easy3

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.bizlist2.BizListAdapter
import app.ui.AppTools
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BizListTest : AppTest() {
    /** Opens the business list as the app's link routing opens it, with the device in Tel Aviv. */
    private fun open(link: String, type: String = "bizlist"): Activity {
        AppRun.deviceAt(32.0853, 34.7818)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppTools.openByLinkType(host, link, type, false, false)
        val list = AppRun.open(shadowOf(host).nextStartedActivity)
        AppRun.idleUntil { names(list).isNotEmpty() }
        return list
    }

    /** The business names the list's rows show, each row bound as the list binds it when it scrolls to it. */
    private fun names(list: Activity): List<String> {
        val recycler = list.findViewById<RecyclerView>(R.id.bizlist_recycler) ?: return emptyList()
        val adapter = recycler.adapter as BizListAdapter? ?: return emptyList()
        return (0 until adapter.itemCount).mapNotNull { i ->
            (adapter.createViewHolder(recycler, adapter.getItemViewType(i)) as? BizListAdapter.BizViewHolder)
                ?.also { adapter.bindViewHolder(it, i); it.binding.executePendingBindings() }?.binding?.bizRowLayout?.nameText?.text?.toString()
        }
    }

    @Test
    fun listFromCategory() {
        val list = open("c=1")
        assertEquals(listOf("Pizza Roma", "Hummus Abu Salim", "Trattoria Sole", "Sushi Yama", "Burger Station"), names(list))
    }

    @Test
    fun nextPageLoadsOnScroll() {
        val list = open("q=a")
        assertEquals(10, names(list).size)
        val recycler = list.findViewById<RecyclerView>(R.id.bizlist_recycler)
        recycler.scrollToPosition(recycler.adapter!!.itemCount - 1)
        AppRun.idleUntil { names(list).size > 10 }
        assertEquals(12, names(list).size)
    }
}
