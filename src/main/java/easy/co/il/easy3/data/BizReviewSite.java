/*
 * Site review adding count. Its own type field hides BizReview.type.
 */
package easy.co.il.easy3.data;

public class BizReviewSite extends BizReview {

    public String count;

    public String type = BizReview.REVIEW_TYPE_SITE;
}
