/*
 * Binds a list of PersonalItem entries into grid cards that show the title, the category and a
 * circular image, which is tinted with the theme's primary-dark colour when the item asks for it.
 * Tapping a card looks at the item's link type and opens a screen through AppTools. Before opening
 * it, the tap logs an analytics event tagged with the card title and listName.
 */
package easy.co.il.easy3.screens.home.personal

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.color.MaterialColors

import easy.co.il.easy3.R
import easy.co.il.easy3.data.PersonalItem
import app.ui.Analytics
import app.ui.AppTools
import app.ui.loadCircular

class HomeCardsAdapter(
    private val activity: FragmentActivity,
    private val data: ArrayList<PersonalItem>?,
    private val listName: String = "",
) : RecyclerView.Adapter<HomeCardsAdapter.ViewHolder>() {

    /**
     * Holds the card's root view, which is used as the tap target, and its three child views. They
     * are looked up once per inflated card, so binding does not repeat findViewById.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var view: View = v
        var image: ImageView = itemView.findViewById(R.id.image)
        var title: TextView = itemView.findViewById(R.id.title)
        var subtitle: TextView = itemView.findViewById(R.id.subtitle)
    }

    /**
     * attachToRoot is false because RecyclerView attaches the returned view itself. The parent is
     * still passed so the item's layout params can be resolved.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(activity.applicationContext)
                .inflate(R.layout.home_grid_item, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // When data is null, getItemCount returns 0 and no bind is requested. The guard below is
        // what stops a null item.
        var item: PersonalItem? = null
        if (data != null && data.size > 0) {
            item = data[position]
        }

        if (item == null)
            return

        holder.title.text = item.title
        holder.subtitle.text = item.category

        // Holders are recycled, so the filter must be cleared first. Otherwise a card that earlier
        // showed a tinted item would keep the tint for an untinted one.
        holder.image.setColorFilter(null)
        if (item.tintimage) {
            holder.image.setColorFilter(
                MaterialColors.getColor(activity, R.attr.colorPrimaryDark, Color.GRAY)
            )
        }

        holder.image.loadCircular(item.image)

        // onClick

        val linkType = item.linktype
        // These are captured as locals for the listener. setOnClickListener replaces the previous
        // listener on every bind, so a recycled card always acts on the item it currently shows.
        val link = item.link
        val bizCatName = item.title

        holder.view.setOnClickListener {
            // Only "bizlist" and "belrodor", in any case, react to a tap. Any other link type does
            // nothing. The two strings differ, so at most one branch runs.
            if (linkType.equals("bizlist", ignoreCase = true)) {
                // analytics
                Analytics.getInstance(activity.applicationContext).trackMixpanelArrays(
                    "homepage",
                    arrayOf("shortcuts", "list"),
                    arrayOf(bizCatName, listName)
                )
                AppTools.openBizList(activity, link)
            }
            if (linkType.equals("belrodor", ignoreCase = true)) {
                // analytics
                Analytics.getInstance(activity.applicationContext).trackMixpanelArrays(
                    "homepage",
                    arrayOf("favorites", "list"),
                    arrayOf(bizCatName, listName)
                )
                AppTools.openBelroDor(activity, link)
            }
        }

    }

    /**
     * Null data counts as an empty list.
     */
    override fun getItemCount(): Int {
        if (data != null)
            return data.size
        return 0
    }

}
