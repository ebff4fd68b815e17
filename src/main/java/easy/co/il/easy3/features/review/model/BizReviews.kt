/*
 * Gathers a business's review lists and rating summary into one mutable holder. Every list stays
 * null until its add method creates it. The setAllAs methods switch allReviews or peekReviews to
 * the filtered or original list by reference, so those lists must be filled first or the target
 * becomes null. update merges another holder into this one, and copy builds a new one; both give
 * fresh lists that hold the same review objects.
 */
package easy.co.il.easy3.features.review.model

class BizReviews {
    var numOfReviews: String? = null
    var easyRating: String? = null
    var numOfCritics: String? = null
    var criticsRating: String? = null

    var easyCounter: Int = 0
    var webCounter: Int = 0

    var allReviews: ArrayList<BizReview>? = null
    var siteReviews: ArrayList<BizReviewSite>? = null
    var criticsReviews: ArrayList<BizReviewCritic>? = null
    var easyReviews: ArrayList<BizReviewEasy>? = null
    var peekReviews: ArrayList<BizReview>? = null
    var originalReviews: ArrayList<BizReview>? = null
    var filteredReviews: ArrayList<BizReview>? = null
    var originalReviewsPeek: ArrayList<BizReview>? = null
    var filteredReviewsPeek: ArrayList<BizReview>? = null

    /**
     * Creates the list on first use, so a null list means nothing was added; a list is only empty
     * after a clear.
     */
    fun addReviewAll(review: BizReview) {
        if (allReviews == null) allReviews = ArrayList()
        allReviews!!.add(review)
    }

    fun addReviewCritic(reviewCritic: BizReviewCritic) {
        if (criticsReviews == null) criticsReviews = ArrayList()
        criticsReviews!!.add(reviewCritic)
    }

    fun addReviewEasy(reviewEasy: BizReviewEasy) {
        if (easyReviews == null) easyReviews = ArrayList()
        easyReviews!!.add(reviewEasy)
    }

    fun addReviewSite(reviewSite: BizReviewSite) {
        if (siteReviews == null) siteReviews = ArrayList()
        siteReviews!!.add(reviewSite)
    }

    fun addReviewPeek(review: BizReview) {
        if (peekReviews == null) peekReviews = ArrayList()
        peekReviews!!.add(review)
    }

    fun addReviewOriginal(review: BizReview) {
        if (originalReviews == null) originalReviews = ArrayList()
        originalReviews!!.add(review)
    }

    fun addReviewFiltered(review: BizReview) {
        if (filteredReviews == null) filteredReviews = ArrayList()
        filteredReviews!!.add(review)
    }

    fun addReviewOriginalPeek(review: BizReview) {
        if (originalReviewsPeek == null) originalReviewsPeek = ArrayList()
        originalReviewsPeek!!.add(review)
    }

    fun addReviewFilteredPeek(review: BizReview) {
        if (filteredReviewsPeek == null) filteredReviewsPeek = ArrayList()
        filteredReviewsPeek!!.add(review)
    }

    /**
     * Shares rather than copies: afterwards allReviews and filteredReviews are one list, so
     * addReviewAll also grows filteredReviews, and a null filteredReviews leaves allReviews null.
     */
    fun setAllAsFiltered() {
        allReviews = filteredReviews
    }

    fun setAllAsOriginal() {
        allReviews = originalReviews
    }

    /**
     * Same sharing as above, applied to the peek lists.
     */
    fun setAllAsFilteredPeek() {
        peekReviews = filteredReviewsPeek
    }

    fun setAllAsOriginalPeek() {
        peekReviews = originalReviewsPeek
    }

    /**
     * Empties the list but keeps it non-null; a list that was never created stays null.
     */
    fun clearEasyReviews() {
        easyReviews?.clear()
    }

    fun clearCriticReviews() {
        criticsReviews?.clear()
    }

    /**
     * Summary fields are always overwritten, even with null, but a list is replaced only when the
     * source has one. Example: with three easy reviews here and reviews.easyReviews null, the
     * three stay.
     */
    fun update(reviews: BizReviews) {
        numOfReviews = reviews.numOfReviews
        easyRating = reviews.easyRating
        numOfCritics = reviews.numOfCritics
        criticsRating = reviews.criticsRating
        easyCounter = reviews.easyCounter
        webCounter = reviews.webCounter
        // Each list is a new ArrayList, so later adds on either holder don't reach the other, yet
        // the review objects inside are shared.
        if (reviews.allReviews != null) allReviews = ArrayList(reviews.allReviews)
        if (reviews.siteReviews != null) siteReviews = ArrayList(reviews.siteReviews)
        if (reviews.criticsReviews != null) criticsReviews = ArrayList(reviews.criticsReviews)
        if (reviews.easyReviews != null) easyReviews = ArrayList(reviews.easyReviews)
        if (reviews.peekReviews != null) peekReviews = ArrayList(reviews.peekReviews)
        if (reviews.originalReviews != null) originalReviews = ArrayList(reviews.originalReviews)
        if (reviews.filteredReviews != null) filteredReviews = ArrayList(reviews.filteredReviews)
        if (reviews.originalReviewsPeek != null) originalReviewsPeek = ArrayList(reviews.originalReviewsPeek)
        if (reviews.filteredReviewsPeek != null) filteredReviewsPeek = ArrayList(reviews.filteredReviewsPeek)
    }

    /**
     * Because each list is copied separately, sharing made by setAllAsFiltered is lost: in the
     * copy, allReviews and filteredReviews are distinct lists with the same items.
     */
    fun copy(): BizReviews {
        val reviews = BizReviews()
        reviews.numOfReviews = numOfReviews
        reviews.easyRating = easyRating
        reviews.numOfCritics = numOfCritics
        reviews.criticsRating = criticsRating
        reviews.easyCounter = easyCounter
        reviews.webCounter = webCounter
        if (allReviews != null) reviews.allReviews = ArrayList(allReviews)
        if (siteReviews != null) reviews.siteReviews = ArrayList(siteReviews)
        if (criticsReviews != null) reviews.criticsReviews = ArrayList(criticsReviews)
        if (easyReviews != null) reviews.easyReviews = ArrayList(easyReviews)
        if (peekReviews != null) reviews.peekReviews = ArrayList(peekReviews)
        if (originalReviews != null) reviews.originalReviews = ArrayList(originalReviews)
        if (filteredReviews != null) reviews.filteredReviews = ArrayList(filteredReviews)
        if (originalReviewsPeek != null) reviews.originalReviewsPeek = ArrayList(originalReviewsPeek)
        if (filteredReviewsPeek != null) reviews.filteredReviewsPeek = ArrayList(filteredReviewsPeek)
        return reviews
    }
}
