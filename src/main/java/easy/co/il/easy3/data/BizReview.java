/*
 * Plain data for one review: author, score, text, optional reply and pictures, plus local like
 * state. The REVIEW_TYPE constants are the values type takes, and each subclass sets one in its
 * own field.
 */
package easy.co.il.easy3.data;

import java.util.ArrayList;

public class BizReview {

    public static final String REVIEW_TYPE_SITE = "site";
    public static final String REVIEW_TYPE_CRITIC = "critic";
    public static final String REVIEW_TYPE_EASY = "easy";

    public String type;
    public String reviewid;
    public String publicid;
    public String name;
    public String date;
    public String topFavCategory;
    public String score;
    public String pic;
    public String numofreviews;
    public BizReviewReply reply;
    public String text;
    public String translate;
    public String link;
    public String badgeText;
    public String badgeIcon;
    public int badgeLevel;
    public ArrayList<VelroRelItem> pics;
    public boolean peek;
    public boolean liked = false;
    public int numOfLikes = 0;

    /**
     * Static nested, so a reply can be created without a BizReview instance.
     */
    public static class BizReviewReply{
        public String name;
        public String date;
        public String pic;
        public String text;
    }

}
