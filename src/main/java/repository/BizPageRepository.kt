/*
 * Sends the business page's requests, each built from the device parameters plus per-call extras,
 * through a lazily created Retrofit service. It also converts answers into the Biz model. toBiz
 * builds a Biz from a page answer, using toVelroRel for media and toBizReviews for reviews.
 * applyDData then overwrites user- and visit-specific fields on that same Biz, so it has to run
 * after toBiz for its values to last. toBizReviews is public and can also build a review set from
 * items alone.
 */
package repository

import android.content.Context
import android.util.Pair
import app.network.RetrofitFactory
import app.ui.AppTools
import easy.co.il.easy3.data.Review
import easy.co.il.easy3.features.review.model.BizReview
import easy.co.il.easy3.features.review.model.BizReviewCritic
import easy.co.il.easy3.features.review.model.BizReviewEasy
import easy.co.il.easy3.features.review.model.BizReviewSite
import easy.co.il.easy3.features.review.model.BizReviews
import easy.co.il.easy3.screens.belrodor.model.BelroDorDDataModel
import easy.co.il.easy3.screens.belrodor.model.BelroDorModel
import easy.co.il.easy3.screens.belrodor.model.Biz
import easy.co.il.easy3.screens.belrodor.model.BizExtraDetail
import easy.co.il.easy3.screens.belrodor.model.BizOpenHours
import easy.co.il.easy3.screens.belrodor.model.VelroRel
import easy.co.il.easy3.screens.belrodor.model.VelroRelItem
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The business page's server calls, and the page answer turned into the Biz the screens show.
 */
class BizPageRepository {

    /**
     * Created on first use, then shared by every call on this instance.
     */
    private val api by lazy { RetrofitFactory.createService() }

    @Suppress("UNCHECKED_CAST")
    private fun params(context: Context, vararg extra: kotlin.Pair<String, String?>): HashMap<String, String> {
        // The cast is unchecked for the generic types; at runtime it fails with ClassCastException
        // only if the result is not a HashMap.
        val params = AppTools.getDeviceParams(context) as HashMap<String, String>
        // A null extra is skipped, so the key is absent rather than null. Later extras overwrite
        // earlier ones and any device parameter with the same name.
        for ((key, value) in extra) if (value != null) params[key] = value
        return params
    }

    /** The page link is a query string such as "bizid=12"; each pair goes to the request. */
    suspend fun getBelroDor(context: Context, url: String) = api.getBelroDor(params(context).apply {
        for (pair in url.split("&")) {
            // For example, "bizid=12&x=a=b&flag" adds only bizid=12: "x=a=b" splits into three
            // parts and "flag" into one. Values are added as written, without URL decoding, and
            // they override device parameters with the same key.
            val keyValue = pair.split("=")
            if (keyValue.size == 2) put(keyValue[0], keyValue[1])
        }
    })

    suspend fun getDData(context: Context, bizId: String) = api.getDdataIsOpenStr(params(context, "bizid" to bizId))

    suspend fun getBizLinks(context: Context, bizId: String) = api.getBizLinks(params(context, "bizid" to bizId))

    suspend fun getReviewsByTag(context: Context, bizId: String, tagId: String, orderBy: AppTools.SortOrder) =
        api.getReviewsByTag(params(context, "bizid" to bizId, "tagid" to tagId, "orderby" to orderBy.key))

    suspend fun getTopFavLists(context: Context, bizId: String) = api.getTop5(params(context, "bizid" to bizId))

    suspend fun addToTopFav(context: Context, bizId: String, catId: String) =
        api.setTop5(params(context, "bizid" to bizId, "catid" to catId))

    /**
     * Removal is keyed by a bizim value rather than the bizid used when adding.
     */
    suspend fun removeFromTopFav(context: Context, bizim: String) = api.deleteTop5(params(context, "bizim" to bizim))

    /**
     * Setting and clearing share one call; only the action value differs, "set" or "delete".
     */
    suspend fun setFavorite(context: Context, bizId: String, favorite: Boolean) =
        api.getFavorites(params(context, "bizid" to bizId, "action" to if (favorite) "set" else "delete"))

    suspend fun editBiz(context: Context, bizId: String, dataName: String, userData: String) =
        api.getEditBiz(params(context, "bizid" to bizId, "dataname" to dataName, "userdata" to userData))

    /**
     * bizid and the device parameters go in the query map, and the review fields as a JSON body
     * typed application/json.
     */
    suspend fun sendReview(context: Context, bizId: String, fields: Map<String, Any?>) =
        api.postAddReview(params(context, "bizid" to bizId),
            JSONObject(fields).toString().toRequestBody("application/json".toMediaTypeOrNull()))

    /**
     * The integer id is sent as its decimal string.
     */
    suspend fun getParking(context: Context, ahuzotId: Int) = api.getParkingStatus(params(context, "ahuzot_id" to ahuzotId.toString()))

    fun toBiz(b: BelroDorModel.Belrodor): Biz {
        val biz = Biz()
        // The raw answer is kept in bizMain alongside the copied fields.
        biz.bizMain = b
        biz.bizid = b.bizid
        biz.bizname = b.bizname
        // Numeric ids are stored as strings.
        biz.bdclientid = b.bdclientid.toString()
        biz.bdid = b.bdid.toString()
        biz.isontopo = b.isontopo
        biz.editenabled = b.editenabled
        biz.bizowned = b.bizowned
        b.position?.let {
            // Position fields are filled only when the answer has a position; isPositionSet
            // records that, and otherwise they keep Biz's defaults.
            biz.isPositionSet = true
            biz.positionlat = it.lat.toString()
            biz.positionlng = it.lng.toString()
            biz.isPositionPrecise = it.isprecise.toString()
            biz.pointradius = it.pointradius
            biz.address = it.address
            biz.city = it.city
            biz.mapTreeLocation = it.treelocation
            biz.mapid = it.mapid.toString()
        }
        biz.catTreeLocation = b.cattreelocation
        biz.logo = b.logo
        biz.mainphone = b.phone
        biz.category = b.category
        biz.bestSubcat = b.bestsubcat
        biz.extracats = b.extracats
        biz.shareLink = b.shareBizLink
        biz.shareReviewLink = b.shareReviewLink
        biz.callrequirelogin = b.callrequirelogin
        biz.dynamicopenhours = b.dynamicopenhours
        biz.bizreliabilitylow = b.bizreliabilitylow
        biz.bizprobablyclosed = b.bizprobablyclosed
        biz.bizpermanentlyclosed = b.bizpermanentlyclosed
        biz.promotedText = b.promotedtext
        biz.popularity = b.popularity
        biz.visitedlastmonth = b.visitedlastmonth
        biz.lastupdated = b.lastupdated
        biz.pagegeneratetime = b.pagegeneratetime
        biz.directMessage = b.directmessage
        biz.topFav = b.top5
        biz.takeover = b.takeover
        // Only the first snippet is kept. The result is null when the list is null or empty.
        biz.snippet = b.snippets?.firstOrNull()
        biz.banner = b.banner
        biz.easyDiscount = b.easydiscount
        biz.features = b.features
        biz.badges = b.badges
        biz.moreInfo = b.moreinfo
        biz.discounts = b.discounts
        biz.similarBizim = b.similarbizim
        b.openhours?.let { hours ->
            biz.tempClose = hours.tempclosed
            biz.openHours = BizOpenHours(hours.title, hours.estimated).apply {
                // Days are added in answer order.
                hours.items?.forEach { addDay(it.day, it.hours, it.selected) }
            }
            // With no day items, the hours title doubles as the open-status text. applyDData may
            // later replace it with a non-empty openstr.
            if (hours.items == null) biz.isopen = hours.title
        }
        b.description?.let { description ->
            biz.description.title = description.text
            // The description's link fields are set only when a link exists.
            description.link?.let {
                biz.description.linkDisplay = it.title
                biz.description.link = it.link
                biz.description.yetzia = it.yetzia
                biz.description.linkType = it.type
            }
        }
        // Both lists are mapped in answer order. Upper buttons take the svg icon plus the overlay,
        // location and token flags, while rows take the display text and outofgrid instead.
        biz.extraDetailsUpperButtons = ArrayList(b.upperbuttons.map {
            BizExtraDetail().apply {
                title = it.title; linkType = it.type; yetzia = it.yetzia; link = it.link; iconURL = it.svg
                openinbrowser = it.openinbrowser; openasoverlay = it.openasoverlay; sendLocation = it.sendlocation; token = it.token
            }
        })
        biz.extraDetailsRows = ArrayList(b.dynamicrows.map {
            BizExtraDetail().apply {
                title = it.title; linkType = it.type; yetzia = it.yetzia; link = it.link; iconURL = it.icon
                linkDisplay = it.display; outOfGrid = it.outofgrid; openinbrowser = it.openinbrowser
            }
        })
        // Missing media or reviews leave those Biz fields untouched.
        b.media?.let { biz.velroRel = toVelroRel(it) }
        // A reviews answer with null items still yields the summary counts, with empty lists.
        b.reviews?.let { biz.reviews = toBizReviews(it.items ?: emptyList(), it) }
        return biz
    }

    /** The answer of the per-user page data adds what belongs to this user and this visit. */
    fun applyDData(biz: Biz, d: BelroDorDDataModel.Belrodor) {
        biz.isFavorite = d.fav
        biz.topFavSelected = d.top5selected
        biz.tokens = d.tokens?.let { HashMap(it) }
        // A null bdid keeps the value toBiz set.
        biz.bdid = d.bdid ?: biz.bdid
        biz.onDemandQuestions = d.onDemandQuestions
        biz.onPhoneQuestions = d.onPhoneQuestions
        biz.onActionQuestions = d.onActionQuestions
        biz.reviewLikes = d.interactions?.reviewlikes
        // Missing interactions count as no open or close report.
        biz.bizopenReport = d.interactions?.bizopen ?: false
        biz.bizcloseReport = d.interactions?.bizclose ?: false
        // An empty openstr keeps the status set by toBiz.
        if (d.openstr.isNotEmpty()) biz.isopen = d.openstr
        // A null list or takeover keeps what the page answer gave.
        d.similarBizim?.let { biz.similarBizim = ArrayList(it) }
        d.takeover?.let { biz.takeover = it }
    }

    private fun toVelroRel(media: BelroDorModel.Media): VelroRel {
        val velroRel = VelroRel()
        // Missing ids become empty strings.
        velroRel.facebookID = media.facebookid ?: ""
        velroRel.instagramID = media.instagramid ?: ""
        velroRel.googlemapsID = media.googlemapsid ?: ""
        media.images?.forEach { section ->
            val tab = Pair(section.title, section.titletranslated)
            // A tab is identified by the title and translated-title pair, and android.util.Pair
            // compares both values. Sections sharing the pair share one tab, and tabs stay in
            // first-seen order.
            if (!velroRel.tabs.contains(tab)) velroRel.tabs.add(tab)
            section.images?.forEach { image ->
                velroRel.insertMedia(VelroRelItem(image.legal, section.type).apply {
                    this.tab = section.title
                    thumbnail = image.thumbnail
                    source = image.link
                    pic = image.link
                    reviewId = image.reviewid
                    showLegal = section.displaylegalintab
                    picSize = image.size
                    yetzia = image.yetzia
                    image.photographer?.let {
                        photographerName = it.name
                        photgrapherID = it.publicid
                        photographerLink = it.link
                        photographerYetzia = it.yetzia
                    }
                    image.texts?.let { texts = ImageTexts().apply { title = it.title; description = it.description; price = it.price } }
                    image.button?.let { button = ImageButton().apply { title = it.title; type = it.type; yetzia = it.yetzia; link = it.link } }
                })
            }
        }
        media.videos?.forEach {
            // Videos go straight into the videos list, typed VIDEO, with the thumbnail also
            // serving as pic.
            velroRel.videos.add(VelroRelItem(it.title, VelroRel.VIDEO).apply {
                thumbnail = it.thumbnail
                source = it.link
                pic = it.thumbnail
                yetzia = it.yetzia
            })
        }
        return velroRel
    }

    /**
     * Critic and easy reviews go to their own list and to the full list; site reviews only to
     * theirs. A review marked peek also opens the page's short list.
     */
    fun toBizReviews(items: List<Review>, summary: BelroDorModel.Reviews? = null): BizReviews {
        val reviews = BizReviews()
        summary?.let {
            // With a null summary, the rating and count fields keep BizReviews' defaults.
            reviews.easyRating = it.easyrating
            reviews.numOfReviews = it.numofreviews
            reviews.numOfCritics = it.numofcritics
            reviews.criticsRating = it.criticsrating
            reviews.easyCounter = it.easycounter
            reviews.webCounter = it.webcounter
        }
        for (item in items) {
            // Each review joins its type list before its fields are set. Because the list holds
            // that same object, the entry ends up filled in.
            val review: BizReview = when (item.type) {
                BizReview.REVIEW_TYPE_CRITIC -> BizReviewCritic().also { reviews.addReviewCritic(it) }
                BizReview.REVIEW_TYPE_EASY -> BizReviewEasy().also { reviews.addReviewEasy(it) }
                // Only site reviews carry a count.
                BizReview.REVIEW_TYPE_SITE -> BizReviewSite().also { it.count = item.count; reviews.addReviewSite(it) }
                else -> continue
            }
            review.name = item.name
            review.score = item.score
            review.pic = item.pic
            review.date = item.date
            review.text = item.text
            review.type = item.type
            review.link = item.link
            review.numofreviews = item.numofreviews
            review.reviewid = item.reviewid
            review.publicid = item.publicid
            review.numOfLikes = item.numoflikes
            review.badgeIcon = item.badgeicon
            review.badgeText = item.badgetext
            review.badgeLevel = item.badgelevel
            review.topFavCategory = item.top5category
            review.translate = item.translate
            review.icons = item.icons
            review.button = item.button
            review.yetzia = item.yetzia
            item.reply?.let { reply ->
                review.reply = BizReview.BizReviewReply().apply { name = reply.name; pic = reply.pic; date = reply.date; text = reply.text }
            }
            item.pics?.let { pics ->
                review.pics = ArrayList(pics.map {
                    VelroRelItem().apply {
                        thumbnail = it.thumb; source = it.pic; pic = it.pic
                        photographerName = item.name ?: ""; photgrapherID = item.publicid ?: ""
                    }
                })
            }
            // For example, a critic review marked peek lands in the critic, all, original, peek
            // and original-peek lists. A site review marked peek lands only in the site, peek and
            // original-peek lists.
            if (item.type != BizReview.REVIEW_TYPE_SITE) {
                reviews.addReviewAll(review)
                reviews.addReviewOriginal(review)
            }
            if (item.peek) {
                reviews.addReviewPeek(review)
                reviews.addReviewOriginalPeek(review)
            }
        }
        return reviews
    }
}
