/*
 * Shows a list of business search results as a RecyclerView with many row kinds, plus an optional
 * shimmer row at the end while more results load. New lists go through an AsyncListDiffer.
 * getItemViewType turns each element's bizType, and the style of a banner, into a ViewType.
 * onCreateViewHolder inflates the data-binding layout for that type, and onBindViewHolder passes
 * each holder to its bind method. The adapter is also the row and order-table callback handed to
 * the bindings, so taps come back here and are turned into ResultsListener calls. The differ's
 * current list and the showLoading flag together define every position.
 */
package app.bizlist2

import bizlist.viewmodel.BizListViewModel.ListBannerStyle
import app.core.RemoteConfig
import app.ui.AppLogger
import app.ui.AppTools
import app.ui.Analytics
import app.ui.ImageUtils
import app.ui.LambdaDiffCallback
import app.ui.dpToPx
import app.ui.loadImage
import app.ui.binding.BizItemBindingBase
import app.ui.binding.BizListItemBinding
import app.ui.binding.CardImageBinding
import app.ui.binding.CardListBannerBinding
import app.ui.binding.CardListSuggestionsBinding
import app.ui.binding.CardNoResultsBinding
import app.ui.binding.CardRowBinding
import app.ui.binding.CardRowBinding2
import app.ui.binding.ContainerScrollBinding
import app.ui.binding.DetailScreenBinding2
import app.ui.binding.DidYouMeanBinding
import app.ui.binding.IconRowBinding3 as IconRowBinding
import app.ui.binding.ListCardTitleOnlyBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.OrderTableItemBinding
import app.ui.binding.TextOnlyBinding
import app.ui.binding.TitleTextBinding
import app.ui.binding.ToggleBarBinding
import ordertable.ui.OrderTableDialog
import ordertable.OrderTableActions
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import easy.co.il.easy3.R
import easy.co.il.easy3.features.ordertable.model.ProviderAreaAction
import easy.co.il.easy3.features.ordertable.model.ProviderAreaOption
import easy.co.il.easy3.screens.bizlist.model.BizElementType
import easy.co.il.easy3.screens.bizlist.model.BizListModel
import easy.co.il.easy3.views.ShimmerLayout

/**
 * context supplies resources, strings, colors and inflation for the loading view. listener
 * receives every navigation, analytics and binding hand-off the rows produce.
 */
class BizListAdapter(
    val context: Context,
    val listener: ResultsListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), BizRowListener, OrderTableActions {

    companion object {

        private val LOG_TAG = BizListAdapter::class.java.simpleName
    }

    /**
     * When true, one extra position past the data is reported and shown as the loading row.
     * setLoading only stores it, so getItemCount and getItemViewType see the new value the next
     * time they are called.
     */
    private var showLoading = false
    /**
     * Made by ensureLoadingView for each LOADING view holder in turn.
     */
    private var shimmerLayout: ShimmerLayout? = null

    /**
     * Two elements are the same item when their ids match, and they have the same content when
     * they are equal. For example, an element whose id stays the same but whose fields changed is
     * dispatched as a change, not as a removal and an insertion. The diff is computed off the main
     * thread and currentList updates when the result is applied.
     */
    private val differ = AsyncListDiffer(
        this,
        LambdaDiffCallback<BizListModel.BizElement>(
            itemTheSame = { a, b -> a.id == b.id },
            contentTheSame = { a, b -> a == b }
        )
    )

    // ====== Public API ======

    fun submitList(list: List<BizListModel.BizElement>) {
        // The new list becomes visible through differ.currentList only after the diff completes,
        // so positions read in between still refer to the old list.
        differ.submitList(list)
    }

    fun setLoading(loading: Boolean) {
        showLoading = loading
    }

    override fun getItemCount(): Int {
        val dataSize = differ.currentList.size
        // For example, 20 elements with loading on gives 21 positions, and position 20 is the
        // loading row.
        return if (showLoading) dataSize + 1 else dataSize
    }

    override fun getItemId(position: Int): Long {
        // The id is parsed with String.toLong, so every element id must be a numeric string or a
        // NumberFormatException is thrown.
        return differ.currentList[position].id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val elements = differ.currentList

        // Loading item
        if (showLoading && position == elements.size) {
            // The loading row is always the last position, the one right after the data.
            return ViewType.LOADING
        }

        val element = elements[position]

        return when (element.bizType) {
            BizElementType.BANNER -> {
                // A banner whose style is null or matches none of the three known values falls
                // through to a plain business row.
                when (element.listbanner?.style) {
                    ListBannerStyle.STYLE_1.value -> ViewType.BANNER_ICON
                    ListBannerStyle.STYLE_2.value -> ViewType.BANNER_TEXT
                    ListBannerStyle.STYLE_GIF.value -> ViewType.BANNER_GIF
                    else -> ViewType.BIZ
                }
            }
            BizElementType.ADD_BIZ -> ViewType.ADD_BIZ
            BizElementType.BIZ_EVENT -> ViewType.EVENT
            BizElementType.SUGGESTION -> ViewType.SUGGESTION
            BizElementType.MULTI_SUGGESTION -> ViewType.MULTI_SUGGESTION
            BizElementType.NO_RESULTS_REGION_SWAP -> ViewType.NO_RESULTS
            BizElementType.REGION_SWAP_TITLE -> ViewType.REGION_SWAP_TITLE
            BizElementType.ORDER_TABLE_DATA -> ViewType.ORDER_TABLE
            BizElementType.PROS_TEAM_HEADER -> ViewType.PROS_TEAM_HEADER
            BizElementType.PROS_TEAM_BIZ -> ViewType.PROS_TEAM_BIZ
            BizElementType.TOP_LAYOUT -> ViewType.TOP_LAYOUT
            BizElementType.MAIN_CAT -> ViewType.MAIN_CAT
            BizElementType.CHANGE_DIRECTION_BANNER -> ViewType.CHANGE_DIRECTION_BANNER
            // Any type not listed, BIZ_EVENT included, ends up with a gallery row, because
            // onCreateViewHolder has no branch for BIZ or EVENT beyond its own fallbacks.
            BizElementType.DISCOUNTS_BAR -> ViewType.DISCOUNTS_BAR
             else -> ViewType.BIZ  // fallback
        }
    }

    // ====== BizRowListener interface ======

    override fun onMoreEventsClick(biz: BizListModel.BizElement) {
        // The link is reported only when both moreevents and its link are present; otherwise the
        // tap does nothing.
        val moreEvents = biz.moreevents
        if (moreEvents != null) {
            val link = moreEvents.link
            if (link != null) {
                listener.onUrlOpenedAgain(link)
            }
        }
    }

    override fun onBizRowClicked(biz: BizListModel.BizElement, action: String?) {
        // Navigation runs first through openBelroDor, then the tap is reported with the element's
        // listIdx and the optional action.
        openBelroDor(biz)
        listener.onBizRowTapped(biz.listIdx, biz, action)

        // The analytics event is sent only for rows carrying easydiscount. Its has_easy_discount
        // value is the state of the show_discount_android experiment, not a property of the row.
        if (biz.easydiscount != null) {
            val eventAttrs = Bundle()
            eventAttrs.putString("bizid", biz.id)
            eventAttrs.putString("bizname", biz.bizname)
            eventAttrs.putBoolean("has_easy_discount",
                RemoteConfig.isExperimentEnabled("show_discount_android"))
            Analytics.getInstance(context).logFirebaseEvent(context, "easy_discount", eventAttrs)
        }
    }

    /**
     * Handles the action button at index pos of biz.actions. An out-of-range index, or a null
     * action list, does nothing and reports nothing.
     */
    override fun onBizRowLongClick(biz: BizListModel.BizElement, pos: Int) {
        val actions = biz.actions
        if (actions != null && actions.size > pos) {
            val action = actions[pos]

            // A missing link becomes an empty string, so the navigation calls below never get
            // null. The easywebview branch reads action.link directly instead.
            var link = action.link
            if (link == null) {
                link = ""
            }

            val type = action.type
            var linktype = ""

            // A null or unrecognised type, and "phone", leave linktype empty and start no
            // navigation, but onActionButtonClicked below still fires.
            if (type != null) {
                when (type) {
                    "external" -> {
                        linktype = action.title ?: ""

                        // The order-table dialog opens only when yetzia is "ordertable" and the
                        // business is on talrivo. Every other external action opens as a generic
                        // link.
                        if (action.yetzia == "ordertable" && biz.isontopo) {
                            listener.onOrderActionClicked(
                                "action_button", biz.id, biz.bizname,
                                action, OrderTableDialog.DialogSection.DINERS)
                        } else {
                            listener.onBizLinkClicked(action.openinbrowser, link,
                                action.type!!, biz.id, biz.bizname, action.yetzia ?: "",
                                action.title ?: "")
                        }
                    }
                    "easywebview" -> {
                        AppLogger.logDebug(LOG_TAG, "LINKTYPE_EASYWEBVIEW")
                        linktype = ""
                        listener.openWebLink(action.link!!, action.easywebview_loginrequired)
                    }
                    "bizlist" -> {
                        linktype = "list"
                        listener.onUrlOpened(link)
                    }
                    "belrodor" -> {
                        linktype = "page"

                        var actionName = ""
                        // Only "call" and "showmap" are passed on, and every other action name
                        // becomes empty. The name reaches the listener only for promoted rows.
                        when (action.action) {
                            "call" -> actionName = "call"
                            "showmap" -> actionName = "showmap"
                        }

                        if (biz.isPromoted) {
                            listener.onPageRequested(link, true, true, "", actionName)
                        } else {
                            listener.onPageRequested(link)
                        }
                    }
                    "phone" -> {}
                    "pros" -> {
                        linktype = "pros"
                        listener.onProsTeamOpened(biz.id, link, action.yetzia ?: "", biz.isPromoted)
                    }
                }
            }

            // Runs for every in-range action after the type-specific call, with the linktype
            // chosen above, for example "list" for bizlist or the action title for external.
            listener.onActionButtonClicked(linktype, biz.id, biz.bizname, action.action ?: "")
        }
    }

    fun shouldShowActions(biz: BizListModel.BizElement): Boolean {
        // Rows whose actions are hidden return false even when they have actions, and an empty
        // action list also returns false.
        if (isActionsHidden(biz)) {
            return false
        }
        return biz.actions != null && biz.actions!!.size > 0
    }

    fun hasResponseTime(biz: BizListModel.BizElement): Boolean {
        return biz.responsetime != null
    }

    fun hasBasePrice(biz: BizListModel.BizElement): Boolean {
        return biz.baseprice != null
    }

    fun hasBannerPromo(biz: BizListModel.BizElement): Boolean {
        // True only when the promo has a non-empty title. A promo with a null or empty title
        // counts as absent.
        if (biz.bannerpromo != null) {
            val title = biz.bannerpromo?.title
            if (!title.isNullOrEmpty()) {
                return true
            }
        }
        return false
    }

    fun shouldShowSnippets(biz: BizListModel.BizElement): Boolean {
        // A banner promo takes precedence, so snippets are shown only when there is no titled
        // promo and at least one snippet exists.
        if (hasBannerPromo(biz)) {
            return false
        }
        return !biz.snippets.isNullOrEmpty()
    }

    /**
     * Builds the base price suffix shown in the row, or an empty string when there is no base price.
     */
    fun getBasePriceText(biz: BizListModel.BizElement): String {
        val baseprice = biz.baseprice
        // An empty baseprice gives an empty suffix, even though hasBasePrice is true for it. For
        // example, baseprice "100" with a response time gives " · " followed by the amount_from
        // string, a space and "100". Without a response time the leading separator is a single
        // space.
        if (!baseprice.isNullOrEmpty()) {
            val builder = StringBuilder()
            if (hasResponseTime(biz)) {
                builder.append(" \u00b7 ")
            } else {
                builder.append(" ")
            }
            return builder.append(context.getString(R.string.amount_from)).append(" ").append(biz.baseprice).toString()
        }
        return ""
    }

    override fun onDateClicked() {
        // The three order-table banner callbacks open the same dialog with the source
        // "bizlist_banner" and differ only in the section shown first: date and time, diners, or
        // search.
        listener.onOrderTableRequested("bizlist_banner", OrderTableDialog.DialogSection.DATETIME)
    }

    override fun onCountClicked() {
        listener.onOrderTableRequested("bizlist_banner", OrderTableDialog.DialogSection.DINERS)
    }

    override fun onOrderClicked() {
        listener.onOrderTableRequested("bizlist_banner", OrderTableDialog.DialogSection.SEARCH)
    }

    // Rows with order-table slots show those instead of the action buttons.
    private fun isActionsHidden(biz: BizListModel.BizElement) = hasTalrivo(biz)

    /**
     * Rows with easydiscount get the compact action layout from BizRowRenderer.bindActions.
     */
    private fun isCompactActions(biz: BizListModel.BizElement) = biz.easydiscount != null

    /**
     * Each BizRowListener query is answered by one of the public predicates above, paired exactly
     * as written here.
     */
    override fun isSelectable(biz: BizListModel.BizElement) = shouldShowActions(biz)
    override fun isFavorite(biz: BizListModel.BizElement) = hasResponseTime(biz)
    override fun isSponsored(biz: BizListModel.BizElement) = hasBasePrice(biz)
    override fun isEnabled(biz: BizListModel.BizElement) = hasBannerPromo(biz)
    override fun isHighlighted(biz: BizListModel.BizElement) = shouldShowSnippets(biz)
    override fun getSubtitle(biz: BizListModel.BizElement) = getBasePriceText(biz)

    fun openBizWithOption(biz: BizListModel.BizElement, fromOption: Boolean, providerAreaOption: ProviderAreaOption?) {
        // Passes fromOption and the chosen option straight to the listener. bindBiz passes null as
        // the option both for the main button and for options whose area action is DISABLED.
        listener.onProviderOptionClicked(biz, fromOption, providerAreaOption)
    }

    // ====== ViewHolder creation ======

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // BIZ and PROS_TEAM_BIZ inflate the same layout and both set this adapter as the
            // binding's order callback. They differ only in what bindProsTeamBiz changes at bind
            // time.
            ViewType.BIZ -> BizViewHolder(
                DataBindingUtil.inflate<ListItemBinding>(inflater, R.layout.biz_list_row, parent, false).also {
                    it.order = this
                }
            )

            ViewType.ADD_BIZ -> AddBizViewHolder(
                DataBindingUtil.inflate<TitleTextBinding>(inflater, R.layout.add_biz, parent, false), this
            )

            ViewType.SUGGESTION -> DidYouMeanViewHolder(
                DataBindingUtil.inflate<DidYouMeanBinding>(inflater, R.layout.bizlist_suggestion_row, parent, false)
            )

            ViewType.MULTI_SUGGESTION -> MultiSuggestionViewHolder(
                DataBindingUtil.inflate<CardListSuggestionsBinding>(inflater, R.layout.bizlist_multi_suggestion_row, parent, false)
            )

            ViewType.NO_RESULTS -> NoResultsViewHolder(
                DataBindingUtil.inflate<CardNoResultsBinding>(inflater, R.layout.bizlist_no_results_region_swap_row, parent, false)
            )

            // The field is cleared first so that ensureLoadingView always builds a new view. After
            // this the field points at the most recently created loading view.
            ViewType.LOADING -> {
                // Each loading holder wraps a shimmer view of its own: a view can have only one parent.
                shimmerLayout = null
                ensureLoadingView()
                val parentView: View = shimmerLayout!!
                LoadingViewHolder(parentView)
            }

            ViewType.PROS_TEAM_BIZ -> ProsTeamBizViewHolder(
                DataBindingUtil.inflate<ListItemBinding>(inflater, R.layout.biz_list_row, parent, false).also {
                    it.order = this
                }
            )

            ViewType.BANNER_ICON -> IconBannerViewHolder(
                DataBindingUtil.inflate<CardListBannerBinding>(inflater, R.layout.list_banner_v1, parent, false)
            )

            ViewType.BANNER_TEXT -> TextBannerViewHolder(
                DataBindingUtil.inflate<CardRowBinding2>(inflater, R.layout.list_banner_v2, parent, false)
            )

            ViewType.BANNER_GIF -> GifBannerViewHolder(
                DataBindingUtil.inflate<CardImageBinding>(inflater, R.layout.list_banner_v4, parent, false)
            )

            ViewType.REGION_SWAP_TITLE -> RegionSwapTitleViewHolder(
                DataBindingUtil.inflate<TextOnlyBinding>(inflater, R.layout.bizlist_region_swap_title_row, parent, false)
            )

            ViewType.PROS_TEAM_HEADER -> ProsTeamHeaderViewHolder(
                DataBindingUtil.inflate<IconRowBinding>(inflater, R.layout.bizlist_pros_team_header, parent, false)
            )

            // Setup that never changes per element is done once here: the count view is hidden,
            // the card gets 12dp of vertical padding and the title is fixed. bindOrderTable then
            // sets only the data.
            ViewType.ORDER_TABLE -> {
                val orderTableBinding = DataBindingUtil.inflate<OrderTableItemBinding>(inflater, R.layout.order_table_details_banner, parent, false).also {
                    it.presenter = this
                    it.countView.visibility = android.view.View.GONE
                }
                val padding = AppTools.dpToPx(context.resources, 12)
                orderTableBinding.cardView.setPadding(0, padding, 0, padding)
                orderTableBinding.titleView.text = context.getText(R.string.order_table_card_explanation_booking)
                OrderTableViewHolder(orderTableBinding)
            }

            ViewType.CHANGE_DIRECTION_BANNER -> ChangeDirectionViewHolder(
                DataBindingUtil.inflate<CardRowBinding>(inflater, R.layout.biz_list_change_direction_baner, parent, false)
            )

            ViewType.TOP_LAYOUT -> TopLayoutViewHolder(
                DataBindingUtil.inflate<ToggleBarBinding>(inflater, R.layout.bizlist_top_layout, parent, false)
            )

            ViewType.DISCOUNTS_BAR -> DiscountsBarViewHolder(
                DataBindingUtil.inflate<DetailScreenBinding2>(inflater, R.layout.discounts_search_banner, parent, false)
            )

            ViewType.MAIN_CAT -> MainCatViewHolder(
                DataBindingUtil.inflate<ContainerScrollBinding>(inflater, R.layout.main_cats, parent, false)
            )

            else -> {
                // Every type with no branch above, EVENT included, gets the gallery row with this
                // adapter as its viewModel.
                val galleryBizView = DataBindingUtil.inflate<BizItemBindingBase>(inflater, R.layout.biz_row_gallery, parent, false)
                galleryBizView.viewModel = this
                GalleryBizViewHolder(galleryBizView)
            }
        }
    }

    /**
     * Creates the view only when the field is null. onCreateViewHolder clears the field first, so
     * each loading holder gets its own view.
     */
    private fun ensureLoadingView() {
        // Inflated with no parent and then left shimmering.
        if (shimmerLayout == null) {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // With a null root the layout_ attributes on loading_layout's root are not applied.
            // The shimmer is filled, shown and started before the view is attached.
            shimmerLayout = inflater.inflate(R.layout.loading_layout, null, false) as ShimmerLayout
            shimmerLayout?.addShimmerItems(R.layout.search_address_loading_item, R.dimen.bizlistshimmer)
            shimmerLayout?.setVisibility(android.view.View.VISIBLE)
            shimmerLayout?.startShimmer()
        }
    }

    // ====== ViewHolder binding ======

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading row has no element and needs no per-position binding.
        if (position >= differ.currentList.size) return // loading item

        val biz = differ.currentList[position]

        // Holders not listed here get no per-position binding. Their setup, such as click
        // handlers, padding or the listener hand-off, runs once in their init blocks.
        when (holder) {
            is BizViewHolder -> bindBiz(holder.binding, biz, position)
            is GalleryBizViewHolder -> bindGalleryBiz(holder.binding, biz, position)
            is IconBannerViewHolder -> bindTextBannerRow(holder.binding, biz)
            is TextBannerViewHolder -> bindTextBanner(holder.binding, biz)
            is GifBannerViewHolder -> bindGifBanner(holder.binding, biz)
            is DidYouMeanViewHolder -> bindDidYouMean(holder.binding, biz)
            is RegionSwapTitleViewHolder -> bindRegionSwapTitle(holder.binding, biz)
            is MultiSuggestionViewHolder -> bindMultiSuggestions(holder.binding, biz)
            is OrderTableViewHolder -> bindOrderTable(holder.binding, biz)
            is ProsTeamBizViewHolder -> bindProsTeamBiz(holder.binding, biz, position)
            is ChangeDirectionViewHolder -> bindChangeDirection(holder.binding, biz)
        }
    }

    private fun bindBiz(binding: ListItemBinding, biz: BizListModel.BizElement, position: Int) {
        // Every view state below is set on both branches or reset first, because a recycled holder
        // still carries the previous element's state.
        binding.bizElement = biz
        binding.frame.background = null

        binding.bizRowLayout.also {
            it.contentGroup.visibility = android.view.View.GONE
            it.altGroup.visibility = android.view.View.VISIBLE
            // contentGroup is hidden and altGroup shown before rendering. bindProsTeamBiz reverses
            // this after calling this method.
            BizRowRenderer.bindRow(context, biz, it, this)
        }

        binding.cardView.setOnClickListener {
            // Uses the one-argument form, so action takes the default value declared in
            // BizRowListener.
            onBizRowClicked(biz)
        }

        if (biz.isAdvertisement) {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.talrivo_background_color))
            )
        } else {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.easy_white))
            )
        }

        // The action bar is shown only when the element has at least one action. Otherwise it is
        // hidden and not rendered.
        if (!biz.actions.isNullOrEmpty()) {
            binding.actionsLayout.root.visibility = android.view.View.VISIBLE
            BizRowRenderer.bindActions(binding.actionsLayout, biz, isCompactActions(biz))
        } else {
            binding.actionsLayout.root.visibility = android.view.View.GONE
        }

        // The badge is reset to normal first, so a recycled row does not stay bold. It turns bold
        // only when there is a base price and no response time.
        binding.actionsLayout.badgeText.typeface = Typeface.create(binding.actionsLayout.badgeText.typeface, Typeface.NORMAL)

        if (hasBasePrice(biz) && !hasResponseTime(biz)) {
            binding.actionsLayout.badgeText.typeface = Typeface.create(binding.actionsLayout.badgeText.typeface, Typeface.BOLD)
        }

        // Margins depend on the position, for example 8dp on top for the first row and 3dp for the
        // others, so they are rebuilt on every bind.
        binding.root.layoutParams = buildRowLayoutParams(biz, position)

        binding.talrivoBar.talrivoButton.setOnClickListener {
            openBizWithOption(biz, false, null)
        }

        // Cleared first, so a recycled row keeps no options of the business it showed before.
        binding.talrivoBar.optionsContainer.removeAllViews()
        // Each best option gets its own inflated view, measured against optionsParent but added to
        // optionsContainer. Its tap opens the business with that option, or with no option when
        // the option's area action is DISABLED.
        biz.talrivo?.bestoptions?.let { options ->
            options.forEach { option ->
                val optionsBinding = DataBindingUtil.inflate<ListCardTitleOnlyBinding>(
                    LayoutInflater.from(context), R.layout.bizlist_order_table_single_action, binding.optionsParent, false
                )
                optionsBinding.titleView.text = option.getStyledDisplayTime(context)
                binding.talrivoBar.optionsContainer.addView(optionsBinding.root)
                optionsBinding.titleView.setOnClickListener {
                    if (option.areaAction == ProviderAreaAction.DISABLED) {
                        openBizWithOption(biz, true, null)
                    } else {
                        openBizWithOption(biz, true, option)
                    }
                }
            }
        }
    }

    private fun bindGalleryBiz(binding: BizItemBindingBase, biz: BizListModel.BizElement, position: Int) {
        binding.element = biz

        binding.bizRowLayout.also {
            // The extra true argument is the only difference from the bindRow call in bindBiz.
            BizRowRenderer.bindRow(context, biz, it, this, true)
        }

        binding.rootLayout.layoutParams = buildRowLayoutParams(biz, position)

        if (biz.isAdvertisement) {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.talrivo_background_color))
            )
        } else {
            binding.cardView.setCardBackgroundColor(
                ColorStateList.valueOf(ContextCompat.getColor(context, R.color.easy_white))
            )
        }

        val actionsLayout = binding.actionsLayout
        // Unlike bindBiz, actions are rendered here whether or not the element has any, and the
        // action bar's visibility is not changed.
        BizRowRenderer.bindActions(actionsLayout, biz, isCompactActions(biz))

        binding.cardView.setOnClickListener {
            onBizRowClicked(biz)
        }
    }

    private fun bindChangeDirection(binding: CardRowBinding, element: BizListModel.BizElement) {
        val cd = element.changeDirection
        // When changeDirection is null nothing is set, and the holder keeps whatever it showed
        // before.
        if (cd != null) {
            if (cd.image != null) {
                binding.image.visibility = android.view.View.VISIBLE
                binding.image.loadImage(cd.image)
            } else {
                binding.image.visibility = android.view.View.GONE
            }

            // The info area and both texts are cleared first, then shown if a title or a subtitle
            // exists. For example, only a subtitle gives a visible info layout with an empty value
            // text.
            binding.infoLayout.visibility = android.view.View.GONE
            binding.valueText.text = ""
            binding.labelText.text = ""

            cd.title?.let {
                binding.infoLayout.visibility = android.view.View.VISIBLE
                binding.valueText.text = it
            }
            cd.subtitle?.let {
                binding.infoLayout.visibility = android.view.View.VISIBLE
                binding.labelText.text = it
            }

            binding.cardView.setOnClickListener {
                listener.onChangeDirectionClicked(cd)
            }
        }
    }

    private fun bindDidYouMean(binding: DidYouMeanBinding, biz: BizListModel.BizElement) {
        // For example, newresult pizza and original pizzza show "pizza" and "pizzza" >> with the
        // quotes, and only the original text is clickable.
        biz.didyoumean?.let { didYouMean ->
            binding.newResultText.text = "\"" + didYouMean.newresult + "\""
            binding.originalText.text = "\"" + didYouMean.originalSearchString + "\" >>"
            binding.originalText.setOnClickListener {
                listener.onDidYouMeanClicked(didYouMean)
            }
        }
    }

    private fun bindMultiSuggestions(binding: CardListSuggestionsBinding, biz: BizListModel.BizElement) {
        // A new listener object is built on every bind and forwards each tapped suggestion's url
        // and text to openCategory.
        biz.multiSuggestions?.let { mc ->
            SuggestionListBinder.setupSuggestions(
                context,
                binding.suggestionsList,
                mc,
                object : SuggestionListener {
                    override fun onSuggestionClick(catUrl: String, catText: String) {
                        listener.openCategory(catUrl, catText)
                    }
                }
            )
        }
    }

    private fun bindOrderTable(binding: OrderTableItemBinding, biz: BizListModel.BizElement) {
        binding.orderData = biz.orderTableData
    }

    private fun bindProsTeamBiz(binding: ListItemBinding, biz: BizListModel.BizElement, position: Int) {
        // Must run before the changes below, because bindBiz sets the content groups and clears
        // the frame background, and that would undo them.
        bindBiz(binding, biz, position)
        binding.bizRowLayout.also {
            it.contentGroup.visibility = android.view.View.VISIBLE
            it.altGroup.visibility = android.view.View.GONE
        }
        binding.frame.background = context.resources.getDrawable(R.drawable.pros_team_white_bg, null)
    }

    private fun bindRegionSwapTitle(binding: TextOnlyBinding, biz: BizListModel.BizElement) {
        binding.titleText.text = biz.regionSwapTitle
    }

    private fun bindTextBanner(binding: CardRowBinding2, biz: BizListModel.BizElement) {
        // A banner element without listbanner is left unbound.
        val banner = biz.listbanner ?: return

        binding.icon.loadImage(banner.icon)
        // Text is hidden first and shown only when the banner has text. With no text, a present
        // icon is shown as the title image. With neither, the title area is hidden and the content
        // is centered with a 15dp left margin.
        binding.text.visibility = android.view.View.GONE

        val text = banner.text
        if (text != null) {
            binding.titleImg.visibility = android.view.View.GONE
            binding.text.text = text
            binding.text.visibility = android.view.View.VISIBLE
            binding.titleContainer.visibility = android.view.View.VISIBLE
        } else {
            binding.titleImg.visibility = android.view.View.GONE
            if (banner.icon == null) {
                binding.titleContainer.visibility = android.view.View.GONE
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.gravity = Gravity.CENTER
                layoutParams.leftMargin = AppTools.dpToPx(context.resources, 15)
                binding.contentLayout.layoutParams = layoutParams
            } else {
                binding.titleImg.loadImage(banner.icon)
                binding.titleImg.visibility = android.view.View.VISIBLE
                binding.titleContainer.visibility = android.view.View.VISIBLE
            }
        }

        // The same banner text also fills the description, and only when it is non-empty.
        val description = banner.text ?: ""
        if (description.isNotEmpty()) {
            binding.descriptionText.text = description
            binding.descriptionText.visibility = android.view.View.VISIBLE
        }

        val buttonText = banner.buttontext
        // Whitespace-only button text counts as empty, so for example "  " hides the button.
        if (buttonText.trim().isNotEmpty()) {
            binding.buttonText.text = buttonText
            binding.buttonText.visibility = android.view.View.VISIBLE
        } else {
            binding.buttonText.visibility = android.view.View.GONE
        }

        bindBannerClick(banner, binding.root)
    }

    private fun bindTextBannerRow(binding: CardListBannerBinding, biz: BizListModel.BizElement) {
        // Binds the icon-style banner, STYLE_1. The text is shown only when non-empty, and the
        // button follows the same whitespace rule as bindTextBanner.
        val banner = biz.listbanner ?: return

        binding.icon.loadImage(banner.icon)
        val text = banner.text ?: ""
        if (text.isNotEmpty()) {
            binding.text.text = text
            binding.text.visibility = android.view.View.VISIBLE
        }

        val buttonText = banner.buttontext
        if (buttonText.trim().isNotEmpty()) {
            binding.buttonText.text = buttonText
            binding.buttonText.visibility = android.view.View.VISIBLE
        } else {
            binding.buttonText.visibility = android.view.View.GONE
        }

        bindBannerClick(banner, binding.root)
    }

    private fun bindGifBanner(binding: CardImageBinding, biz: BizListModel.BizElement) {
        val banner = biz.listbanner ?: return

        // The GIF-style banner shows only its icon image and its click handling.
        binding.icon.loadImage(banner.icon)
        bindBannerClick(banner, binding.root)
    }

    // ====== Helper methods ======

    /**
     * Opens the biz page, or an easy web view when the element's link type asks for one.
     *
     * @param biz biz element selected
     */
    private fun openBelroDor(biz: BizListModel.BizElement) {

        val url = biz.url

        // The tracking link type is "belrodor", or "bizpagepromoted" for promoted rows. Promoted
        // rows use "adintro" instead when linktype matches it, ignoring case.
        var linktype = "belrodor"
        if (biz.isPromoted) {
            val lt = biz.linktype
            linktype = if (lt != null) {
                if (lt.equals("adintro", true)) "adintro" else "bizpagepromoted"
            } else {
                "bizpagepromoted"
            }
        }

        val linkType = biz.linktype

        // An easywebview linktype, in any case, opens the element's url directly, and the tracking
        // link type chosen above is not used on that path.
        if (linkType != null && linkType.equals("easywebview", true)) {
            listener.openWebLink(url, biz.easywebview_loginrequired)
        } else {
            listener.onBizRowClicked(biz, linktype)
        }
    }

    private fun bindBannerClick(banner: BizListModel.Listbanner, view: android.view.View) {
        val link = banner.link
        // The view is clickable only when the banner has a link. Even then, a click is reported
        // only when the banner type is non-null.
        if (link != null) {
            view.isClickable = true
            view.setOnClickListener {
                banner.type?.let { type ->
                    listener.onListBannerClicked(
                        type, link, banner.buttontext, banner.openinbrowser, banner
                    )
                }
            }
        } else {
            view.isClickable = false
        }
    }

    private fun buildRowLayoutParams(biz: BizListModel.BizElement, position: Int): RelativeLayout.LayoutParams {
        return RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomMargin = getBottomMargin(biz)
            topMargin = getTopMargin(position)
            // Start and end margins of 8dp apply to every row, so the rows sit inset inside the
            // list.
            setMarginStart(AppTools.dpToPx(context.resources, 8))
            setMarginEnd(AppTools.dpToPx(context.resources, 8))
        }
    }

    private fun getTopMargin(position: Int): Int {
        return AppTools.dpToPx(context.resources, if (position == 0) 8 else 3)
    }

    private fun getBottomMargin(biz: BizListModel.BizElement): Int {
        // Returns 6dp for every element and uses the dpToPx extension instead of AppTools.dpToPx.
        return dpToPx(6)
    }

    private fun setupGalleryPager(pager: androidx.viewpager2.widget.ViewPager2, rowBinding: BizListItemBinding) {
        // Registered once per holder. The element is read from rowBinding at callback time, so the
        // callbacks follow whatever element is currently bound.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Called on every scroll state change, but the element is marked as scrolling only
                // when a drag starts.
                listener.onGalleryTouchStart()
                val element = rowBinding.element
                val scrolling = state == ViewPager2.SCROLL_STATE_DRAGGING
                if (element != null && (scrolling == true)) {
                    element.currentlyScrolling = true
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val element = rowBinding.element
                // Reported on every page selection, even when no element is bound. Preloading
                // happens only when the selection follows a user drag, so a page change made from
                // code does not trigger it.
                listener.onGalleryTouchEnd(element, position)
                if (element != null) {
                    if (element.currentlyScrolling) {
                        element.currentlyScrolling = false
                        preloadGallery(element)
                    }
                }
            }
        })
    }

    fun preloadGallery(biz: BizListModel.BizElement) {
        // Runs at most once per element because of the preloaded flag. For example, a gallery of 5
        // preloads the pictures at indices 2, 3 and 4, and a gallery of 2 or fewer preloads
        // nothing.
        if (!biz.preloaded) {
            biz.preloaded = true
            biz.gallery?.let { gallery ->
                for (i in 2..gallery.size - 1) {
                    gallery[i].pic?.let { ImageUtils.preloadImage(context, it) }
                }
            }
        }
    }

    // ====== ViewHolder classes ======

    inner class BizViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The pager callback is attached here, once per holder, not on each bind. That way a
            // recycled holder does not collect extra callbacks.
            setupGalleryPager(binding.bizRowLayout.pager, binding.bizRowLayout)
        }
    }

    inner class GalleryBizViewHolder(val binding: BizItemBindingBase) : RecyclerView.ViewHolder(binding.root) {
        init {
            setupGalleryPager(binding.bizRowLayout.pager, binding.bizRowLayout)
        }
    }

    inner class TextBannerViewHolder(val binding: CardRowBinding2) : RecyclerView.ViewHolder(binding.root)

    inner class IconBannerViewHolder(val binding: CardListBannerBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ChangeDirectionViewHolder(val binding: CardRowBinding) : RecyclerView.ViewHolder(binding.root)

    inner class TopLayoutViewHolder(private val binding: ToggleBarBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The top bar has no per-position binding. Its binding is handed to the listener once,
            // when the holder is created.
            listener.onToggleBarBound(binding)
        }
    }

    inner class DidYouMeanViewHolder(val binding: DidYouMeanBinding) : RecyclerView.ViewHolder(binding.root)

    inner class GifBannerViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.root)

    inner class MainCatViewHolder(private val binding: ContainerScrollBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Like the top bar, the category container is handed to the listener once, at
            // creation.
            listener.onContainerBound(binding)
        }
    }

    inner class DiscountsBarViewHolder(private val binding: DetailScreenBinding2) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Like the top bar, the discounts bar is handed to the listener once, at creation.
            listener.onDiscountsBound(binding)
        }
    }

    inner class OrderTableViewHolder(val binding: OrderTableItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ProsTeamBizViewHolder(val binding: ListItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            setupGalleryPager(binding.bizRowLayout.pager, binding.bizRowLayout)
        }
    }

    inner class RegionSwapTitleViewHolder(val binding: TextOnlyBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ProsTeamHeaderViewHolder(private val binding: IconRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The whole header row opens the team info on tap.
            binding.root.setOnClickListener { listener.onTeamInfoClicked() }
        }
    }

    inner class AddBizViewHolder(binding: TitleTextBinding, private val adapter: BizListAdapter) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.titleText.setOnClickListener { listener.onAddBizClicked() }
            // Padding is fixed when the holder is created and is not recomputed on rebind. For
            // example, top and bottom are 6dp when the list is empty, and the bottom becomes 10dp
            // when currentList already has items.
            var topPadding = AppTools.dpToPx(context.resources, 6)
            var bottomPadding = AppTools.dpToPx(context.resources, 6)

            // Extra bottom space when the list already has items
            val items = differ.currentList
            if (!items.isNullOrEmpty()) {
                bottomPadding = AppTools.dpToPx(context.resources, 10)
            }
            itemView.setPadding(0, topPadding, 0, bottomPadding)
        }
    }

    inner class MultiSuggestionViewHolder(val binding: CardListSuggestionsBinding) : RecyclerView.ViewHolder(binding.root)

    inner class NoResultsViewHolder(private val binding: CardNoResultsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Wraps the shimmer view built by ensureLoadingView.
     */
    inner class LoadingViewHolder(loadingLayout: View) : RecyclerView.ViewHolder(loadingLayout)

    // ====== View type constants ======

    private object ViewType {
        /**
         * Each value must be distinct because RecyclerView pools holders by type. The order of the
         * numbers carries no meaning in this adapter.
         */
        const val BIZ = 0
        const val ADD_BIZ = 1
        const val BANNER_ICON = 2
        const val BANNER_TEXT = 3
        const val BANNER_GIF = 4
        const val EVENT = 5
        const val SUGGESTION = 6
        const val NO_RESULTS = 7
        const val LOADING = 10
        const val PROS_TEAM_BIZ = 13
        const val PROS_TEAM_HEADER = 12
        const val ORDER_TABLE = 11
        const val REGION_SWAP_TITLE = 8
        const val MULTI_SUGGESTION = 9
        const val CHANGE_DIRECTION_BANNER = 16
        const val TOP_LAYOUT = 14
        const val MAIN_CAT = 15
        const val DISCOUNTS_BAR = 17
    }
}
