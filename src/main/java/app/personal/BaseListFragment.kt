/*
 * Base for list screens that show PersonalItem entries in a grid. onCreateView inflates the shared
 * layout. onViewCreated binds it, sets the grid and calls the subclass's bindViews. Every onResume
 * then calls loadData, and subclasses pass its result to showList. binding is only set in
 * onViewCreated, so bindViews and showList must not run before it.
 */
package app.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import easy.co.il.easy3.screens.home.personal.HomeCardsAdapter as ItemsAdapter
import easy.co.il.easy3.screens.home.personal.PersonalViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.ui.binding.ReviewListBinding
import easy.co.il.easy3.R
import easy.co.il.easy3.data.PersonalItem
import java.util.ArrayList

abstract class BaseListFragment:Fragment() {

    protected lateinit var binding: ReviewListBinding

    abstract val listName:String

    /**
     * Replaced by a new adapter on each showList call that gets a non-null list.
     */
    private var adapter:ItemsAdapter?=null
    protected val viewModel: PersonalViewModel by lazy {
        getViewModel<PersonalViewModel>()
    }

    abstract fun loadData()
    abstract fun bindViews()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.review_list, container,false)
    }

    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ReviewListBinding.bind(view)

        // Two spans, so items sit two per row.
        val layoutManager = GridLayoutManager(requireActivity().applicationContext, 2)
        binding.recyclerList.layoutManager = layoutManager

        bindViews()
    }

    /**
     * A null list shows optionsLayout and keeps any earlier adapter on the list. A non-empty list
     * hides it. An empty list shows it only when the new adapter's itemCount is 0.
     */
    protected fun showList(list:ArrayList<PersonalItem>?) {
        if (list==null) {
            binding.optionsLayout.setVisibility(View.VISIBLE)
        } else {
            adapter = ItemsAdapter(requireActivity(), list, listName)
            binding.recyclerList.adapter = adapter

            if (list.size > 0) {
                binding.optionsLayout.setVisibility(View.GONE)
            } else if ((adapter==null || (adapter!=null && adapter!!.itemCount==0))) {
                binding.optionsLayout.setVisibility(View.VISIBLE)
            }
        }

    }
}
