/*
 * Shows the businesses of one list so the user can mark some for removal, then reports the marked
 * ones to the host activity. onAttach requires the host to implement RemoveListener. onViewCreated
 * reads the items, list name, category id and bizid from the arguments, fills the RecyclerView
 * through TopFavAdapter2, and wires the title and subtitle texts as buttons. The subtitle click
 * collects the bizid of each item whose remove flag is set. It picks between the two listener
 * methods by whether a bizid argument was given, and both buttons pop the back stack.
 */
package app.velrorel

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.belrodor.adapters.TopFavAdapter2
import app.catalog.ui.DrawableDividerDecoration
import app.ui.binding.BubbleListBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.BelroDorActivity
import easy.co.il.easy3.screens.belrodor.model.TopFavModel

class RemoveBizFragment : Fragment() {

    private lateinit var binding: BubbleListBinding
    private lateinit var adapter: TopFavAdapter2
    private var catId: String? = null
    private var bizId: String? = null
    private var listName: String? = null
    /**
     * This same list object is handed to the adapter, and the subtitle handler reads each item's
     * remove flag from it.
     */
    private var items: ArrayList<TopFavModel.TopFavBiz> = arrayListOf()

    interface RemoveListener {
        fun removeBizes(bizs: String)
        fun removeBizesFromList(bizs: String, catId: String?, listName: String?)
    }

    lateinit var listener: RemoveListener


    companion object {
        var LIST_KEY = "list"
        var LISTNAME_KEY = "listname"
        var CATID_KEY = "catid"

    }

    // override
    override fun onAttach(context: Context) {
        // The check runs before super.onAttach, so a host lacking RemoveListener makes attachment
        // fail with IllegalArgumentException.
        if (context is RemoveListener) {
            listener = context
        } else {
            throw(IllegalArgumentException("parent activity should implement IListener"))
        }
        super.onAttach(context)
    }

    // override
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.bubble_list, container, false)
    }

    // override
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BubbleListBinding.bind(view)
        requireArguments().apply {
            // A missing list becomes an empty one rather than null.
            items = getParcelableArrayList<TopFavModel.TopFavBiz>(LIST_KEY) ?: arrayListOf()
            listName = getString(LISTNAME_KEY)
            catId = getString(CATID_KEY)
            bizId = getString("bizid")
        }

        binding.emptyText.setText( "$listName TOP3")
        // Without a bizid argument the bubble is hidden. The same test later chooses removeBizes
        // over removeBizesFromList.
        if (bizId.isNullOrEmpty()) {
            binding.bubble.visibility = View.GONE
        }

        val lm = LinearLayoutManager(requireContext())
        binding.itemList.layoutManager = lm
        // get your drawable
        val d: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
        val div = DrawableDividerDecoration(d)
        
        binding.itemList.addItemDecoration(div)
        adapter = TopFavAdapter2(items, requireContext())
        binding.itemList.adapter = adapter
        binding.titleText.setOnClickListener {
            // Only a BelroDorActivity host is told the list screen is closing, but the back stack
            // is popped for any host.
            val parent = activity
            if (parent is BelroDorActivity) {
                parent.onListStopped()
            }
            fragmentManager?.popBackStack()
        }
        binding.subtitleText.setOnClickListener {
            val size = items.size
            var bizes: String = ""
            // Builds a comma-separated id string with no leading comma: remove flags true, false,
            // true on ids 11, 12, 13 give 11,13.
            for (index in 0 until size) {
                if (items[index].remove) {
                    if (bizes.equals("", true)) {
                        bizes = items[index].bizid
                    } else {
                        bizes = "$bizes,${items[index].bizid}"
                    }
                }
            }
            // With nothing marked, the screen stays open and only a toast is shown.
            if (bizes.equals("", true)) {
                Toast.makeText(requireContext(), getString(R.string.list_fav_cant_be_empty), Toast.LENGTH_SHORT).show()
            } else {
                if (bizId.isNullOrEmpty()) {
                    listener.removeBizes(bizes)
                } else {
                    listener.removeBizesFromList(bizes, catId, listName)
                }
                fragmentManager?.popBackStack()
            }
        }

    }


}
