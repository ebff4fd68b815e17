package easy.co.il.easy3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.velrorel.DateTimePickerDialogFragment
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
        // Only business rows (view type 0): other rows' holders take shared views when they are made.
        return (0 until adapter.itemCount).filter { adapter.getItemViewType(it) == 0 }.map { i ->
            (adapter.createViewHolder(recycler, 0) as BizListAdapter.BizViewHolder)
                .also { adapter.bindViewHolder(it, i); it.binding.executePendingBindings() }.binding.bizRowLayout.nameText.text.toString()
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

    /** The view under the root that shows the text (the first one; with an id, the first of those). */
    private fun viewWithText(root: View, text: String, id: Int = 0): View? = when {
        root is TextView && root.text.toString() == text && (id == 0 || root.id == id) -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { viewWithText(root.getChildAt(it), text, id) }
        else -> null
    }

    @Test
    fun filtersNarrowTheList() {
        val list = open("c=1") as FragmentActivity
        list.findViewById<View>(R.id.filter_button).performClick()
        AppRun.idleUntil { list.supportFragmentManager.findFragmentByTag("extraCategoriesDialog")?.isResumed == true }
        val filters = list.supportFragmentManager.findFragmentByTag("extraCategoriesDialog") as DialogFragment
        val sheet = filters.dialog!!.window!!.decorView
        viewWithText(sheet, "With a discount")!!.performClick()
        AppRun.idleUntil { viewWithText(sheet, list.getString(R.string.done))!!.isEnabled }
        viewWithText(sheet, list.getString(R.string.done))!!.performClick()
        AppRun.idleUntil { names(list).size == 4 }
        assertEquals(listOf("Pizza Roma", "Trattoria Sole", "Sushi Yama", "Burger Station"), names(list))

        viewWithText(sheet, "Open at a time")!!.performClick()
        AppRun.idleUntil { list.supportFragmentManager.findFragmentByTag("openhours_picker")?.isResumed == true }
        val picker = list.supportFragmentManager.findFragmentByTag("openhours_picker") as DateTimePickerDialogFragment
        picker.daySpinner.setSelection(6)
        picker.onTimeSet(null, 21, 0)
        picker.rootView.findViewById<View>(R.id.popup_submit).performClick()
        AppRun.idleUntil { names(list).size == 3 }
        assertEquals(listOf("Trattoria Sole", "Sushi Yama", "Burger Station"), names(list))

        viewWithText(sheet, list.getString(R.string.cancel))!!.performClick()
        AppRun.idleUntil { viewWithText(list.window.decorView, "Pizza", R.id.bubbleText) != null }
        (viewWithText(list.window.decorView, "Pizza", R.id.bubbleText)!!.parent as View).performClick()
        val pizza = AppRun.open(shadowOf(list).nextStartedActivity)
        AppRun.idleUntil { names(pizza).isNotEmpty() }
        assertEquals(listOf("Trattoria Sole"), names(pizza))
    }
}
