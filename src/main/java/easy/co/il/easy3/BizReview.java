/*
 * Package-level data holder for one review, with its author, text, score, pictures, reply and
 * badge. The three type constants are the values its subclasses put in their own type field.
 */
package easy.co.il.easy3;

import java.util.ArrayList;

public class BizReview {

    public static final String REVIEW_TYPE_EASY = "easy";
    public static final String REVIEW_TYPE_CRITIC = "critic";
    public static final String REVIEW_TYPE_SITE = "site";

    public static class BizReviewReply {
        String name;
        String pic;
        String date;
        String text;
    }

    /**
     * A new review starts not liked, with zero likes.
     */
    boolean liked=false;
    int numOfLikes=0;

    String reviewid;
    String publicid;
    String name;
    String pic;
    String link;
    String date;
    String text;
    String score;
    String translate;

    String type;

    ArrayList<VelroRelItem> pics;

    String topFavCategory;
    String numofreviews;

    BizReviewReply reply;

    boolean peek;

    String badgeText;
    String badgeIcon;
    int badgeLevel;


}
