/*
 * Lists favourite businesses with logo, name, address, category and score, and lets the user mark
 * rows for removal by tapping them. Each tap toggles the remove flag on the TopFavBiz inside
 * bizList itself and dims the row to 0.4 alpha, or restores full opacity when unmarked, so whoever
 * holds bizList can read the choices back.
 */
package easy.co.il.easy3.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import easy.co.il.easy3.R
import easy.co.il.easy3.data.TopFavBiz
import easy.co.il.easy3.utils.displayCircleImage

import java.util.ArrayList

class TopFavListsRemoveAdapter(
    var bizList: ArrayList<TopFavBiz>,
    var mContext: Context
) :
    RecyclerView.Adapter<TopFavListsRemoveAdapter.TopFavRemoveRowViewHolder>() {

    companion object
    {
        val LOG_TAG = TopFavListsRemoveAdapter::class.java.simpleName

    }

    class TopFavRemoveRowViewHolder(
        var view: View
    ) : RecyclerView.ViewHolder(view) {
        var bizlogo: ImageView = itemView.findViewById(R.id.bizlogo)
        var rating: TextView = itemView.findViewById(R.id.easy_rating)
        var bizname: TextView = itemView.findViewById(R.id.bizname)
        var bestcat: TextView = itemView.findViewById(R.id.bestsubcat)
        var address: TextView = itemView.findViewById(R.id.bizaddress)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopFavRemoveRowViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.biz_row_topfav, null)
        return TopFavRemoveRowViewHolder(view)
    }

    override fun onBindViewHolder(holder: TopFavRemoveRowViewHolder, position: Int) {
        holder.bizname.text = bizList[position].name
        holder.address.text = bizList[position].address
        holder.bestcat.text = bizList[position].category
        // Try to display easy rating.
        if (bizList[position].score != null) {
            // The score shows only when present and numerically non-zero: "4.5" shows, while null,
            // "0" or "0.0" hide the rating view; a string toFloat cannot parse throws
            // NumberFormatException.
            if (bizList[position].score!!.toFloat() != 0f) {
                holder.rating.visibility = View.VISIBLE
                holder.rating.text = bizList[position].score
            } else {
                holder.rating.visibility = View.GONE
            }
        } else {
            holder.rating.visibility = View.GONE
        }

        // display logo
        holder.bizlogo.setImageResource(android.R.color.transparent)
        // The transparent image set just before clears any logo left from this holder's previous
        // row before displayCircleImage sets this one.
        displayCircleImage(holder.bizlogo, bizList[position].logo)
        // styling the selected position item
        holder.view.alpha = 1.0f
        // Each tap flips the remove flag in the data rather than in the view, so the mark stays
        // with the item; the alpha only mirrors it.
        holder.view.setOnClickListener {
            if (bizList[position].remove == false) {
                bizList[position].remove = true
                holder.view.alpha = 0.4f
            } else {
                bizList[position].remove = false
                holder.view.alpha = 1.0f
            }
        }
    }

    override fun getItemCount(): Int {
        return bizList.size

    }
}
