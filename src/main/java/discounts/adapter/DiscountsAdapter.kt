/*
 * Shows discount sections in a RecyclerView, plus one extra terms-of-use footer row after the last
 * section. Each section's style string goes through DiscountsModel.getStyle and picks one of eight
 * view types. onCreateViewHolder inflates a data-binding layout for that type and wraps it in a
 * holder. The edit, action, owner and terms holders wire their click listeners once, when they are
 * created, and forward taps to the DiscountListener. Section holders are filled in
 * onBindViewHolder, which clears and re-inflates their child rows on every bind. setDiscounts
 * replaces the whole list, and the expanded state of expandable discounts is stored on the
 * DiscountDO objects themselves.
 */
package discounts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ShareHelper
import app.ui.binding.CardItemBinding5
import app.ui.binding.CardItemBinding6
import app.ui.binding.CardRowBindingBase
import app.ui.binding.FlexLayoutBinding
import app.ui.binding.HeaderIncludeBinding
import app.ui.binding.LinearTextsBaseBinding
import app.ui.binding.MaterialCardItemBinding
import app.ui.binding.SingleTextBindingBase
import app.ui.binding.TwoLabelBindingBase
import app.ui.binding.TwoPanelBinding
import app.ui.binding.VoucherItemBinding
import app.ui.loadWithPlaceholder
import easy.co.il.easy3.features.discounts.model.DiscountsModel
import java.util.ArrayList
import easy.co.il.easy3.R

/**
 * context is used to inflate child rows and resolve strings, and listener receives every click the
 * adapter forwards.
 */
class DiscountsAdapter(val context: Context, val listener: DiscountListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter owns this list, and setDiscounts copies the caller's elements into it, so later
     * changes to the caller's list are not seen until setDiscounts is called again.
     */
    private val discounts = ArrayList<DiscountsModel.DiscountSection>()

    /**
     * TYPE_ONBOARDING serves both as the footer type and as the fallback for unrecognised styles,
     * and onCreateViewHolder's else branch renders both as the terms layout.
     */
    companion object {
        const val TYPE_DISCOUNT = 1
        const val TYPE_VOUCHER = 2
        const val TYPE_COUPON = 3
        const val TYPE_ONBOARDING = 4
        const val TYPE_USER_EDIT = 5
        const val TYPE_USER_EDIT_NO_RESULT = 6
        const val TYPE_BIZ_OWNER = 7
        const val TYPE_CONTENT_NO_RESULT = 8
    }

    /**
     * Callbacks for taps; only onDiscountSelected carries data, the rest are bare signals from the
     * static card rows.
     */
    interface DiscountListener {

        fun onDiscountSelected(discount: DiscountsModel.DiscountDO)

        fun onCouponClick()
        fun onVoucherClick()
        fun onTermsLinkClick()
        fun onActionClick()
    }

    // one extra last row for the terms of use footer
    override fun getItemCount() = discounts.count() + 1

    /**
     * Positions past the list map to the footer: with 3 sections, position 3 returns
     * TYPE_ONBOARDING. A section whose style matches no branch also gets TYPE_ONBOARDING, so it is
     * drawn as a terms footer.
     */
    override fun getItemViewType(position: Int): Int {
        if (position >= discounts.count()) return TYPE_ONBOARDING
        // The mapping pairs styles to constants as written, not by matching names: USER_EDIT
        // yields TYPE_USER_EDIT_NO_RESULT and USER_EDIT_NO_RESULTS yields TYPE_CONTENT_NO_RESULT.
        return when (DiscountsModel.getStyle(discounts[position].style)) {
            DiscountsModel.DiscountStyle.COUPON -> TYPE_COUPON
            DiscountsModel.DiscountStyle.DISCOUNT -> TYPE_DISCOUNT
            DiscountsModel.DiscountStyle.USER_ONBOARDING -> TYPE_USER_EDIT
            DiscountsModel.DiscountStyle.VOUCHER -> TYPE_VOUCHER
            DiscountsModel.DiscountStyle.USER_EDIT -> TYPE_USER_EDIT_NO_RESULT
            DiscountsModel.DiscountStyle.USER_EDIT_NO_RESULTS ->  TYPE_CONTENT_NO_RESULT
            DiscountsModel.DiscountStyle.BIZ_OWNER -> TYPE_BIZ_OWNER
            else -> TYPE_ONBOARDING
        }
    }

    /**
     * Clearing before addAll replaces rather than appends, and notifyDataSetChanged rebinds every
     * row without per-item animations.
     */
    fun setDiscounts(discounts: ArrayList<DiscountsModel.DiscountSection>) {
        this.discounts.clear()
        this.discounts.addAll(discounts); notifyDataSetChanged()
    }


    /**
     * The footer position has no section, so returning early avoids an out-of-bounds index;
     * holders not listed in the when need no per-position data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position >= discounts.count()) return
        val section = discounts[position]
        when (holder) {
            is SectionHolder -> bindSection(holder.binding, section)
            is ExpandableSectionHolder -> bindEmptySection(holder.binding, section)
            is VoucherSectionHolder -> bindVoucherSection(holder.binding, section)
        }
    }

    private fun bindEmptySection(binding: HeaderIncludeBinding, section: DiscountsModel.DiscountSection) {
    }

    /**
     * A recycled holder still contains the previous section's vouchers, so the flex container is
     * emptied before one voucher view per discount is inflated and attached.
     */
    private fun bindVoucherSection(binding: FlexLayoutBinding, section: DiscountsModel.DiscountSection) {
        bindSectionTitle(binding.discountTitle, section)
        binding.flexLayout.removeAllViews()
        section.discounts.forEach {
            val itemBinding: VoucherItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discout_biz_voucher, binding.flexLayout, true)
            itemBinding.titleText.text = it.cattitle
            // Each voucher view is freshly inflated, so a null icon leaves the layout's own image
            // rather than a stale one.
            if (it.icon != null) itemBinding.voucherIcon.loadWithPlaceholder(it.icon, R.drawable.ic_discount_placeholder_large)
        }
    }

    /**
     * Within a section, EXPAND discounts get a two-panel view with nested items, and every other
     * style gets a plain discount row.
     */
    private fun bindSection(binding: HeaderIncludeBinding, section: DiscountsModel.DiscountSection) {
        bindSectionTitle(binding.discountTitle, section)
        binding.contentLayout.removeAllViews()

        for (ddo in section.discounts) {
            when(DiscountsModel.getStyle(ddo.style)){
                DiscountsModel.DiscountStyle.EXPAND -> {
                    val panelBinding: TwoPanelBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discount_biz_expand, binding.contentLayout, true)
                    bindExpandableDiscount(panelBinding, ddo)
                }
                else -> {
                    val itemBinding: LinearTextsBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discount_biz_discount, binding.contentLayout, true)
                    bindDiscount(itemBinding, ddo)
                }
            }
        }
    }

    /**
     * secondText carries the title and firstText the subtitle; a null or empty value sets the
     * label to GONE so it takes no space, and a recycled view is made visible again when text is
     * present.
     */
    private fun bindSectionTitle(titleBinding: TwoLabelBindingBase, section: DiscountsModel.DiscountSection) {
        if (section.title.isNullOrEmpty())
            titleBinding.secondText.visibility = View.GONE
        else {
            titleBinding.secondText.visibility = View.VISIBLE
            titleBinding.secondText.text = section.title
        }

        if (section.subtitle.isNullOrEmpty())
            titleBinding.firstText.visibility = View.GONE
        else {
            titleBinding.firstText.visibility = View.VISIBLE
            titleBinding.firstText.text = section.subtitle
        }
    }

    /**
     * The right panel holds the nested items and the left panel is the collapsed tap target;
     * exactly one is visible, chosen from ddo.isExpanded.
     */
    private fun bindExpandableDiscount(binding: TwoPanelBinding, ddo: DiscountsModel.DiscountDO) {
        binding.countView.text = ddo.cattitle
        if (ddo.isExpanded) {
            binding.rightPanel.visibility = View.VISIBLE
            binding.leftPanel.visibility = View.GONE
        } else {
            binding.rightPanel.visibility = View.GONE
            binding.leftPanel.visibility = View.VISIBLE
        }
        // Tapping the collapsed panel expands it in place; no listener in this adapter collapses
        // it again.
        binding.leftPanel.setOnClickListener { expandDiscount(binding, ddo, it) }
        // Nested rows are rebuilt on each bind; when items is null the right panel stays empty.
        binding.rightPanel.removeAllViews()
        ddo.items?.forEach {
            val itemBinding: LinearTextsBaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.discount_biz_discount, binding.rightPanel, true)
            bindDiscount(itemBinding, it)
        }
    }


    /**
     * Writing isExpanded back to the model keeps the panel expanded when the row scrolls away and
     * bindExpandableDiscount runs again.
     */
    private fun expandDiscount(binding: TwoPanelBinding, ddo: DiscountsModel.DiscountDO, v: View) {
        binding.rightPanel.visibility = View.VISIBLE
        binding.leftPanel.visibility = View.GONE
        ddo.isExpanded = true
    }


    /**
     * Fills one discount row, whether it is top-level or nested inside an expandable panel.
     */
    private fun bindDiscount(binding: LinearTextsBaseBinding, ddo: DiscountsModel.DiscountDO) {
        // The caption is hidden by default and shown only when the discount has a button with a
        // non-empty url; if the button title is empty, the caption keeps the layout's default
        // text.
        binding.captionText.visibility = View.GONE
        binding.subtitleText.text = ddo.title
        if (ddo.button != null && !ddo.button.url.isNullOrEmpty()) {
            binding.captionText.visibility = View.VISIBLE
            if (!ddo.button.title.isNullOrEmpty())
                binding.captionText.text = ddo.button.title
            binding.captionText.setOnClickListener { onDiscountClick(ddo, it) }
        }
        binding.detailText.text = ddo.cattitle
        binding.discountIcon.loadWithPlaceholder(ddo.icon, R.drawable.ic_discount_placeholder_large)
        // The content block is shown only for non-empty content, and is explicitly hidden
        // otherwise.
        if (!ddo.content.isNullOrEmpty()) {
            binding.linearLayout.visibility = View.VISIBLE
            binding.titleText.text = ddo.content
        } else binding.linearLayout.visibility = View.GONE
    }

    /**
     * Forwards the whole DiscountDO, so the listener decides what to do with the button's url.
     */
    private fun onDiscountClick(discount: DiscountsModel.DiscountDO, view: View) {
        listener.onDiscountSelected(discount)
    }

    /**
     * Layouts are inflated with attachToRoot false because RecyclerView attaches holder views
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Coupon and discount sections share one layout but get different holders. The coupon
            // holder is routed to bindEmptySection, which sets nothing, so coupon rows show the
            // layout as inflated.
            TYPE_COUPON -> {
                val binding: HeaderIncludeBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discout_biz_discount_section, parent, false)
                ExpandableSectionHolder(binding)
            }
            TYPE_VOUCHER -> {
                val binding: FlexLayoutBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discout_biz_voucher_section, parent, false)
                VoucherSectionHolder(binding)
            }
            TYPE_DISCOUNT -> {
                val binding: HeaderIncludeBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discout_biz_discount_section, parent, false)
                SectionHolder(binding)
            }

            TYPE_USER_EDIT -> {
                val binding: CardItemBinding6 =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discount_biz_onboarding, parent, false)
                return EditHolder(binding)
            }

            TYPE_USER_EDIT_NO_RESULT -> {
                val binding: MaterialCardItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discount_biz_edit, parent, false)
                return ActionHolder(binding)
            }
            TYPE_CONTENT_NO_RESULT -> {
                val binding: CardItemBinding5 = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discount_biz_edit_no_results, parent, false)
                return ButtonHolder(binding)
            }
            TYPE_BIZ_OWNER -> {
                val binding: CardRowBindingBase = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discount_biz_owner_edit, parent, false)
                return BizOwnerHolder(binding)
            }

            else -> {
                // Reached for TYPE_ONBOARDING, so both the footer row and unrecognised section
                // styles get the terms layout.
                val binding: SingleTextBindingBase = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.discout_biz_terms_section, parent, false)
                return TermsHolder(binding)
            }
        }


    }

    /**
     * These three holders expose their binding so onBindViewHolder can fill it for each position.
     */
    inner class VoucherSectionHolder(val binding: FlexLayoutBinding) : RecyclerView.ViewHolder(binding.root)
    inner class ExpandableSectionHolder(val binding: HeaderIncludeBinding) : RecyclerView.ViewHolder(binding.root)
    inner class SectionHolder(val binding: HeaderIncludeBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The terms text never changes, so the link is set up once here, and tapping it calls
     * onTermsLinkClick. As an inner class, the holder reaches the adapter's context and listener.
     */
    inner class TermsHolder(binding: SingleTextBindingBase) : RecyclerView.ViewHolder(binding.root) {

        init {
            ShareHelper.linkifyClickable(
                context, binding.termsOfUseText, context.getString(R.string.disclaimer_terms), context.getString(R.string.disclaimer_terms_link),
                R.color.bizrow_status, object : ShareHelper.ClickListener {
                    override fun onClick() {
                        listener.onTermsLinkClick()
                    }
                }
            )
        }
    }

    /**
     * Holder for TYPE_CONTENT_NO_RESULT; tapping its title calls onActionClick, the same callback
     * ActionHolder uses.
     */
    inner class ButtonHolder(private val binding: CardItemBinding5) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.titleText.setOnClickListener { dispatchButtonClick(this@DiscountsAdapter, it) }
        }

        private fun dispatchButtonClick(adapter: DiscountsAdapter, view: View) {
            adapter.listener.onActionClick()
        }
    }

    /**
     * Holder for TYPE_BIZ_OWNER; tapping its title calls onCouponClick.
     */
    inner class BizOwnerHolder(private val binding: CardRowBindingBase) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.titleText.setOnClickListener { dispatchCouponClick(this@DiscountsAdapter, it) }
        }

        private fun dispatchCouponClick(adapter: DiscountsAdapter, view: View) {
            adapter.listener.onCouponClick()
        }
    }

    /**
     * Holder for TYPE_USER_EDIT_NO_RESULT; tapping its title calls onActionClick.
     */
    inner class ActionHolder(private val binding: MaterialCardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.titleText.setOnClickListener { dispatchActionClick(this@DiscountsAdapter, it) }
        }

        private fun dispatchActionClick(adapter: DiscountsAdapter, view: View) {
            adapter.listener.onActionClick()
        }
    }

    /**
     * Holder for TYPE_USER_EDIT; tapping its title calls onVoucherClick.
     */
    inner class EditHolder(private val binding: CardItemBinding6) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.titleText.setOnClickListener { dispatchEditClick(this@DiscountsAdapter, it) }
        }

        private fun dispatchEditClick(adapter: DiscountsAdapter, view: View) {
            adapter.listener.onVoucherClick()
        }
    }
}
