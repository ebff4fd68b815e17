/*
 * Holds the mutable state of one page in the swipe flow: ids, display strings, loaded media,
 * reviews and seat data, a callback, and many boolean UI flags. Every accessor is a plain get or
 * set with no checks and no side effects, so no flag changes another and callers must keep related
 * flags consistent themselves. The API client and the object held in stateLiveData are built once,
 * when the state is constructed, and are handed to whoever asks for them.
 */
package app.belrodor.swipe

import android.content.Context

import androidx.lifecycle.C_2

import easy.co.il.easy3.features.ordertable.model.RestProviderSeatsData
import easy.co.il.easy3.screens.belrodor.model.Biz
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel

import callback.BizPageCallback
import api.BizPageApi

class BelroDorState(private val context: Context) {

    /**
     * Starts as an empty string rather than null; getBizId returns null only after setBizId(null).
     */
    private var bizId: String? = ""

    /**
     * Nullable; setListener(null) detaches the callback, and getListener hands back whatever was
     * last set.
     */
    private var listener: BizPageCallback? = null

    private var seatsData: RestProviderSeatsData? = null
    private var media: BelroDorModel.Media? = null
    private var reviews: BelroDorModel.Reviews? = null

    /**
     * Has no initial value, so reading it before some caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var urlParams: String

    /**
     * All flags start false and change only through their own setters; for example setLoaded(true)
     * leaves isLoading as it was.
     */
    private var isSwipeEnabled = false
    private var isLoaded = false
    private var isLiked: Boolean = false
    private var isFavorite: Boolean = false
    private var isAdvertised: Boolean = false
    private var isCollapsed = false
    private var isRefreshing = false
    private var isPinBiz: Boolean = false
    private var isMute = false
    private var isExpanded = false
    private var isDismissed = false
    private var isReady = false
    private var isFilterEnabled = false
    private var shouldEnableSwipe = false
    private var isVisibleNow = false
    private var isDetailsOpen = false
    private var isBannerDismissed = false
    private var isLoading = false
    private var isOpenNow = false
    private var isContactShown = false
    private var isTooltipVisible = false
    private var isDataViewShown = false

    private var bizName: String = ""
    private var bizAddress: String = ""
    private var searchQuery: String? = ""
    /**
     * Kept as text with a default of "0"; nothing here parses or range-checks it.
     */
    private var rating: String = "0"
    private var isDirty = false

    private var isSelectedFlag = false

    private var currentIndex = 0
    /**
     * getExtraData returns this same map, not a copy, so entries a caller adds or removes change
     * this state; HashMap has no synchronization, so keep access on one thread.
     */
    private val extraData = HashMap<Any, Any>()
    /**
     * Starts as a default Biz so getBiz never returns null; setBiz swaps in the caller's own
     * instance.
     */
    private var biz = Biz()

    /**
     * Created once per state object; getStateLiveData returns this same instance, and nothing in
     * this class writes to it.
     */
    private val stateLiveData = C_2<Boolean>()

    /**
     * Built eagerly from the constructor's context, so creating a state object also creates its
     * API client, and the context is held for the object's lifetime.
     */
    private val api = BizPageApi(context)

    fun setBizName(name: String) {
        bizName = name
    }

    fun setDismissed(dismissed: Boolean) {
        isDismissed = dismissed
    }

    fun isDismissed(): Boolean {
        return isDismissed
    }

    fun setSelectedFlag(flag: Boolean) {
        isSelectedFlag = flag
    }

    fun isSelectedFlag(): Boolean {
        return isSelectedFlag
    }

    fun setListener(listener: BizPageCallback?) {
        this.listener = listener
    }

    fun getListener(): BizPageCallback? {
        return listener
    }

    fun setRating(rating: String) {
        this.rating = rating
    }

    fun setFavorite(favorite: Boolean) {
        isFavorite = favorite
    }

    fun setAdvertised(advertised: Boolean) {
        isAdvertised = advertised

    }

    fun setDirty(dirty: Boolean) {
        isDirty = dirty
    }

    fun isDirty(): Boolean {
        return isDirty
    }

    fun setPinBiz(pinned: Boolean) {
        isPinBiz = pinned
    }

    fun setReady(ready: Boolean) {
        isReady = ready
    }

    fun setFilterEnabled(enabled: Boolean) {
        isFilterEnabled = enabled
    }

    fun isFilterEnabled(): Boolean {
        return isFilterEnabled
    }

    fun setShouldEnableSwipe(enable: Boolean) {
        shouldEnableSwipe = enable
    }

    /**
     * Media and reviews are stored by reference and returned as they are; passing null clears
     * them.
     */
    fun setMedia(media: BelroDorModel.Media?) {
        this.media = media
    }

    fun getMedia(): BelroDorModel.Media? {
        return media
    }

    fun setExpanded(expanded: Boolean) {
        isExpanded = expanded
    }

    /**
     * Null is accepted and kept distinct from the empty default.
     */
    fun setSearchQuery(query: String?) {
        searchQuery = query
    }

    fun setVisibleNow(visible: Boolean) {
        isVisibleNow = visible
    }

    fun isVisibleNow(): Boolean {
        return isVisibleNow
    }

    fun setSeatsData(data: RestProviderSeatsData?) {
        seatsData = data

    }

    fun setDetailsOpen(open: Boolean) {
        isDetailsOpen = open
    }

    fun setBannerDismissed(dismissed: Boolean) {
        isBannerDismissed = dismissed
    }

    fun isBannerDismissed(): Boolean {
        return isBannerDismissed
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    fun isLoading(): Boolean {
        return isLoading
    }

    fun setLoaded(loaded: Boolean) {
        isLoaded = loaded
    }

    fun isLoaded(): Boolean {
        return isLoaded
    }

    fun setLiked(liked: Boolean) {
        isLiked = liked
    }

    fun isLiked(): Boolean {
        return isLiked
    }

    fun isCollapsed(): Boolean {
        return isCollapsed
    }

    fun setCollapsed(collapsed: Boolean) {
        isCollapsed = collapsed
    }

    fun isOpenNow(): Boolean {
        return isOpenNow
    }

    fun setOpenNow(open: Boolean) {
        isOpenNow = open
    }

    fun setContactShown(shown: Boolean) {
        isContactShown = shown
    }

    fun getCurrentIndex(): Int {
        return currentIndex
    }

    /**
     * No bounds check; the index is stored as given, negatives included.
     */
    fun setCurrentIndex(index: Int) {
        currentIndex = index
    }

    fun setTooltipVisible(visible: Boolean) {
        isTooltipVisible = visible
    }

    fun setDataViewShown(shown: Boolean) {
        isDataViewShown = shown
    }

    fun setRefreshing(refreshing: Boolean) {
        isRefreshing = refreshing
    }

    fun setReviews(reviews: BelroDorModel.Reviews?) {
        this.reviews = reviews

    }

    fun getReviews(): BelroDorModel.Reviews? {
        return reviews
    }

    fun setSwipeEnabled(enabled: Boolean) {
        isSwipeEnabled = enabled
    }

    fun setBiz(biz: Biz) {
        this.biz = biz
    }

    fun getBizId(): String? {
        return bizId
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    fun setBizId(id: String?) {
        bizId = id
    }

    fun isDetailsOpen(): Boolean {
        return isDetailsOpen
    }

    fun getBizAddress(): String {
        return bizAddress
    }

    fun setMuted(muted: Boolean) {
        isMute = muted
    }

    fun isRefreshing(): Boolean {
        return isRefreshing
    }

    fun getExtraData(): HashMap<Any, Any> {
        return extraData
    }

    fun getSearchQuery(): String? {
        return searchQuery
    }

    fun isFavorite(): Boolean {
        return isFavorite
    }

    fun getBiz(): Biz {
        return biz
    }

    fun getStateLiveData(): C_2<Boolean> {
        return stateLiveData
    }

    fun getApi(): BizPageApi {
        return api
    }

    fun isTooltipVisible(): Boolean {
        return isTooltipVisible
    }

    fun isAdvertised(): Boolean {
        return isAdvertised
    }

    fun isDataViewShown(): Boolean {
        return isDataViewShown
    }

    fun isPinBiz(): Boolean {
        return isPinBiz
    }

    fun isReady(): Boolean {
        return isReady
    }

    fun isSwipeEnabled(): Boolean {
        return isSwipeEnabled
    }

    fun isMute(): Boolean {
        return isMute
    }

    fun getSeatsData(): RestProviderSeatsData? {
        return seatsData
    }

    fun getBizName(): String {
        return bizName
    }

    fun getRating(): String {
        return rating
    }

    fun isContactShown(): Boolean {
        return isContactShown
    }

    fun isExpanded(): Boolean {
        return isExpanded
    }
}
