/*
 * A BizReview subtype whose constructor sets the type to "critic" on each new instance.
 */
package easy.co.il.easy3.features.review.model;

public final class BizReviewCritic extends BizReview {

    public BizReviewCritic() {
        setType("critic");
    }

}
