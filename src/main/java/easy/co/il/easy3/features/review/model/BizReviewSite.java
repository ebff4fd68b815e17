/*
 * A BizReview subtype set to type "site" on construction that also holds a count as a string.
 */
package easy.co.il.easy3.features.review.model;

public final class BizReviewSite extends BizReview {

    private String count;

    public BizReviewSite() {
        setType("site");
    }

     public final String getCount() {
        return this.count;
     }

   public final void setCount(String count) {
      this.count = count;
   }
}
