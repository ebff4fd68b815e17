/*
 * Lets the user pick one of several TOP3 lists, or confirm the only one, and reports the choice to
 * the host activity. onAttach requires a SelectListener host. onCreateView reads the lists from
 * the arguments and builds the title from a string resource; when the count is not exactly one, it
 * also fills and shows the RecyclerView through TopFavAdapter. The OK text reads each list's
 * selected flag, calls selectTopFavList with the chosen id and name, then goes back, while the two
 * close views only go back. onStop reports onListStopped to the host each time the fragment stops.
 */
package app.velrorel

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belrodor.adapters.TopFavAdapter
import app.catalog.ui.SpacingDecoration
import app.ui.AppLogger
import app.ui.AppTools
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.model.TopFavModel
import easy.co.il.easy3.views.Bubble

class TopFavListFragment : Fragment() {


    lateinit var rootView:View
    private var adapter: TopFavAdapter? = null
    private var topFavLists: ArrayList<TopFavModel.TopFavList>? = null
    private var bizId: String? = null
    private val logTag = TopFavListFragment::class.java.simpleName

    companion object {
        var LIST_KEY = "list"
    }

    interface SelectListener {
        fun selectTopFavList(listId:String, listName:String)
        fun onListStopped()
    }

    lateinit var listener: SelectListener

    // override
    override fun onAttach(context: Context) {
        // The check runs before super.onAttach, so a host without SelectListener gets
        // IllegalArgumentException.
        if (context is SelectListener) {
            listener = context
        } else {
            throw(IllegalArgumentException("parent activity should implement IListener"))
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        arguments?.apply {
            topFavLists = getParcelableArrayList(LIST_KEY)
            bizId = getString("bizid")
            // This indexes the first list, so the arguments must hold a non-empty list under
            // LIST_KEY.
            val state = "name:${topFavLists!![0].name}, biznames:${topFavLists!![0].biznames}, counter:${topFavLists!![0].counter}"
            AppLogger.logDebug(logTag, state)
        }
        rootView = inflater.inflate(R.layout.select_top_fav, container, false)
        val bubbleTitle = rootView.findViewById<Bubble>(R.id.bubble_title)
        val mySizesText: String
        val randomStr = getString(R.string.topfav3_text)
        // Every TOP3 in the resource text is wrapped in bold. With a single list its name is added
        // inside the bold part, and no list view is set up because there is nothing to choose
        // between.
        if (topFavLists!!.size == 1) {
            mySizesText = randomStr.replace("TOP3", "<b>TOP3 " + topFavLists!![0].name + "</b>", false)
        } else {
            mySizesText = randomStr.replace("TOP3", "<b>TOP3</b>", false)

            val lm = LinearLayoutManager(requireContext())
            val topFavListRv = rootView.findViewById<RecyclerView>(R.id.topfavs_list)
            topFavListRv.layoutManager = lm
            topFavListRv.addItemDecoration(SpacingDecoration(AppTools.dpToPx(resources, 2)))
            adapter = TopFavAdapter(topFavLists, requireContext())
            topFavListRv.adapter = adapter
            topFavListRv.visibility = RecyclerView.VISIBLE
        }
        bubbleTitle.text = Html.fromHtml(mySizesText)

        val okBtn = rootView.findViewById<TextView>(R.id.date_head_text1)
        okBtn.setOnClickListener {
            // A single list counts as chosen even if it was never tapped.
            if ((topFavLists != null) && (topFavLists!!.size == 1)) {
                topFavLists!![0].selected = true
            }
            var topListId = ""
            var topListName = ""
            // Each flagged list overwrites the previous one, so if several are flagged the last
            // flagged one is sent.
            for (fav in topFavLists!!) {

                if (fav.selected) {
                    topListId = fav.id.toString()
                    topListName = fav.name
                }
            }
            // With no flagged list, the toast is shown only while an activity is attached, and the
            // screen stays open.
            if (topListId.equals("",true)) {
                if (activity != null) {
                    Toast.makeText(requireContext(), getString(R.string.no_list_selected), Toast.LENGTH_SHORT).show()
                }
            } else {
                listener.selectTopFavList(topListId, topListName)
                AppTools.goBack(requireActivity())
            }

        }

        val cancelBtn = rootView.findViewById<View>(R.id.ic_close_btn)
        cancelBtn.setOnClickListener {
            AppTools.goBack(requireActivity())
        }
        val closeBtn = rootView.findViewById<View>(R.id.close_btn)
        closeBtn.setOnClickListener {
            AppTools.goBack(requireActivity())
        }
        return rootView
    }

    /**
     * This runs whenever the fragment stops, which also happens when the host goes to the
     * background, not only when the screen closes.
     */
    override fun onStop() {
        super.onStop()
        listener.onListStopped()
    }

}
