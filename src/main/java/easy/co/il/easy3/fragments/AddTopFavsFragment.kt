/*
 * Shows a prompt that adds a business, given by "bizid" in the arguments, to one of the
 * top-favorite lists passed under LIST_KEY. With one list, that list's name goes into the bold
 * part of the prompt and no list view is shown. With several lists, a RecyclerView backed by
 * TopFavListsAddAdapter shows them, and the add button reads each list's selected flag. The add
 * button sends a LoadingData "set" request with the business id and the chosen list's id and name,
 * then goes back; close and cancel only go back.
 */
package easy.co.il.easy3.fragments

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

import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BaseActivity
import easy.co.il.easy3.activities.BelroDorActivity
import easy.co.il.easy3.adapters.TopFavListsAddAdapter
import easy.co.il.easy3.data.TopFavList
import easy.co.il.easy3.network.LoadingData
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.Trace
import easy.co.il.easy3.views.Bubble
import easy.co.il.easy3.views.VerticalSpaceItemDecoration

class AddTopFavsFragment : Fragment() {

    lateinit var rootView: View
    /**
     * Filled from the arguments in onCreateView. The prompt and the add button use it with !!, so
     * the arguments must carry at least one list.
     */
    var lists: ArrayList<TopFavList>? = null
    var bizid: String? = null
    var topFavListsAddAdapter: TopFavListsAddAdapter? = null

    val LOG_TAG = "AddTopFavsFragment"

    companion object {
        @JvmField
        var LIST_KEY = "list"
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?, savedInstanceState: Bundle?): View {

        if (arguments != null) {
            lists = arguments?.getParcelableArrayList(LIST_KEY)
            bizid = arguments?.getString("bizid")
            Trace.d(LOG_TAG, "name:${lists!![0].name}, biznames:${lists!![0].biznames}, counter:${lists!![0].counter}")
        }

        rootView = inflater.inflate(R.layout.top_fav_add_fragment, container, false)

        val bubble = rootView.findViewById<Bubble>(R.id.top_text)
        var text = getString(R.string.add_biz_top_fav_question)

        // With one list the choice is already made, so its name goes into the prompt and the
        // recycler stays hidden.
        if (lists!!.size==1) {
            // For example, a list named "Pizza" turns the "TOP3" in the string into "<b>TOP3
            // Pizza</b>".
            text = text.replace("TOP3", "<b>TOP3 ${lists!![0].name}</b>")

        } else {
            text = text.replace("TOP3", "<b>TOP3</b>")

            val linearLayoutManager = LinearLayoutManager(requireContext())
            val listsRecyclerView = rootView.findViewById<RecyclerView>(R.id.lists_recycler)
            listsRecyclerView.run {
                layoutManager = linearLayoutManager
                addItemDecoration(VerticalSpaceItemDecoration(AppTools.DpToPix(resources, 2)))
            }

            topFavListsAddAdapter = TopFavListsAddAdapter(lists, requireContext())
            listsRecyclerView.adapter = topFavListsAddAdapter
            listsRecyclerView.visibility = View.VISIBLE
        }

        // Html.fromHtml turns the <b> tags into bold text.
        bubble.text = Html.fromHtml(text)

        val addBtn = rootView.findViewById<TextView>(R.id.add_btn)
        addBtn.setOnClickListener {

            // A lone list is marked selected here, so the loop below finds it without the user
            // picking it.
            if (lists!=null && lists!!.size==1) {
                lists!![0].selected = true
            }

            var selectedId = ""
            var selectedName = ""

            // If more than one list is flagged, the one with the highest index wins, because each
            // later match overwrites the earlier one.
            for (i in 0 until lists!!.size) {
                if (lists!![i].selected) {
                    selectedId = lists!![i].id
                    selectedName = lists!![i].name
                }
            }

            // An empty id means no list was flagged. The toast is shown only while the fragment
            // still has an activity.
            if (selectedId.equals("")) {
                if (lifecycleActivity!=null) {
                    Toast.makeText(requireContext(), getString(R.string.top_fav_select), Toast.LENGTH_SHORT).show()
                }

            } else {
                // The request is started and the screen closes at once, without waiting for a
                // result.
                LoadingData(lifecycleActivity as BaseActivity?, 19).execute("set", bizid, selectedId, selectedName)
                AppTools.goBack(requireActivity())
            }
        }

        val closeBtn = rootView.findViewById<View>(R.id.close)
        closeBtn.setOnClickListener {
            AppTools.goBack(requireActivity())
        }

        val cancelBtn = rootView.findViewById<View>(R.id.cancel_btn)
        cancelBtn.setOnClickListener {
            AppTools.goBack(requireActivity())
        }

        return rootView
    }

    /**
     * Hides the host's progress bar when leaving, but only when the host is a BelroDorActivity.
     */
    override fun onStop() {
        super.onStop()
        hideProgressBar()
    }

    private fun hideProgressBar() {
        if (lifecycleActivity is BelroDorActivity) {
            (lifecycleActivity as BelroDorActivity?)?.mainFrag?.hideProgressBar()
        }
    }
}
