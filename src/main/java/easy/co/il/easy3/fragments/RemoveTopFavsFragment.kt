/*
 * Displays the businesses of one named top-three list and lets the user pick some to remove from
 * it. onViewCreated reads the list, the list name, the category id and an optional business id
 * from the arguments. It then hands the same topBizList instance to TopFavListsRemoveAdapter, so
 * submit scans the very items the adapter was given. Submit joins the flagged business ids, starts
 * a LoadingData delete request with the host activity and pops the back stack, while cancel only
 * pops it.
 */
package easy.co.il.easy3.fragments

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.activities.BaseActivity
import easy.co.il.easy3.activities.BelroDorActivity
import easy.co.il.easy3.adapters.TopFavListsRemoveAdapter
import easy.co.il.easy3.data.TopFavBiz
import easy.co.il.easy3.databinding.TopFavRemoveFragmentBinding
import easy.co.il.easy3.network.LoadingData
import easy.co.il.easy3.views.DividerItemDecoration

class RemoveTopFavsFragment : Fragment() {
    /**
     * Argument keys the caller must use when filling the bundle; the business id is read under the
     * literal key "bizid" instead.
     */
    companion object {
        @JvmField
        var LIST_KEY = "list"
        @JvmField
        var LISTNAME_KEY = "listname"
        @JvmField
        var CATID_KEY = "catid"
    }

    private lateinit var binding: TopFavRemoveFragmentBinding

    var topBizList: ArrayList<TopFavBiz> = ArrayList()
    var listName: String? = null
    var catid: String? = null
    var bizid: String? = null

    var topFavListsRemoveAdapter: TopFavListsRemoveAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.top_fav_remove_fragment, container, false)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = TopFavRemoveFragmentBinding.bind(view)
        val b = requireArguments()
        // A missing list becomes an empty one, so the recycler shows nothing and submit can only
        // reach the no-selection toast.
        topBizList = b.getParcelableArrayList<TopFavBiz>(LIST_KEY) ?: ArrayList()
        listName = b.getString(LISTNAME_KEY)
        catid = b.getString(CATID_KEY)
        bizid = b.getString("bizid")

        // Snapshot of the list name that is passed on to the delete request.
        var listNameF = listName
        val tTitle = "$listName TOP3"
        binding.title.text = tTitle

        // The action explanation is shown only when a business id was passed
        if (TextUtils.isEmpty(bizid)) binding.topActionExplain.visibility = View.GONE
        val layoutManager = LinearLayoutManager(requireContext())
        binding.bizRecycler.layoutManager = layoutManager
        val itemDecoration: RecyclerView.ItemDecoration =
            DividerItemDecoration(ContextCompat.getDrawable(requireContext(), R.drawable.list_topfav_divider))
        binding.bizRecycler.addItemDecoration(itemDecoration)


        // The adapter gets this same list instance, which the submit loop later scans for remove
        // flags.
        topFavListsRemoveAdapter  = TopFavListsRemoveAdapter(topBizList, requireContext())
        binding.bizRecycler.adapter = topFavListsRemoveAdapter

        binding.cancel.setOnClickListener {
            // Only a BelroDorActivity host has its progress bar hidden; any other host is just
            // popped.
            if (lifecycleActivity is BelroDorActivity) (lifecycleActivity as BelroDorActivity?)?.mainFrag?.hideProgressBar()
            fragmentManager?.popBackStack()
        }

        binding.submit.setOnClickListener {
            val len = topBizList.size
            var selectedBiz = ""
            // Joins the flagged ids in list order with commas: if the second and fourth items are
            // flagged, with ids A and B, selectedBiz becomes "A,B".
            for (i in 0 until len) {
                if (topBizList[i].remove) {
                    selectedBiz = if (selectedBiz.equals("", ignoreCase = true)) {
                        topBizList[i].bizid
                    } else {
                        "$selectedBiz,${topBizList[i].bizid}"
                    }
                }
            }

            // ensure at least one biz was selected
            if (selectedBiz.equals("", ignoreCase = true)) Toast.makeText(
                requireContext(),
                getString(R.string.no_bizes_selected),
                Toast.LENGTH_SHORT
            )
                .show()
            else {
                // Action 20 is sent when no business id was passed and 21 when one was;
                // LoadingData receives the code along with delete, the ids, the category, the list
                // name and the business id.
                val action = if (TextUtils.isEmpty(bizid)) 20 else 21

                // Execute Query to remove biz[es] from list
                LoadingData(lifecycleActivity as BaseActivity?, action).execute(
                    "delete",
                    selectedBiz,
                    catid,
                    listNameF,
                    bizid
                )
                // The screen is popped right after the request starts, without waiting for its
                // result.
                fragmentManager?.popBackStack()
            }
        }
    }
}
