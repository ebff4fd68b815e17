/*
 * Site review whose own type field hides BizReview.type; it also adds a count.
 */
package easy.co.il.easy3;

public class BizReviewSite extends BizReview {
    String type=REVIEW_TYPE_SITE;
    String count;
}
