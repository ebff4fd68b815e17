/*
 * Binds favourite business entries into detail rows showing name, address, category, an optional
 * score and a circular logo. Removal marking is kept in each TopFavBiz's remove flag inside the
 * list passed in, and the row's alpha mirrors that flag. Because the list is held by reference,
 * the caller can read the flags after the user has tapped rows. Clicks change the flag and alpha
 * directly, without notifying the adapter.
 */
package app.belrodor.adapters

import app.ui.loadCircular
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.belrodor.model.TopFavModel.TopFavBiz

// Lists favourite businesses; tapping an item toggles it for removal.
class TopFavAdapter2(bizList: ArrayList<TopFavBiz>, mContext: Context) :
    RecyclerView.Adapter<TopFavAdapter2.TopFavViewHolder>() {
    private val items: ArrayList<TopFavBiz>
    private val context: Context

    class TopFavViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val logoView: ImageView = itemView.findViewById(R.id.belroDorLogo)
        val scoreView: TextView = itemView.findViewById(R.id.score)
        val nameView: TextView = itemView.findViewById(R.id.belroDorName)
        val categoryView: TextView = itemView.findViewById(R.id.category)
        val addressView: TextView = itemView.findViewById(R.id.address)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopFavViewHolder {
        return TopFavViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.belrodor_details, null)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(biz: TopFavViewHolder, position: Int) {
        biz.nameView.text = items[position].name
        biz.addressView.text = items[position].address
        biz.categoryView.text = items[position].category
        // The score is a string and is hidden when it is null or parses to zero. For example,
        // "0.0" hides the score and "4.5" shows as "4.5". A non-numeric string makes toFloat throw
        // NumberFormatException.
        if (items[position].score == null || items[position].score!!.toFloat() == 0f) {
            biz.scoreView.visibility = View.GONE
        } else {
            biz.scoreView.visibility = View.VISIBLE
            biz.scoreView.text = items[position].score
        }
        // Clears the previous image first, so a recycled row does not keep another entry's logo
        // while the new one loads.
        biz.logoView.setImageResource(android.R.color.transparent)
        biz.logoView.loadCircular(items[position].logo)

        // Alpha is reapplied from the stored flag on every bind, so recycled rows show the right
        // state: 0.4 when marked, 1 otherwise.
        biz.rootView.alpha = if (items[position].remove) 0.4f else 1f
        // Each tap flips the entry's remove flag and sets the matching alpha, 0.4 or 1, on the
        // same row.
        biz.rootView.setOnClickListener { _: View? ->
            if (!items[position].remove) {
                items[position].remove = true
                biz.rootView.alpha = 0.4f
            } else {
                items[position].remove = false
                biz.rootView.alpha = 1f
            }
        }
    }

    companion object {
        private val LOG_TAG = TopFavAdapter2::class.java.simpleName
    }

    /**
     * Assigns the constructor arguments to the private fields declared above.
     */
    init {
        this.items = bizList
        this.context = mContext
    }
}
