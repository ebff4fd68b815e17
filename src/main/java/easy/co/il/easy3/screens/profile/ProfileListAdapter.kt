/*
 * Renders a user's profile activity list (reviews, pictures or edits) as RecyclerView rows from a
 * shared list of ProfileModel.ProfileItem. onCreateViewHolder sets which row parts are visible for
 * the adapter-wide listType and records a label for that type in listTypeStr. onBindViewHolder
 * fills text and images from the item at the position and attaches click listeners. Those
 * listeners call AppTools.openBelroDor with the item's bizid and send a "profile" analytics event
 * tagged with listTypeStr. Holders are marked non-recyclable, so each bound row keeps the
 * visibility set when it was created.
 */
package easy.co.il.easy3.screens.profile

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import easy.co.il.easy3.R
import easy.co.il.easy3.screens.profile.model.ProfileModel
import easy.co.il.easy3.utils.Analytics
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.displayCircleImage
import easy.co.il.easy3.utils.displayImage

/**
 * One listType applies to every row: 0 shows reviews, 1 shows pics and 3 shows edits. The list is
 * read by reference, so the caller must notify the adapter after changing it. isPublic only
 * affects the review click.
 */
class ProfileListAdapter(val activity: Activity, val listType: Int, val list: ArrayList<ProfileModel.ProfileItem>, val isPublic: Boolean, val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays empty until the first holder is created, and is never set for list types other than 0,
     * 1 and 3. Any click event sent before that, or for those types, carries an empty title.
     */
    var listTypeStr: String = ""

    /**
     * Looks up every sub-view once per inflated row; the lookups assume profile_item contains all
     * of these ids.
     */
    inner class ProfileRowViewHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        var actionIcon: View = itemView.findViewById<View>(R.id.action_icon)
        var actionTxt: TextView = itemView.findViewById<TextView>(R.id.action_txt)
        var actionImg: androidx.appcompat.widget.AppCompatImageView = itemView.findViewById<androidx.appcompat.widget.AppCompatImageView>(R.id.action_img)
        var details: View = itemView.findViewById<View>(R.id.details)
        var action: TextView = itemView.findViewById<TextView>(R.id.action)
        var address: TextView = itemView.findViewById<TextView>(R.id.address)
        var bizname: TextView = itemView.findViewById<TextView>(R.id.bizname)
        var date: TextView = itemView.findViewById<TextView>(R.id.date)
        var contentTxt: TextView = itemView.findViewById<TextView>(R.id.content_txt)
        var contentTextLayout: View = itemView.findViewById<View>(R.id.content_txt_layout)
        var contentImg: ImageView = itemView.findViewById<ImageView>(R.id.content_img)
        var interactions: View = itemView.findViewById<View>(R.id.interactions)
        var interactionsTxt: TextView = itemView.findViewById<TextView>(R.id.interactions_txt)
        var contentLayout: View = itemView.findViewById<View>(R.id.content_layout)
        var replyLayout: View = itemView.findViewById<View>(R.id.reply)
        var replyIcon: ImageView = itemView.findViewById<ImageView>(R.id.reply_icon)
        var replyBizname: TextView = itemView.findViewById<TextView>(R.id.reply_bizname)
        var replyDate: TextView = itemView.findViewById<TextView>(R.id.reply_date)
        var replyTxt: TextView = itemView.findViewById<TextView>(R.id.reply_txt)
    }



    // Create new views (invoked by the layout manager)
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.profile_item, null)

        val holder = ProfileRowViewHolder(view)

        // list types: 0 = reviews, 1 = pics, 3 = edits
        when (listType) {
            // Reviews show the text body and the helpful-count area; actionTxt stays INVISIBLE, so
            // the rating text set in bind is never shown.
            0 -> {
                holder.interactions.visibility = View.VISIBLE
                holder.actionImg.visibility = View.VISIBLE
                holder.actionTxt.visibility = View.INVISIBLE
                holder.action.visibility = View.GONE
                holder.contentLayout.visibility = View.VISIBLE
                holder.contentTxt.visibility = View.VISIBLE
                holder.contentImg.visibility = View.GONE
                listTypeStr = "reviews"
            }

            // Pics swap the text body for the content image and hide the interaction area.
            1 -> {
                holder.interactions.visibility = View.GONE
                holder.actionImg.visibility = View.VISIBLE
                holder.actionTxt.visibility = View.INVISIBLE
                holder.action.visibility = View.GONE
                holder.contentLayout.visibility = View.VISIBLE
                holder.contentTxt.visibility = View.GONE
                holder.contentImg.visibility = View.VISIBLE
                listTypeStr = "pics"
            }

            else -> if (listType == 3) {
                // Edits show their text in the action view and hide the whole content block;
                // contentTxt and contentImg keep their layout defaults here.
                holder.interactions.visibility = View.GONE
                holder.actionImg.visibility = View.VISIBLE
                holder.actionTxt.visibility = View.INVISIBLE
                holder.action.visibility = View.VISIBLE
                holder.contentLayout.visibility = View.GONE
                listTypeStr = "edits"
            }
        }


        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Holders are never returned to the pool, so a holder created with one visibility setup
        // cannot be rebound with stale visibility or stale images from another row.
        holder.setIsRecyclable(false)

        if (holder is ProfileRowViewHolder) {
            // bizname
            holder.bizname.text = list[position].bizname
            // go to the business page
            holder.bizname.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Reads the position at click time rather than capturing it at bind, so the
                    // listener follows the row if items shift.
                    val url = "bizid=" + list[holder.bindingAdapterPosition].bizid
                    AppTools.openBelroDor(activity, url)
                    val keys = arrayOf("title", "button-type")
                    val values = arrayOf(listTypeStr, "bizname")
                    Analytics.getInstance(activity.applicationContext).sendMixpanelEvent("profile", keys, values)
                }
            })
            // go to the business page
            holder.contentImg.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val url = "bizid=" + list[holder.bindingAdapterPosition].bizid
                    AppTools.openBelroDor(activity, url)
                    val keys = arrayOf("title", "button-type")
                    val values = arrayOf(listTypeStr, "pic")
                    Analytics.getInstance(activity.applicationContext).sendMixpanelEvent("profile", keys, values)
                }
            })
            // go to update review
            holder.contentTextLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Edit review
                    if (listType == 0) {
                        // For reviews, the target goes in params under "url"; only the owner's own
                        // profile (isPublic false) adds action=updatereview, so a public profile
                        // just opens the business.
                        val params = HashMap<String, String>()
                        val url = "bizid=" + list[holder.bindingAdapterPosition].bizid
                        params["url"] = url
                        if (!isPublic) {
                            params["action"] = "updatereview"
                        }
                        AppTools.openBelroDor(activity, params)
                        val keys = arrayOf("title", "button-type")
                        val values = arrayOf(listTypeStr, "review")
                        Analytics.getInstance(activity.applicationContext).sendMixpanelEvent("profile", keys, values)
                    }
                }
            })
            // address
            holder.address.text = list[position].address

            // the actionImg - item icon, replaced by the rating image for reviews
            if (!TextUtils.isEmpty(list[position].icon)) {
                // A blank icon is skipped, leaving whatever image the layout or an earlier step
                // put there.
                displayImage(holder.actionImg, list[position].icon)
            }

            // Edits put their text in the action view; every other type writes contentTxt, even
            // pics where it is GONE.
            if (listType == 3) {
                holder.action.text = list[position].text
            } else {
                holder.contentTxt.text = list[position].text
            }
            if (listType == 1) {
                // The third argument is 14 dp converted to pixels for this device's density.
                displayImage(holder.contentImg, list[position].image, AppTools.DpToPix(activity.resources, 14))
            }
            holder.date.text = list[position].date
            holder.actionTxt.text = list[position].rating.toString()
            // Hidden by default for every row; only a review that has a reply turns it back on
            // below.
            holder.replyLayout.visibility = View.GONE
            if (listType == 0) {
                // Replaces the icon set above with a rating image; a rating outside 1 to 5 keeps
                // the icon.
                when (list[position].rating.toInt()) {
                    1 -> holder.actionImg.setImageResource(R.drawable.i_rating_1_on)
                    2 -> holder.actionImg.setImageResource(R.drawable.i_rating_2_on)
                    3 -> holder.actionImg.setImageResource(R.drawable.i_rating_3_on)
                    4 -> holder.actionImg.setImageResource(R.drawable.i_rating_4_on)
                    5 -> holder.actionImg.setImageResource(R.drawable.i_rating_5_on)
                }
                // A null reply leaves the reply block hidden; otherwise its date, name, text and
                // round picture are filled.
                val reply = list[position].reply
                if (reply != null) {
                    holder.replyLayout.visibility = View.VISIBLE
                    holder.replyDate.text = reply.date
                    holder.replyBizname.text = reply.name
                    holder.replyTxt.text = reply.text
                    displayCircleImage(holder.replyIcon, reply.pic)
                }
            }
            // Decided for every list type, so pics or edits rows with likes show this area even
            // though create hid it.
            if (list[position].numoflikes > 0) {
                holder.interactions.visibility = View.VISIBLE
                if (list[position].numoflikes == 1) {
                    holder.interactionsTxt.text = activity.getString(R.string.single_user_said_helpful)
                } else {
                    // For example, numoflikes 7 gives "7 " followed by the plural string, while
                    // exactly 1 uses the singular string with no number.
                    holder.interactionsTxt.text = list[position].numoflikes.toString() + " " + activity.getString(R.string.multiple_users_said_helpful)
                }
            } else {
                holder.interactions.visibility = View.GONE
            }
        }

    }

    override fun getItemCount(): Int {
        // The row count is read live from the shared list, so it always matches the list's current
        // size.
        return list.size
    }


}
