/*
 * Shows a user's profile lists as RecyclerView rows, each with a name, a business count, an
 * optional top-list icon, up to five business logos, and an expandable panel with up to three
 * business rows. Whether a row is expanded is kept in the shared model list as its selected flag,
 * not in the view. A tap flips that flag and calls notifyItemChanged, so the next bind redraws the
 * row in its new state. Each fill step first resets its views, because holders are recycled
 * between positions.
 */
package easy.co.il.easy3.screens.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import easy.co.il.easy3.R
import easy.co.il.easy3.databinding.ProfileListsItemBinding
import easy.co.il.easy3.databinding.TopListsBizRowBinding
import easy.co.il.easy3.screens.profile.model.ProfileModel
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.displayCircleImage

class ProfileTopListsAdapter(var context: Activity, var profileSectionList: ArrayList<ProfileModel.ProfileList>) : RecyclerView.Adapter<ProfileTopListsAdapter.ProfileListsRowViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileListsRowViewHolder {
        val binding = DataBindingUtil.inflate<ProfileListsItemBinding>(LayoutInflater.from(parent.context), R.layout.profile_lists_item, parent, false)
        return ProfileListsRowViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProfileListsRowViewHolder, position: Int) {

        holder.binding.listname.text = profileSectionList[position].name
        // Only lists with more than one business get the numbered plural text. For example, a size
        // of 4 gives "4" followed by the businesses string.
        var bizCounter = context.getString(R.string.one_business)
        if (profileSectionList[position].bizim.size > 1)
            bizCounter = "${profileSectionList[position].bizim.size.toString()} ${context.getString(R.string.businesses)}"

        holder.binding.counter.text = bizCounter

        // The type is compared to AppTools.TOP5 ignoring case. The icon is set to GONE otherwise,
        // so a recycled row does not keep a previous list's icon.
        if (profileSectionList[position].type.equals(AppTools.TOP5,true)){
            holder.binding.listLogo.setImageResource(R.drawable.i_top3)
            holder.binding.listLogo.visibility = View.VISIBLE
        }else{
            holder.binding.listLogo.visibility = View.GONE
        }

        setExpandedView(holder,position)
        setReactionIconsView(holder, position)


        holder.binding.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The position is the one captured at bind time. The flag is stored on the model
                // so the expanded state is still there when the row is rebound.
                profileSectionList[position].selected = !profileSectionList[position].selected

                if (profileSectionList[position].selected)
                    // The transition is started only when expanding. It animates the layout
                    // changes made by the rebind that notifyItemChanged triggers.
                    TransitionManager.beginDelayedTransition(holder.binding.root as ViewGroup)

                notifyItemChanged(position)
            }
        })



    }

    /**
     * Fills one of the three business row bindings and makes it visible. A tap on that row opens
     * the business through AppTools.openBelroDor with a "bizid=" parameter.
     */
    private fun addBizToExpandedView(holder: TopListsBizRowBinding, biz: ProfileModel.ProfileListsBiz) {

        holder.root.visibility = View.VISIBLE
        holder.bizname.text = biz.bizname
        holder.bestsubcat.text = biz.category
        holder.bizaddress.text = biz.address
        // The score arrives as a string and is parsed to a float. A value of zero hides the rating
        // view.
        if (biz.score.toFloat()!=0.0f){
            holder.easyRating.visibility = View.VISIBLE
            holder.easyRating.text = biz.score
        }else{
            holder.easyRating.visibility = View.GONE
        }
        // The logo is cleared to transparent before displayCircleImage is given the new logo, so
        // the previous business's image is not left in place.
        holder.bizlogo.setImageResource(android.R.color.transparent)
        holder.bizlogo.displayCircleImage(biz.logo)
        holder.root.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                AppTools.openBelroDor(context,"bizid=${biz.bizid}")
            }
        })
    }

    /**
     * All three business rows are hidden first, then the first three businesses fill them in
     * order. Any businesses after the third are skipped. For example, a list of 5 shows three
     * rows, and a list of 1 leaves the second and third rows hidden.
     */
    private fun setExpandedView(holder: ProfileListsRowViewHolder, position: Int) {
        holder.binding.expandableLayout.visibility = if (profileSectionList[position].selected) View.VISIBLE else View.GONE
        holder.binding.firstBiz.root.visibility = View.GONE
        holder.binding.secondBiz.root.visibility = View.GONE
        holder.binding.thirdBiz.root.visibility = View.GONE

        var i = 0
        for (biz in profileSectionList[position].bizim) {
            when (i) {
                0 -> {
                    addBizToExpandedView(holder.binding.firstBiz, biz)
                }
                1 -> {
                    addBizToExpandedView(holder.binding.secondBiz, biz)
                }
                2 -> {
                    addBizToExpandedView(holder.binding.thirdBiz, biz)
                }
            }
            i++
        }
    }

    /**
     * The five logo slots are set to INVISIBLE rather than GONE, so they keep their space. The
     * loop then shows the first five logos in order. For example, with 2 businesses only img1 and
     * img2 become visible.
     */
    private fun setReactionIconsView(holder: ProfileListsRowViewHolder, position: Int) {
        holder.binding.img1.visibility = View.INVISIBLE
        holder.binding.img2.visibility = View.INVISIBLE
        holder.binding.img3.visibility = View.INVISIBLE
        holder.binding.img4.visibility = View.INVISIBLE
        holder.binding.img5.visibility = View.INVISIBLE
        var i = 0
        while (i < profileSectionList[position].bizim.size){

            when (i){
                0 -> {
                    holder.binding.img1.displayCircleImage(profileSectionList[position].bizim[i].logo)
                    holder.binding.img1.visibility = View.VISIBLE
                }
                1 -> {
                    holder.binding.img2.displayCircleImage(profileSectionList[position].bizim[i].logo)
                    holder.binding.img2.visibility = View.VISIBLE
                }
                2 -> {
                    holder.binding.img3.displayCircleImage(profileSectionList[position].bizim[i].logo)
                    holder.binding.img3.visibility = View.VISIBLE
                }
                3 -> {
                    holder.binding.img4.displayCircleImage(profileSectionList[position].bizim[i].logo)
                    holder.binding.img4.visibility = View.VISIBLE
                }
                4 -> {
                    holder.binding.img5.displayCircleImage(profileSectionList[position].bizim[i].logo)
                    holder.binding.img5.visibility = View.VISIBLE
                }
            }
            i++
        }

    }


    /**
     * Each profile list gets exactly one row.
     */
    override fun getItemCount(): Int {
        return profileSectionList.size

    }

    /**
     * Holds the inflated row binding, through which all view updates are made.
     */
    inner class ProfileListsRowViewHolder(var binding: ProfileListsItemBinding) : RecyclerView.ViewHolder(binding.root) {


    }


}
