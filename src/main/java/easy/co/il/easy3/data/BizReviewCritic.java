/*
 * Critic review whose own type field hides BizReview.type with REVIEW_TYPE_CRITIC.
 */
package easy.co.il.easy3.data;

public class BizReviewCritic extends BizReview {

    public String type = BizReview.REVIEW_TYPE_CRITIC;
}
