/*
 * A BizReview subtype whose constructor sets the type to "easy" on each new instance.
 */
package easy.co.il.easy3.features.review.model;

public final class BizReviewEasy extends BizReview {
    public BizReviewEasy() {
        setType("easy");
    }


}
