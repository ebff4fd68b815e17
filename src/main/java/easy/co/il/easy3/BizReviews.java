/*
 * Collects a business's reviews in per-kind lists (site, critic, easy) and in original and
 * filtered lists, each created on its first add. allReviews and peekReviews work as switchable
 * views: the setAllAs methods point them at the original or filtered list without copying. Adding
 * through addReviewAll or addReviewPeek, or clearing through clearAllReviews, therefore changes
 * whichever list the view currently shares. Until a view is set or added to, it is null.
 */
package easy.co.il.easy3;

import java.util.ArrayList;

public class BizReviews {

        public ArrayList<BizReviewSite> siteReviews;

        public ArrayList<BizReviewCritic> criticsReviews;

        public ArrayList<BizReviewEasy> easyReviews;

        public ArrayList<BizReview> originalReviews;

        public ArrayList<BizReview> filteredReviews;

        public ArrayList<BizReview> allReviews; //may toggle between originalReviews and filteredReviews

        public ArrayList<BizReview> peekReviews; //may toggle between originalReviewsPeek and filteredReviewsPeek

        public ArrayList<BizReview> originalReviewsPeek;

        public ArrayList<BizReview> filteredReviewsPeek;

        /**
         * The counters and rating strings are not set by any method here; callers assign them
         * directly.
         */
        int easyCounter;

        int webCounter;

        public String criticsRating;

        public String easyRating;

        public String numOfCritics;

        public String numOfReviews;

    public void addReviewAll(BizReview review){
        if (allReviews == null)
            allReviews = new ArrayList<>();
        allReviews.add(review);
    }

    public void addReviewOriginal(BizReview review){
        if (originalReviews == null)
            originalReviews = new ArrayList<>();
        originalReviews.add(review);
    }

    public void addReviewFiltered(BizReview review){
        if (filteredReviews == null)
            filteredReviews = new ArrayList<>();
        filteredReviews.add(review);
    }

    void setAllAsOriginal(){
        // The reference is shared, not copied, so a null originalReviews makes allReviews null as
        // well.
        allReviews = originalReviews;
    }

    void setAllAsFiltered(){
        allReviews = filteredReviews;
    }

    public void addReviewOriginalPeek(BizReview review){
        if (originalReviewsPeek == null)
            originalReviewsPeek = new ArrayList<>();
        originalReviewsPeek.add(review);
    }

    public void addReviewFilteredPeek(BizReview review){
        if (filteredReviewsPeek == null)
            filteredReviewsPeek = new ArrayList<>();
        filteredReviewsPeek.add(review);
    }

    void setAllAsOriginalPeek(){
        peekReviews = originalReviewsPeek;
    }

    void setAllAsFilteredPeek(){
        peekReviews = filteredReviewsPeek;
    }

    /**
     * When allReviews points at the original or filtered list, this empties that list too.
     */
    void clearAllReviews(){
        if (allReviews != null)
            allReviews.clear();
   }

   void clearEasyReviews(){
        if (easyReviews != null)
            easyReviews.clear();
   }

   void clearCriticReviews(){
        if (criticsReviews != null)
            criticsReviews.clear();
   }


    public void addReviewSite(BizReviewSite review){
        if (siteReviews == null)
            siteReviews = new ArrayList<>();
        siteReviews.add(review);
    }

    public void addReviewCritic(BizReviewCritic review){
        if (criticsReviews == null)
            criticsReviews = new ArrayList<>();
        criticsReviews.add(review);
    }

    public void addReviewEasy(BizReviewEasy review){
        if (easyReviews == null)
            easyReviews = new ArrayList<>();
        easyReviews.add(review);
    }

    /**
     * After setAllAsOriginalPeek or setAllAsFilteredPeek this adds into the list that peekReviews
     * shares, not into a separate one.
     */
    public void addReviewPeek(BizReview review){
        if (peekReviews == null)
            peekReviews = new ArrayList<>();
        peekReviews.add(review);
    }

}
