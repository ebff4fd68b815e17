/*
 * Feeds a RecyclerView with a business list that mixes plain business rows, event rows, three
 * banner styles, search suggestions, an add-business row, order-table banners and a trailing
 * loading row. Data comes in through submitList and is diffed off the main thread by an
 * AsyncListDiffer, and every position lookup after that reads differ.currentList. getItemViewType
 * maps each element to a view type, onCreateViewHolder inflates the matching data-binding layout,
 * and onBindViewHolder dispatches on the holder class to a bind method for that type. The adapter
 * is also the layout listener for its own bindings, so visibility checks, padding and clicks from
 * the layouts land here and are forwarded to the IBizListAdapterListener passed in.
 */
package easy.co.il.easy3.screens.bizlist.ui

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.color.MaterialColors
import com.smartlook.sdk.smartlook.Smartlook
import easy.co.il.easy3.R
import easy.co.il.easy3.databinding.AddBizBinding
import easy.co.il.easy3.databinding.BizListRowBinding
import easy.co.il.easy3.databinding.BizRowActionsBinding
import easy.co.il.easy3.databinding.BizRowBinding
import easy.co.il.easy3.databinding.BizRowEventBinding
import easy.co.il.easy3.databinding.BizlistMultiSuggestionRowBinding
import easy.co.il.easy3.databinding.BizlistOrderTableSingleActionBinding
import easy.co.il.easy3.databinding.BizlistSuggestionRowBinding
import easy.co.il.easy3.databinding.ListBannerV1Binding
import easy.co.il.easy3.databinding.ListBannerV2Binding
import easy.co.il.easy3.databinding.ListBannerV4Binding
import easy.co.il.easy3.databinding.OrderTableBannerBinding
import easy.co.il.easy3.databinding.OrderTableDetailsBannerBinding
import easy.co.il.easy3.features.ordertable.IOrderTableBannerListener
import easy.co.il.easy3.features.ordertable.model.ProviderAreaAction
import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.features.ordertable.ui.OrderTableDialog.DialogEntrance
import easy.co.il.easy3.managers.EasyRemoteConfigManager
import easy.co.il.easy3.screens.bizlist.model.BizElementType
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.screens.bizlist.viewmodel.BizListViewModel
import easy.co.il.easy3.utils.AppTools
import easy.co.il.easy3.utils.DiffCallback
import easy.co.il.easy3.utils.Trace
import easy.co.il.easy3.utils.displayImage
import easy.co.il.easy3.utils.loadImage
import easy.co.il.easy3.views.ShimmerLayout

/**
 * Implements IBizListLayoutListener and IOrderTableBannerListener itself. Bindings receive this
 * adapter as layoutListener, so visibility checks and clicks made from the layouts call back into
 * the methods below.
 */
open class BizListAdapter(
    val context: Context,
    val listener: IBizListAdapterListener
) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(),
    IBizListLayoutListener, IOrderTableBannerListener {
    /**
     * A single shimmer view, created lazily by initShimmerLayout and reused by every loading
     * holder. It stays null until a loading row is first created.
     */
    private var shimmerLayout: ShimmerLayout? = null

    /**
     * When true, getItemCount reports one extra row after the list, and getItemViewType turns that
     * last position into the loading row. Setting it does not notify the adapter, so the change in
     * row count has to be signalled separately.
     */
    var isStillLoading = false

    /**
     * Diffs on a background thread and dispatches the updates to this adapter. Two elements are
     * the same item when their ids match, and unchanged when they are equal. An element with the
     * same id but any changed field is rebound in place rather than moved.
     */
    private val differ = AsyncListDiffer(this, DiffCallback<BizListModel.BizElement>(
        itemsTheSame = { oldItem, newItem -> oldItem.id == newItem.id },
        contentsTheSame = { oldItem, newItem -> oldItem == newItem }
    )
    )

    /**
     * The diff runs asynchronously, so currentList may still hold the previous list right after
     * this returns. That is why every read in the adapter goes through differ.currentList.
     * AsyncListDiffer ignores a resubmission of the same list instance.
     */
    fun submitList(list: List<BizListModel.BizElement>) {
        differ.submitList(list)
    }

    override fun getItemViewType(position: Int): Int {
        val list = differ.currentList
        // With 5 elements and isStillLoading true, getItemCount is 6 and position 5 is the loading
        // row. This check must come before list[position], which would otherwise be out of range.
        if (isStillLoading && position == list.size) {
            return VIEW_TYPE_LOADING_ROW
        }
        val biz = list[position]
        return when (biz.bizType) {
            // Banners choose a layout by their style value. A banner with no listbanner data, or
            // with an unknown style, falls back to the plain business row layout.
            BizElementType.BANNER -> biz.listbanner?.run {
                when (this.style) {
                    BizListViewModel.BannerStyles.STYLE_1.value -> VIEW_TYPE_LIST_BANNER_V1
                    BizListViewModel.BannerStyles.STYLE_2.value -> VIEW_TYPE_LIST_BANNER_V2
                    BizListViewModel.BannerStyles.STYLE_GIF.value -> VIEW_TYPE_LIST_BANNER_V4
                    else -> VIEW_TYPE_BIZ_ROW
                }
            } ?: run { VIEW_TYPE_BIZ_ROW }
            BizElementType.SUGGESTION -> VIEW_TYPE_SUGGESTIONS_VIEW
            BizElementType.MULTI_SUGGESTION -> VIEW_TYPE_MULTI_SUGGESTION
            BizElementType.ADD_BIZ -> VIEW_TYPE_ADD_BIZ
            BizElementType.BIZ_EVENT -> VIEW_TYPE_BIZ_EVENT_ROW
            BizElementType.ORDER_TABLE -> VIEW_TYPE_ORDER_TABLE_BANNER
            BizElementType.ORDER_TABLE_DATA -> VIEW_TYPE_ORDER_TABLE_DATA_BANNER
            else -> VIEW_TYPE_BIZ_ROW
        }
    }

    /**
     * The source tag sent with the link is "belrodor" for normal rows. Promoted rows send "adintro"
     * for adintro links and "bizpagepromoted" for everything else. easywebview links open in the
     * web view instead and carry no source.
     */
    private fun onClick(clickedRow: BizListModel.BizElement) {
        val url = clickedRow.url
        var from = "belrodor"
        if (clickedRow.isPromoted) {
            from = if ("adintro".equals(clickedRow.linktype, ignoreCase = true)) {
                "adintro"
            } else {
                "bizpagepromoted"
            }
        }
        // The linktype check ignores case. The web view branch drops from and talrivo, while every
        // other link goes to onLinkClicked with both.
        if ("easywebview".equals(clickedRow.linktype, ignoreCase = true))
            listener.openWebView(url, clickedRow.easywebview_loginrequired)
        else
            listener.onLinkClicked(url, from, clickedRow.talrivo)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        var holder: androidx.recyclerview.widget.RecyclerView.ViewHolder
        // Each view type gets its own binding and holder. Layouts that call back for visibility or
        // clicks receive this adapter as layoutListener before the holder is built.
        when (viewType) {
            VIEW_TYPE_BIZ_ROW -> {
                val binding = DataBindingUtil.inflate<BizListRowBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.biz_list_row, parent, false
                )
                binding.layoutListener = this
                holder = ViewHolderBizRow(binding)
            }
            VIEW_TYPE_ADD_BIZ -> {
                val binding = DataBindingUtil.inflate<AddBizBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.add_biz, parent, false
                )
                holder = ViewHolderAddBiz(binding, this)
            }
            VIEW_TYPE_LIST_BANNER_V1 -> {
                val binding = DataBindingUtil.inflate<ListBannerV1Binding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_banner_v1, parent, false
                )
                holder = ViewHolderListBannerV1(binding)
            }
            VIEW_TYPE_LIST_BANNER_V2 -> {
                val binding = DataBindingUtil.inflate<ListBannerV2Binding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_banner_v2, parent, false
                )
                holder = ViewHolderListBannerV2(binding)
            }
            VIEW_TYPE_LIST_BANNER_V4 -> {
                val binding = DataBindingUtil.inflate<ListBannerV4Binding>(
                    LayoutInflater.from(parent.context),
                    R.layout.list_banner_v4, parent, false
                )
                holder = ViewHolderListImageBanner(binding)
            }
            VIEW_TYPE_SUGGESTIONS_VIEW -> {
                val binding = DataBindingUtil.inflate<BizlistSuggestionRowBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.bizlist_suggestion_row, parent, false
                )
                holder = ViewHolderSuggestionsView(binding)
            }
            VIEW_TYPE_MULTI_SUGGESTION -> {
                val binding = DataBindingUtil.inflate<BizlistMultiSuggestionRowBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.bizlist_multi_suggestion_row, parent, false
                )
                holder = ViewHolderMultiSuggestionsView(binding)
            }
            VIEW_TYPE_LOADING_ROW -> {
                // The loading holder wraps the shared shimmer view instead of a fresh inflation,
                // so initShimmerLayout must run first to make it non-null.
                initShimmerLayout()
                holder = ViewHolderLoading(shimmerLayout!!)
            }
            VIEW_TYPE_ORDER_TABLE_BANNER -> {
                val binding = DataBindingUtil.inflate<OrderTableBannerBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.order_table_banner, parent, false
                )
                binding.layoutListener = this
                holder = ViewHolderOrderTable(binding)
            }
            VIEW_TYPE_ORDER_TABLE_DATA_BANNER -> {
                val binding = DataBindingUtil.inflate<OrderTableDetailsBannerBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.order_table_details_banner, parent, false
                )
                binding.layoutListener = this
                // In this list the details banner hides its search-seats button and gets 12 dp of
                // vertical padding, set once at creation and before any item is bound.
                binding.searchAvailableSeatsBtn.visibility = View.GONE
                val padding = AppTools.DpToPix(context.resources, 12)
                binding.container.setPadding(0, padding, 0, padding)
                holder = ViewHolderOrderDataTable(binding)
            }
            else -> {
                // Of the values getItemViewType returns, only VIEW_TYPE_BIZ_EVENT_ROW reaches this
                // branch, so it inflates the event row layout.
                val bindingEvent = DataBindingUtil.inflate<BizRowEventBinding>(
                    LayoutInflater.from(parent.context),
                    R.layout.biz_row_event, parent, false
                )
                bindingEvent.layoutListener = this
                holder = ViewHolderBizEventRow(bindingEvent)
            }
        }
        return holder
    }

    private fun initShimmerLayout() {
        // Inflated without a parent, and only once. Later calls leave the existing view and its
        // running shimmer untouched. initLayout gets the row template and a dimension resource
        // before the shimmer starts.
        if (shimmerLayout == null) {
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            shimmerLayout =
                inflater.inflate(R.layout.bizlist_shimmer_layout, null, false) as ShimmerLayout
            shimmerLayout!!.initLayout(R.layout.bizlist_row_shimmer, R.dimen.bizlistshimmer)
            shimmerLayout?.visibility = View.VISIBLE
            shimmerLayout?.startShimmer()
        }
    }

    override fun onBindViewHolder(
        holder: androidx.recyclerview.widget.RecyclerView.ViewHolder,
        position: Int
    ) {
        // The loading row sits at position == currentList.size and has nothing to bind, so it is
        // skipped here. The add-business and loading holders have no branch below; they set up
        // everything in their constructors.
        if (position < differ.currentList.size) {
            val biz = differ.currentList[position]

            when (holder) {
                is ViewHolderBizRow -> onBindViewHolderBizRow(holder.binding, biz, position)
                is ViewHolderBizEventRow -> onBindViewHolderBizRowEvent(
                    holder.binding,
                    biz,
                    position
                )
                is ViewHolderListBannerV1 -> onBindViewHolderListBanner(holder.binding, biz)
                is ViewHolderListBannerV2 -> onBindViewHolderListBanner(holder.binding, biz)
                is ViewHolderListImageBanner -> onBindViewHolderListImageBanner(holder.binding, biz)
                is ViewHolderSuggestionsView -> onBindViewHolderSuggestionView(holder.binding, biz)
                is ViewHolderMultiSuggestionsView -> onBindViewHolderMultiSuggestionView(
                    holder.binding,
                    biz
                )
                is ViewHolderOrderTable -> onBindViewHolderOrderTable(holder.binding, biz)
                is ViewHolderOrderDataTable -> onBindViewHolderOrderDataTable(holder.binding, biz)
            }

        }
    }

    private fun onBindViewHolderListImageBanner(
        binding: ListBannerV4Binding,
        biz: BizListModel.BizElement
    ) {
        val listBanner = biz.listbanner
        if (listBanner != null) {
            binding.icon.displayImage(listBanner.icon)
            val type: String? = listBanner.type
            // The old listener is cleared first, so a recycled holder whose new banner has no type
            // is not left clickable with the previous banner's action.
            binding.root.setOnClickListener(null)
            if (type != null) {
                binding.root.setOnClickListener {
                    listener.onListBannerClick(
                        type,
                        listBanner.link,
                        listBanner.buttontext,
                        listBanner.openinbrowser
                    )
                }
            }
        }
    }

    private fun onBindViewHolderListBanner(
        binding: ListBannerV1Binding,
        biz: BizListModel.BizElement
    ) {
        val listBanner = biz.listbanner
        if (listBanner != null) {
            binding.icon.displayImage(listBanner.icon)
            if (!listBanner.text.isNullOrEmpty()) {
                binding.details.text = listBanner.text
                binding.details.visibility = View.VISIBLE
            }
            // The trim removes every char up to ' ', which covers spaces and control characters. A
            // buttontext made only of blanks therefore hides the action button.
            if (listBanner.buttontext.trim { it <= ' ' }.isEmpty())
                binding.action.visibility = View.GONE
            else {
                binding.action.text = listBanner.buttontext
                binding.action.visibility = View.VISIBLE
            }
            // The click listener is always set, but it reports a click only when the banner has a
            // type. link, buttontext and openinbrowser are passed through unchanged.
            binding.root.setOnClickListener {
                listBanner.type?.let { type ->
                    listener.onListBannerClick(
                        type,
                        listBanner.link,
                        listBanner.buttontext,
                        listBanner.openinbrowser
                    )
                }
            }
        }
    }

    private fun onBindViewHolderListBanner(
        holder: ListBannerV2Binding,
        biz: BizListModel.BizElement
    ) {
        val listBanner = biz.listbanner
        if (listBanner != null) {
            holder.icon.displayImage(listBanner.icon)

            // hasContent records whether a title or title image is shown. It decides both adTitle
            // visibility and whether detailsText is re-laid out centered.
            var hasContent = false
            holder.title.visibility = View.GONE
            // Example: text "Sale" shows the title and hides titleImg. Null text with an icon
            // shows the icon in titleImg. If both are null, hasContent stays false.
            if (listBanner.text != null) {
                holder.titleImg.visibility = View.GONE
                holder.title.text = listBanner.text
                holder.title.visibility = View.VISIBLE
                hasContent = true
            } else {
                holder.titleImg.visibility = View.GONE
                if (listBanner.icon != null) {
                    holder.titleImg.displayImage(listBanner.icon)
                    holder.titleImg.visibility = View.VISIBLE
                    hasContent = true
                }

            }
            // With no title, detailsText gets wrap-content LinearLayout params, centered, with a
            // 15 dp left margin, replacing whatever params it had.
            if (!hasContent) {
                holder.adTitle.visibility = View.GONE
                val lparam = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                lparam.gravity = Gravity.CENTER
                lparam.leftMargin = AppTools.DpToPix(context.resources, 15)
                holder.detailsText.layoutParams = lparam
            } else {
                holder.adTitle.visibility = View.VISIBLE
            }
            // The same text also fills details when non-empty, so a banner with text shows it in
            // both title and details.
            if (!listBanner.text.isNullOrEmpty()) {
                holder.details.text = listBanner.text
                holder.details.visibility = View.VISIBLE
            }
            if (listBanner.buttontext.trim { it <= ' ' }.isEmpty())
                holder.action.visibility = View.GONE
            else {
                holder.action.text = listBanner.buttontext
                holder.action.visibility = View.VISIBLE
            }
            holder.root.setOnClickListener {
                listBanner.type?.let { type ->
                    listener.onListBannerClick(
                        type,
                        listBanner.link,
                        listBanner.buttontext,
                        listBanner.openinbrowser
                    )
                }
            }
        }
    }

    private fun onBindViewHolderSuggestionView(
        holder: BizlistSuggestionRowBinding,
        biz: BizListModel.BizElement
    ) {
        // The binding renders the didyoumean suggestion. The click on the original link is wired
        // once in the holder's init and reads this value back.
        holder.suggestion = biz.didyoumean
    }

    private fun onBindViewHolderMultiSuggestionView(
        holder: BizlistMultiSuggestionRowBinding,
        biz: BizListModel.BizElement
    ) {
        val multiSuggestions = biz.multiSuggestions
        // Rows with null multiSuggestions skip createSuggestionsView. Category clicks are relayed
        // straight to the adapter listener.
        if (multiSuggestions != null) {
            BizSuggestionsView.createSuggestionsView(
                context, holder.suggestionsList, multiSuggestions,
                object : IBizSuggestionsViewListener {
                    override fun onSuggestionCategoryClicked(catUrl: String, catText: String) {
                        listener.onSuggestionCategoryClicked(catUrl, catText)
                    }

                })
        }
    }

    private fun onBindViewHolderBizRowEvent(
        holder: BizRowEventBinding,
        biz: BizListModel.BizElement,
        index: Int
    ) {
        // Event rows share image loading and margins with plain rows. index only affects the top
        // margin.
        holder.biz = biz
        setBizRowView(biz, holder.bizRowLayout)
        holder.bizRowEventLayout.layoutParams = getLayoutParams(biz, index)
    }

    private fun onBindViewHolderOrderTable(
        holder: OrderTableBannerBinding,
        biz: BizListModel.BizElement
    ) {
        // The banner layout reads everything it shows from biz through the binding.
        holder.biz = biz
    }

    private fun onBindViewHolderOrderDataTable(
        holder: OrderTableDetailsBannerBinding,
        biz: BizListModel.BizElement
    ) {
        holder.orderTableData = biz.orderTableData
    }

    private fun onBindViewHolderBizRow(
        holder: BizListRowBinding,
        biz: BizListModel.BizElement,
        index: Int
    ) {
        holder.biz = biz
        setBizRowView(biz, holder.bizRowLayout)
        // propText is cleared first so that a recycled row never keeps another business's
        // properties when this one has none.
        var tmpUnformattedPropString = ""
        holder.propText.text = tmpUnformattedPropString
        // Titles are joined with the bullet string padded by spaces, placed only between items.
        // Titles A, B, C give "A <bullet> B <bullet> C"; a single title gives just that title.
        if (!biz.prop.isNullOrEmpty()) {
            var count = 0
            val len = biz.prop.size
            while (count < len) {
                tmpUnformattedPropString += biz.prop[count].title
                if (count + 1 < biz.prop.size)
                    tmpUnformattedPropString += " " + context.getString(R.string.bullet) + " "
                count++
            }
            holder.propText.text = tmpUnformattedPropString
        }
        changeActionButtonAppearance(holder.actionsLayout, biz)
        // The top margin depends on the position and the bottom margin on whether bottom padding
        // is needed; see getLayoutParams.
        holder.root.layoutParams = getLayoutParams(biz, index)
        // The main order button opens the order dialog flagged as not coming from a banner and
        // with no preselected option.
        holder.orderTableLayout.actionBtn.setOnClickListener {
            onOrderTableBtnClicked(biz, false, null)
        }
        // Time options are rebuilt only when talrivo has a bestOption. The container is emptied
        // first so that repeated binds of a recycled row do not pile up option views.
        biz.talrivo?.bestOption?.let { bestOption ->
            holder.orderTableLayout.timeOptionsLayout.removeAllViews()
            bestOption.options.forEach { option ->
                val singleActionBinding = DataBindingUtil.inflate<BizlistOrderTableSingleActionBinding>(
                    LayoutInflater.from(context),
                    R.layout.bizlist_order_table_single_action,
                    holder.bizListRowLayout,
                    false
                )
                // Each option is inflated with bizListRowLayout as the parent for layout params
                // but is not attached to it. It is then added to timeOptionsLayout explicitly.
                singleActionBinding.timeOptionsText.text =
                    option.getStyledDisplayTime(context)
                holder.orderTableLayout.timeOptionsLayout.addView(singleActionBinding.root)
                singleActionBinding.timeOptionsText.setOnClickListener {
                    // A DISABLED area action still opens the dialog along the banner path but
                    // drops the option, so nothing is preselected.
                    if (option.areaAction == ProviderAreaAction.DISABLED)
                        onOrderTableBtnClicked(biz, true, null)
                    else
                        onOrderTableBtnClicked(biz, true, option)
                }
            }
        }

    }

    private fun changeActionButtonAppearance(
        holder: BizRowActionsBinding,
        biz: BizListModel.BizElement
    ) {
        // Only action1 is restyled, and only when actions has at least one entry. Its text takes
        // colorPrimaryDark from the theme, gray if the attribute is missing, and its background
        // takes the add-biz selector.
        val actions = biz.actions
        if (actions != null && actions.size > 0) {
            holder.action1.setTextColor(
                MaterialColors.getColor(
                    holder.root.context,
                    R.attr.colorPrimaryDark,
                    Color.GRAY
                )
            )
            holder.action1.background = ContextCompat.getDrawable(
                holder.root.context,
                R.drawable.rounded_corners_addbiz_selector
            )
        }
    }

    private fun getLayoutParams(
        biz: BizListModel.BizElement,
        position: Int
    ): RelativeLayout.LayoutParams {
        // Full width with wrap-content height. Example: a first row that needs bottom padding gets
        // 8 dp top and 0 dp bottom, and a later row without it gets 3 dp top and 6 dp bottom.
        // Start and end are always 8 dp.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        params.bottomMargin = getBizMarginBottom(biz)
        params.topMargin = getBizMarginTop(position)
        params.marginStart = AppTools.DpToPix(context.resources, LAYOUT_MARGIN_START)
        params.marginEnd = AppTools.DpToPix(context.resources, LAYOUT_MARGIN_END)
        return params
    }

    private fun setBizRowView(biz: BizListModel.BizElement, bizRowBinding: BizRowBinding) {
        // The logo always loads. externalAd loads only when bannerpromo has an icon.
        bizRowBinding.bizlogo.loadImage(biz.logo, true, true, true)
        if (biz.bannerpromo?.icon != null)
            bizRowBinding.externalAd.loadImage(biz.bannerpromo.icon, true, true, true)
    }

    override fun getItemCount(): Int {
        // Adds one position for the loading row while isStillLoading is true, so an empty list
        // that is still loading gives a count of 1.
        return if (isStillLoading) differ.currentList.size + 1 else differ.currentList.size
    }

    override fun onLoadMoreEventsClicked(biz: BizListModel.BizElement) {
        // Reports a load-more click only when both moreevents and its link are present; otherwise
        // the click is dropped.
        biz.moreevents?.let {
            it.link?.let {
                listener.onLoadMoreBizListClicked(it)
            }
        }
    }

    override fun isActionLayoutVisible(biz: BizListModel.BizElement): Boolean {
        // Actions are hidden whenever isOrderTableLayoutVisible is true. Otherwise they show only
        // for a non-null, non-empty actions list.
        return if (isOrderTableLayoutVisible(biz)) false else (biz.actions != null && biz.actions!!.size > 0)
    }

    private fun isBottomPaddingNeeded(biz: BizListModel.BizElement): Boolean {
        // True when any of the order table, the actions or the response time is shown. It switches
        // both the content padding (25 or 8 dp) and the bottom margin (0 or 6 dp).
        return isOrderTableLayoutVisible(biz) || isActionLayoutVisible(biz) || isResponseTimeVisible(
            biz
        )
    }

    override fun isResponseTimeVisible(biz: BizListModel.BizElement): Boolean {
        return biz.responsetime != null
    }

    /**
     * actionIdx must be a valid index into a non-null actions list. The belrodor, bizlist,
     * easywebview and external branches also require a non-null link, and external requires a
     * non-null type.
     */
    override fun actionClick(biz: BizListModel.BizElement, actionIdx: Int) {
        val action = biz.actions!![actionIdx]
        // from is the label sent with sendMixpanel after the branch runs: page, pros, list, the
        // action title for external, and empty for phone, easywebview and unmatched types.
        var from: String? = ""
        val linktype = action.type
        when (linktype) {
            "belrodor" -> {
                // Promoted rows call the five-argument overload with two true flags and two empty
                // strings. Other rows use the single-argument call.
                if (biz.isPromoted) {
                    listener.onBelroDorClicked(
                        action.link!!,
                        true,
                        true,
                        "",
                        ""
                    )
                } else {
                    listener.onBelroDorClicked(action.link!!)
                }
                from = "page"
            }
            "pros" -> {
                // A null link or yetzia becomes an empty string here, so pros actions do not need
                // them.
                listener.quickService(
                    biz.id,
                    action.link ?: "",
                    action.yetzia ?: "",
                    biz.isPromoted
                )
                from = "pros"
            }
            "bizlist" -> {
                listener.onBizListActionClicked(action.link!!)
                from = "list"
            }
            "phone" -> {
                from = ""
            }
            "easywebview" -> {
                Trace.d(LOG_TAG, "LINKTYPE_EASYWEBVIEW")
                listener.openWebView(action.link!!, action.easywebview_loginrequired)
                from = ""
            }
            "external" -> {
                // action.title may be null; the final report turns that into an empty string.
                from = action.title
                // The in-app order dialog is used only for "ordertable" actions on talrivo
                // businesses while the remote flag is on. Otherwise the action is handled as a
                // plain external link.
                if (action.yetzia == "ordertable" && biz.isontopo && EasyRemoteConfigManager.getBoolean(
                        "enable_talrivo_feature"
                    )
                )
                    listener.onOrderTableBizBtnClicked(
                        "action_button",
                        biz.id,
                        biz.bizname,
                        DialogEntrance.DINERS
                    )
                else
                    listener.onExternalTypeClicked(
                        action.openinbrowser,
                        action.link!!,
                        action.type!!,
                        biz.id,
                        biz.bizname
                    )
            }
        }
        // Runs for every action type, including types matched by no branch above.
        listener.sendMixpanel(from ?: "", biz.id, biz.bizname)
    }

    override fun getContentPaddingBottom(biz: BizListModel.BizElement): Int {
        // Example: a row with a response time gets 25 dp of bottom padding, and a row with nothing
        // below its content gets 8 dp.
        return AppTools.DpToPix(
            context.resources,
            if (isBottomPaddingNeeded(biz)) ACTION_CONTENT_PADDING_BOTTOM else CONTENT_PADDING_BOTTOM
        )
    }

    override fun onOrderTableBtnClicked(
        biz: BizListModel.BizElement,
        isFromBanner: Boolean,
        selectedOption: ProviderAreaOption?
    ) {
        // Relays every order-table click, from the row button or from a time option, with its
        // origin flag and option unchanged.
        listener.onOpenOrderTableDialogClicked(biz, isFromBanner, selectedOption)
    }

    override fun onSearchAvailableSeatsClicked() {
        // Every order-table banner callback sends the source bizlist_banner. They differ only in
        // the dialog entrance they request.
        listener.onOrderTableDetailsDialogBtnClicked(
            "bizlist_banner",
            DialogEntrance.SEARCH
        )
    }

    override fun onOpenOrderTableDialogClicked() {
        // Besides opening the diners entrance, this reports a list-banner click of type
        // order_table with an empty link and text. It then starts Smartlook recording if it is not
        // already running.
        listener.onOrderTableDetailsDialogBtnClicked(
            "bizlist_banner",
            DialogEntrance.DINERS
        )
        listener.onListBannerClick("order_table", "", "", false)

        if (!Smartlook.isRecording()) {
            Smartlook.startRecording()
        }
    }

    override fun onOrderTableDinersClicked() {
        listener.onOrderTableDetailsDialogBtnClicked(
            "bizlist_banner",
            DialogEntrance.DINERS
        )
    }

    override fun onOrderTableDateTimeClicked() {
        listener.onOrderTableDetailsDialogBtnClicked(
            "bizlist_banner",
            DialogEntrance.DATETIME
        )
    }

    override fun onOrderTableFiltersClicked() {
        listener.onOrderTableDetailsDialogBtnClicked(
            "bizlist_banner",
            DialogEntrance.FILTERS
        )
    }


    private fun getBizMarginBottom(biz: BizListModel.BizElement): Int {
        return AppTools.DpToPix(
            context.resources,
            if (isBottomPaddingNeeded(biz)) ACTION_BIZ_MARGIN_BOTTOM else BIZ_MARGIN_BOTTOM
        )
    }

    private fun getBizMarginTop(position: Int): Int {
        // Only position 0 gets the larger top margin. The position is the one passed at bind time.
        return AppTools.DpToPix(context.resources, if (position == 0) FIRST_BIZ_MARGIN_TOP else BIZ_MARGIN_TOP)
    }

    override fun onBizRowClicked(biz: BizListModel.BizElement) {
        // Opens the row's link first. It then calls sendMixpanel with the list index, ad flag, id,
        // name and the promo type and title, using empty strings when bannerpromo or its fields
        // are missing.
        onClick(biz)
        listener.sendMixpanel(
            biz.listIdx,
            biz.isAdv,
            biz.id,
            biz.bizname,
            biz.bannerpromo?.promotype ?: "",
            biz.bannerpromo?.title ?: ""
        )
    }

    override fun isSnippetVisible(biz: BizListModel.BizElement): Boolean {
        // Snippet and promo text never show together. A visible promo title hides the snippet;
        // otherwise the snippet shows when non-empty.
        return isPromoTextVisible(biz).run {
            if (this)
                false
            else !biz.snippet.isNullOrEmpty()
        }
    }

    override fun isPromoTextVisible(biz: BizListModel.BizElement): Boolean {
        // True only for a non-null, non-empty bannerpromo title. A title made only of spaces still
        // counts as visible.
        return (biz.bannerpromo?.title?.run { length != 0 } ?: run { false })
    }

    /**
     * Wires the add button to the listener once, when the holder is created.
     */
    inner class ViewHolderAddBiz(binding: AddBizBinding, var adapter: BizListAdapter) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        init {
            binding.addBizButton.setOnClickListener { listener.onAddBizBtnClicked() }
            // Padding is chosen when the holder is created, not when it is bound. Top padding is 6
            // dp; bottom padding is 6 dp if currentList was empty at that moment and 10 dp
            // otherwise.
            if (differ.currentList.isNullOrEmpty()) {
                itemView.setPadding(0, AppTools.DpToPix(context.resources, 6), 0, (AppTools.DpToPix(context.resources, 6)))
            } else
                itemView.setPadding(0, AppTools.DpToPix(context.resources, 6), 0, (AppTools.DpToPix(context.resources, 10)))
        }
    }

    /**
     * This and the plain holders below only keep their binding for onBindViewHolder to fill.
     */
    inner class ViewHolderBizRow(val binding: BizListRowBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    inner class ViewHolderBizEventRow(val binding: BizRowEventBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    inner class ViewHolderListBannerV1(val binding: ListBannerV1Binding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    inner class ViewHolderListBannerV2(val binding: ListBannerV2Binding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    inner class ViewHolderListImageBanner(val binding: ListBannerV4Binding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    inner class ViewHolderSuggestionsView(val binding: BizlistSuggestionRowBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {

        init {
            // The click reads the suggestion stored during bind, so the listener gets the value of
            // whichever element is bound at click time.
            binding.originalBizLink.setOnClickListener { listener.onOriginalSuggestionClicked(binding.suggestion!!) }
        }

    }

    inner class ViewHolderMultiSuggestionsView(val binding: BizlistMultiSuggestionRowBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)


    /**
     * Wraps the single shared shimmer view rather than a layout of its own.
     */
    inner class ViewHolderLoading(loadingLayout: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(loadingLayout)

    inner class ViewHolderOrderTable(val binding: OrderTableBannerBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    inner class ViewHolderOrderDataTable(val binding: OrderTableDetailsBannerBinding) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Margins and paddings are dp values, converted with AppTools.DpToPix where they are used.
         */
        private const val FIRST_BIZ_MARGIN_TOP = 8
        private const val BIZ_MARGIN_TOP = 3
        private const val BIZ_MARGIN_BOTTOM = 6
        private const val ACTION_BIZ_MARGIN_BOTTOM = 0
        private const val CONTENT_PADDING_BOTTOM = 8
        private const val ACTION_CONTENT_PADDING_BOTTOM = 25

        /**
         * View type ids must stay distinct. RecyclerView pools and recycles holders by this
         * number, and onCreateViewHolder dispatches on it.
         */
        private const val VIEW_TYPE_BIZ_ROW = 0
        private const val VIEW_TYPE_ADD_BIZ = 1
        private const val VIEW_TYPE_LIST_BANNER_V1 = 2
        private const val VIEW_TYPE_LIST_BANNER_V2 = 3
        private const val VIEW_TYPE_LIST_BANNER_V4 = 4
        private const val VIEW_TYPE_BIZ_EVENT_ROW = 5
        private const val VIEW_TYPE_SUGGESTIONS_VIEW = 6
        private const val VIEW_TYPE_MULTI_SUGGESTION = 7
        private const val VIEW_TYPE_LOADING_ROW = 8
        private const val VIEW_TYPE_ORDER_TABLE_BANNER = 9

        private const val VIEW_TYPE_ORDER_TABLE_DATA_BANNER = 10

        private const val LOG_TAG = "BizListAdapter"

        /**
         * Start and end margins applied to both plain and event rows through getLayoutParams.
         */
        private const val LAYOUT_MARGIN_START = 8
        private const val LAYOUT_MARGIN_END = 8
    }
}
