/*
 * Collects review objects into separate lists by kind, together with rating and count strings and
 * two int counters. Every add method creates its list on first use, so each list stays null until
 * something is added to it. allReviews and peekReviews are switched by reference to the original
 * or filtered list, plain or peek. Later adds to the chosen source therefore show through, and a
 * null source leaves the target null.
 */
package easy.co.il.easy3.data;

import java.util.ArrayList;

public class BizReviews {
    public ArrayList<BizReview>  allReviews;
    public ArrayList<BizReview> originalReviews;
    public ArrayList<BizReview> filteredReviews;
    public ArrayList<BizReviewSite> siteReviews;
    public ArrayList<BizReviewCritic> criticsReviews;
    public ArrayList<BizReviewEasy> easyReviews;
    public ArrayList<BizReview> peekReviews;
    public ArrayList<BizReview> originalReviewsPeek;
    public ArrayList<BizReview> filteredReviewsPeek;
    public String easyRating;
    public String criticsRating;
    public String  numOfCritics;
    public String  numOfReviews;
    public int  easyCounter;
    public int  webCounter;

    /**
     * If setAllAsOriginal or setAllAsFiltered ran earlier, allReviews is that same list object, so
     * this add also lands in the source list.
     */
    public void addReviewAll(BizReview rv) {
        if (allReviews == null)
            allReviews = new ArrayList<>();
        allReviews.add(rv);
    }
    public void addReviewOriginal(BizReview rv) {
        if (originalReviews == null)
            originalReviews = new ArrayList<>();
        originalReviews.add(rv);

    }
    public void addReviewFiltered(BizReview rv) {
        if (filteredReviews == null)
            filteredReviews = new ArrayList<>();
        filteredReviews.add(rv);

    }
    /**
     * Assigns the reference only and makes no copy, so allReviews becomes null if no original
     * review has been added yet.
     */
    public void setAllAsOriginal() {
        allReviews = originalReviews;
    }
    public void setAllAsFiltered() {
        allReviews = filteredReviews;
    }
    public void addReviewOriginalPeek(BizReview rv) {
        if (originalReviewsPeek == null)
            originalReviewsPeek = new ArrayList<>();
        originalReviewsPeek.add(rv);

    }
    public void addReviewFilteredPeek(BizReview rv) {
        if (filteredReviewsPeek == null)
            filteredReviewsPeek = new ArrayList<>();
        filteredReviewsPeek.add(rv);

    }
    public void setAllAsOriginalPeek() {
        peekReviews = originalReviewsPeek;
    }
    public void setAllAsFilteredPeek() {
        peekReviews = filteredReviewsPeek;
    }
    /**
     * Empties the list in place rather than dropping it, so the list object survives; the null
     * check skips a list that was never created.
     */
    public void clearEasyReviews() {
        if (easyReviews != null)
            easyReviews.clear();
    }
    public void clearCriticReviews() {
        if (criticsReviews != null)
            criticsReviews.clear();
    }
    public void addReviewSite(BizReviewSite rv) {
        if (siteReviews == null)
            siteReviews = new ArrayList<>();
        siteReviews.add(rv);

    }
    public void addReviewCritic(BizReviewCritic rv) {
        if (criticsReviews == null)
            criticsReviews = new ArrayList<>();
        criticsReviews.add(rv);

    }
    public void addReviewEasy(BizReviewEasy rv) {
        if (easyReviews == null)
            easyReviews = new ArrayList<>();
        easyReviews.add(rv);

    }
    /**
     * After setAllAsOriginalPeek or setAllAsFilteredPeek, peekReviews shares that list object, so
     * this add also goes into the source list.
     */
    public void addReviewPeek(BizReview rv) {
        if (peekReviews == null)
            peekReviews = new ArrayList<>();
        peekReviews.add(rv);

    }
}
