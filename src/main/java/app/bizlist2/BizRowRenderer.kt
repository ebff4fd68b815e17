/*
 * Fills one business row from a BizListModel.BizElement. bindRow writes the logo, the address and
 * opening-hours lines, a paged gallery with a page counter, the first snippet, the label and color
 * scheme, the badges and, when the listener allows it, the discount snippets. bindActions styles a
 * separate BizItemBinding and fills its three action slots through bindActionButton and
 * getActionIcon. The binders clear text, child views and the pager callback before writing, so
 * binding the same views again keeps nothing from an earlier business. Clicks go back to
 * BizRowListener with a string naming the area that was tapped.
 */
package app.bizlist2

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2

import easy.co.il.easy3.R
import app.ui.binding.BizHeaderBinding
import app.ui.binding.BizItemBinding
import app.ui.binding.BizListItemBinding

import app.ui.isDarkMode
import app.ui.scrollRTL
import app.ui.dpToPx
import app.ui.loadBorderedCircle
import app.ui.loadWithOptions
import app.ui.loadWithPlaceholder

import easy.co.il.easy3.screens.bizlist.model.BizListModel

import androidx.appcompat.content.res.AppCompatResources

/**
 * Holds no fields. All state lives in the views and bindings passed in, and the only per-row
 * object kept is the page callback stored in the pager's tag.
 */
object BizRowRenderer {
    
    /**
     * isList swaps the two text lines. In list mode addressOpenhours shows "place • address" and
     * bestsubcat shows "hours • subcategory". Otherwise bestsubcat shows the subcategory alone and
     * addressOpenhours shows "address • hours". Example, not in list mode: address "1 Main St" and
     * openhours "Open" give "1 Main St • Open".
     */
    fun bindRow(
        context: Context,
        biz: BizListModel.BizElement,
        binding: BizListItemBinding,
        listener: BizRowListener,
        isList: Boolean = false
    ) {
        // Bind biz logo
        binding.bizlogo.loadWithOptions(biz.logo, true, true, true)
        
        // Bind external ad image
        if (biz.bannerpromo != null && biz.bannerpromo.icon != null) {
            binding.externalAd.loadWithOptions(biz.bannerpromo.icon, true, true, true)
        }
        binding.adContainer.visibility = android.view.View.GONE
        
        // Bind address and openhours
        if (isList) {
            // eventaddress takes precedence over address. With place "Mall", no eventaddress and
            // address "1 Main St", the text is "Mall • 1 Main St". Without a place, only the
            // address is shown.
            binding.addressOpenhours.text = if (biz.place != null) {
                "${biz.place} • ${biz.eventaddress ?: biz.address}"
            } else {
                biz.eventaddress ?: biz.address
            }
            // appendOpenHours only appends, so the text is emptied first. Without this, hours and
            // subcategory from earlier binds would pile up in the same view.
            binding.bestsubcat.text = ""
            appendOpenHours(biz, binding.bestsubcat, context, isList)
            
            val suffix = SpannableString(biz.bestsubcat)
            // The subcategory span is colored after the hours are appended, so it sits behind the
            // "hours • " prefix that appendOpenHours wrote with prepend set to true.
            val color = if (biz.isAdvertisement) R.color.advertisement_accent else R.color.bizrow_status
            suffix.setSpan(
                ForegroundColorSpan(context.resources.getColor(color)),
                0, suffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.bestsubcat.append(suffix)
        } else {
            binding.bestsubcat.text = biz.bestsubcat
            
            val combinedAddr = biz.eventaddress ?: biz.address
            val suffix = SpannableString(combinedAddr)
            val color = if (biz.isAdvertisement) R.color.advertisement_accent else R.color.bizrow_address
            suffix.setSpan(
                ForegroundColorSpan(context.resources.getColor(color)),
                0, suffix.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The address is set first as the whole text. appendOpenHours (prepend false) then
            // adds " • hours" after it.
            binding.addressOpenhours.text = suffix
            appendOpenHours(biz, binding.addressOpenhours, context, isList)
        }
        
        // Bind gallery
        if (biz.gallery != null) {
            binding.galleryLayout.visibility = android.view.View.VISIBLE
            // A new adapter is built on every bind. Its listener captures this binding and biz, so
            // gallery clicks report the business currently bound.
            val adapter = GalleryAdapter(
                biz.gallery.toMutableList(),
                object : GalleryAdapter.GalleryListener {
                    override fun hideGallery() {
                        binding.galleryLayout.visibility = android.view.View.GONE
                    }
                    
                    override fun onGalleryImageClick(image: BizListModel.Gallery) {
                        listener.onBizRowClicked(biz, "gallery")
                    }
                }
            )
            
            (binding.pager.tag as? ViewPager2.OnPageChangeCallback)?.let {
                // The callback from an earlier bind is kept in the pager's tag. Unregistering it
                // stops old callbacks from writing counters for a different adapter alongside the
                // new one.
                binding.pager.unregisterOnPageChangeCallback(it)
            }
            binding.pager.tag = null
            // The counter shows only when there are at least two images. For 3 images it starts at
            // "1/3", and selecting page index 2 shows "3/3".
            if (biz.gallery.size > 1) {
                binding.galleryCounterLayout.visibility = android.view.View.VISIBLE
                binding.galleryCounter.text = "1/${adapter.itemCount}"
                
                val pageCallback = object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        binding.galleryCounter.text = "${position + 1}/${adapter.itemCount}"
                    }
                }
                binding.pager.tag = pageCallback
                binding.pager.registerOnPageChangeCallback(pageCallback)
            } else {
                binding.galleryCounterLayout.visibility = android.view.View.GONE
            }
            
            binding.pager.adapter = adapter
            binding.pager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Posted so it runs after the new adapter has been applied. It puts the pager back on
            // the first page, which matches the "1/n" counter set above.
            binding.pager.post { binding.pager.setCurrentItem(0) }
        } else {
            binding.galleryLayout.visibility = android.view.View.GONE
        }
        
        // Bind snippets
        if ((biz.snippets?.size ?: 0) > 0) {
            // Safe to force here because the size check above is only true for a non-null list.
            val snippet = biz.snippets!![0]
            binding.snippetTitle.text = snippet.title
            if (snippet.image != null) {
                binding.snippetAvatar.loadBorderedCircle(snippet.image)
            } else {
                binding.snippetAvatar.setImageResource(R.drawable.circle_easy_user)
            }
        } else {
            binding.snippetTitle.text = ""
            binding.snippetAvatar.setImageDrawable(null)
        }
        
        // Set text colors
        binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.bizrow_text))
        binding.bestsubcat.setTextColor(ContextCompat.getColor(context, R.color.bizrow_subtitle))
        binding.addressOpenhours.setTextColor(ContextCompat.getColor(context, R.color.bizrow_subtitle))
        binding.dividerView.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.bizrow_divider)
        binding.labelText.setTextColor(context.resources.getColor(R.color.bizrow_subtitle))
        binding.labelText.typeface = Typeface.create(binding.labelText.typeface, Typeface.NORMAL)
        binding.statusText.setTextColor(context.resources.getColor(R.color.bizrow_status))
        
        // Handle advertisement styling
        if (biz.isAdvertisement) {
            binding.labelText.text = context.getString(R.string.advertisement)
            binding.labelText.setTextColor(context.resources.getColor(R.color.advertisement_accent))
            // Typeface.create derives the bold face from the current typeface and keeps its
            // family. The base lines above reset it to normal.
            binding.labelText.typeface = Typeface.create(binding.labelText.typeface, Typeface.BOLD)
            binding.nameText.setTextColor(ContextCompat.getColor(context, R.color.advertisement_accent))
            binding.bestsubcat.setTextColor(ContextCompat.getColor(context, R.color.advertisement_accent))
            binding.addressOpenhours.setTextColor(ContextCompat.getColor(context, R.color.advertisement_accent))
            binding.dividerView.backgroundTintList = AppCompatResources.getColorStateList(context, R.color.advertisement_divider)
            binding.statusText.setTextColor(context.resources.getColor(R.color.advertisement_accent))
        } else if (biz.isAdv) {
            binding.labelText.text = context.getString(R.string.featured)
            binding.labelText.setTextColor(context.resources.getColor(R.color.bizrow_subtitle))
            binding.labelText.typeface = Typeface.create(binding.labelText.typeface, Typeface.NORMAL)
            binding.statusText.setTextColor(context.resources.getColor(R.color.bizrow_status))
        }
        
        // Bind badges
        bindBadges(context, biz, binding, listener)
        
        // Bind discounts
        if (listener.hasMoreItems()) {
            bindDiscounts(context, biz, binding, listener)
        }
    }
    
    /**
     * In discount mode the header and details keep weight 0 and the tags sit at the end. Otherwise
     * both take weight 1 and share the leftover width, with the tags centered. priceLayout is
     * given the same LayoutParams instance as detailsLayout, so any later change to one changes
     * both.
     */
    fun bindActions(
        holder: BizItemBinding,
        biz: BizListModel.BizElement,
        isDiscount: Boolean
    ) {
        if (isDiscount) {
            holder.tagsLayout.gravity = android.view.Gravity.END
            holder.headerLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0f
            )
            holder.detailsLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                0f
            ).apply {
                // Adds an 8 dp start margin, converted to pixels by dpToPx.
                marginStart = dpToPx(8)
            }
            holder.priceLayout.layoutParams = holder.detailsLayout.layoutParams
        } else {
            holder.tagsLayout.gravity = android.view.Gravity.CENTER_HORIZONTAL
            holder.headerLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
            holder.detailsLayout.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            ).apply {
                marginStart = dpToPx(8)
            }
            holder.priceLayout.layoutParams = holder.detailsLayout.layoutParams
        }
        
        // Bind action buttons
        bindActionButton(0, holder.action1Img, holder.action1Txt, biz, isDiscount)
        bindActionButton(1, holder.action2Img, holder.action2Txt, biz, isDiscount)
        bindActionButton(2, holder.action3Img, holder.action3Txt, biz, isDiscount)
        
        // Set advertisement colors
        if (biz.isAdvertisement) {
            holder.badgeLayout.setBackgroundResource(R.drawable.rounded_corners_bizlist_ad)
            holder.headerLayout.backgroundTintList = AppCompatResources.getColorStateList(holder.root.context, R.color.advertisement_accent)
            holder.detailsLayout.backgroundTintList = AppCompatResources.getColorStateList(holder.root.context, R.color.advertisement_accent)
            holder.priceLayout.backgroundTintList = AppCompatResources.getColorStateList(holder.root.context, R.color.advertisement_accent)
        } else {
            holder.badgeLayout.setBackgroundResource(R.drawable.rounded_corners_bizlist_badge)
            holder.headerLayout.backgroundTintList = AppCompatResources.getColorStateList(holder.root.context, R.color.bizrow_text)
            holder.detailsLayout.backgroundTintList = AppCompatResources.getColorStateList(holder.root.context, R.color.bizrow_text)
            holder.priceLayout.backgroundTintList = AppCompatResources.getColorStateList(holder.root.context, R.color.bizrow_text)
        }
    }
    
    /**
     * The title starts out visible on every call. It is hidden only when an icon is shown and
     * either the business has more than two actions or the row is in discount mode. Example: with
     * 3 actions and slot 0 set to "call", the slot shows only the call icon. A slot with an
     * unknown action hides the icon and keeps the title.
     */
    private fun bindActionButton(
        position: Int,
        icon: ImageView,
        title: TextView,
        biz: BizListModel.BizElement,
        isDiscount: Boolean
    ) {
        val iconRes = getActionIcon(biz, position)
        title.visibility = android.view.View.VISIBLE
        
        if (iconRes != null) {
            icon.setBackgroundResource(iconRes)
            icon.visibility = android.view.View.VISIBLE
            
            if ((biz.actions?.size ?: 0) > 2 || isDiscount) {
                title.visibility = android.view.View.GONE
            }
        } else {
            icon.visibility = android.view.View.GONE
        }
        
        val color = if (biz.isAdvertisement) R.color.bizrow_text else R.color.advertisement_accent
        title.setTextColor(ContextCompat.getColor(title.context, color))
        icon.backgroundTintList = AppCompatResources.getColorStateList(title.context, color)
    }
    
    /**
     * Returns null when the slot index is past the end of the list, when the actions are null,
     * when the action string is null, or when the action is neither "call" nor "showmap".
     */
    private fun getActionIcon(biz: BizListModel.BizElement, position: Int): Int? {
        val actions = biz.actions
        if (actions != null && actions.size > position) {
            val action = actions[position]
            if (action.action != null) {
                return when (action.action) {
                    "call" -> R.drawable.baseline_call_24
                    "showmap" -> R.drawable.ic_map
                    else -> null
                }
            }
        }
        return null
    }
    
    /**
     * With prepend true, the hours are written followed by " • ", so text appended later reads
     * "hours • rest". With prepend false, " • hours" is added after the existing text. If there is
     * neither openhours_attr nor openhours, nothing is appended, not even the separator.
     */
    private fun appendOpenHours(
        biz: BizListModel.BizElement,
        target: TextView,
        context: Context,
        prepend: Boolean
    ) {
        if (biz.openhours_attr != null) {
            // When openhours_attr is present, its own formatted text is used as is. The color and
            // bold spans below apply only to the plain openhours string.
            val openHoursText = biz.openhours_attr.getOpenHoursText(context, biz.isAdvertisement)
            if (prepend) {
                target.append(openHoursText)
                target.append(" • ")
            } else {
                target.append(" • ")
                target.append(openHoursText)
            }
        } else {
            val trimmed = when {
                biz.openhours != null -> {
                    if (prepend) {
                        "${biz.openhours} • "
                    } else {
                        " • ${biz.openhours}"
                    }
                }
                else -> ""
            }
            
            if (trimmed.isNotEmpty()) {
                val spannable = SpannableString(trimmed)
                // The checks run in order, so a warning wins: a warned advertisement still shows
                // its hours in red. Without a warning, advertisements use the accent color and
                // other businesses use the status color.
                val color = when {
                    biz.openhourswarning -> R.color.text_red
                    biz.isAdvertisement -> R.color.advertisement_accent
                    else -> R.color.bizrow_status
                }
                spannable.setSpan(
                    ForegroundColorSpan(context.resources.getColor(color)),
                    0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                target.append(spannable)
            }
        }
    }
    
    /**
     * The container is emptied first, so badges never accumulate across binds. With no badges, the
     * header is hidden and the container is left empty.
     */
    private fun bindBadges(
        context: Context,
        biz: BizListModel.BizElement,
        binding: BizListItemBinding,
        listener: BizRowListener
    ) {
        val badgesLayout = binding.badgesLayout
        badgesLayout.removeAllViews()
        
        val hasBadges = !biz.badges.isNullOrEmpty()
        if (hasBadges) {
            binding.badgesHeader.visibility = android.view.View.VISIBLE
            for (badge in biz.badges!!) {
                val inflater = LayoutInflater.from(context)
                // Inflated without a parent, so the view gets default layout params when addView
                // adds it to badgesLayout.
                val badgeView = inflater.inflate(R.layout.biz_list_badge, null)
                val titleView = badgeView.findViewById<TextView>(R.id.title)
                titleView.text = badge.title ?: ""
                
                if (biz.isAdvertisement) {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.advertisement_accent))
                } else {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.bizrow_status))
                }
                
                val image = badgeView.findViewById<ImageView>(R.id.image)
                val icons = badge.icons
                if (icons != null) {
                    image.visibility = android.view.View.VISIBLE
                    // Advertisements always use the dark icon, whatever the theme. Other
                    // businesses pick the dark or light icon to match the current mode.
                    if (biz.isAdvertisement) {
                        image.loadWithOptions(icons.dark)
                    } else if (context.isDarkMode) {
                        image.loadWithOptions(icons.dark)
                    } else {
                        image.loadWithOptions(icons.light)
                    }
                } else {
                    image.visibility = android.view.View.GONE
                }
                
                val layout = badgeView.findViewById<LinearLayout>(R.id.layout)
                if (badge.highlight) {
                    layout.background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_badge_highlight)
                } else {
                    layout.background = ContextCompat.getDrawable(context, R.drawable.rounded_corners_badge)
                }
                
                badgesLayout.addView(badgeView)
            }
            
            // Called after every badge has been added, so the scroll position is worked out
            // against the full row of badges.
            binding.badgesScrollview.scrollRTL()
            // The click listener is on the container, so the whole badge strip reports a single
            // "badges" click.
            badgesLayout.setOnClickListener { 
                listener.onBizRowClicked(biz, "badges")
            }
        } else {
            binding.badgesHeader.visibility = android.view.View.GONE
        }
    }
    
    /**
     * Existing snippets are removed before new ones are added. A null or empty discount list hides
     * the container.
     */
    private fun bindDiscounts(
        context: Context,
        biz: BizListModel.BizElement,
        binding: BizListItemBinding,
        listener: BizRowListener
    ) {
        binding.discountsLayout.removeAllViews()
        
        if (!biz.discounts.isNullOrEmpty()) {
            binding.discountsLayout.visibility = android.view.View.VISIBLE
            for (ddo in biz.discounts) {
                val inflater = LayoutInflater.from(context)
                // attachToRoot is true, so each snippet is added to discountsLayout as it is
                // inflated, in list order.
                val discountBinding = DataBindingUtil.inflate<BizHeaderBinding>(inflater, R.layout.bizlist_discount_snippet, binding.discountsLayout, true)
                
                discountBinding.discountIcon.loadWithPlaceholder(
                    ddo.icon,
                    R.drawable.ic_discount_placeholder
                )
                discountBinding.discountCatTitle.text = ddo.cattitle
                discountBinding.discountTitle.text = ddo.title
                
                if (!ddo.label.isNullOrEmpty()) {
                    discountBinding.discountLabel.visibility = android.view.View.VISIBLE
                    discountBinding.discountLabel.text = ddo.label
                } else {
                    discountBinding.discountLabel.visibility = android.view.View.GONE
                }
                
                discountBinding.root.setOnClickListener { 
                    // The flag is set on the model before the listener runs, so the click handler
                    // already sees it as true.
                    biz.showDiscountsOnEntrance = true
                    listener.onBizRowClicked(biz, "discount_snippet")
                }
            }
        } else {
            binding.discountsLayout.visibility = android.view.View.GONE
        }
    }
}
