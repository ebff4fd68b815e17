/*
 * Downloads a JSON array of reviews for the current business and copies it into the activity's
 * review store. parseJson fetches and decodes the text and returns a status string from AppTools.
 * When the array cannot be read, it decodes the same text as an error object to choose between a
 * captcha error and a parse error. On success, initReviews turns each entry into an easy or critic
 * review object according to its type. It then either rebuilds the main lists or fills the peek
 * lists, and finally marks everything as filtered.
 */
package easy.co.il.easy3;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class Reviews_Parser extends EasyParser {


    private final String LOG_TAG = Reviews_Parser.class.getSimpleName();
    private BelroDorActivity activity;
    /**
     * Holds the last decoded array; it is null after a syntax error and is read by initReviews.
     */
    public ArrayList<Review> reviews;
    private JsonError jsonError;

    public Reviews_Parser(BelroDorActivity belroDorActivity) {
        activity = belroDorActivity;
    }


    /**
     * Returns DownLoadComplete, Error_Io when the download yields null, Error_Captcha or
     * Error_Parse; appendTest is passed on to initReviews to choose the peek lists over the main
     * lists.
     */
    public String parseJson(String reqUrl, boolean appendTest) {
        String result = AppTools.DownLoadComplete;
        String jsonStr = AppTools.httpGetString(reqUrl);
        Trace.i(LOG_TAG, "bizUrl:" + reqUrl);
        if (jsonStr == null) {
            result = AppTools.Error_Io;
            return result;
        }
        Gson g = new Gson();
        Type listType = new TypeToken<ArrayList<Review>>() {
        }.getType();
        // A syntax error becomes a null list, so the error-object path below handles it like any
        // other unreadable reply.
        try {
            reviews = g.fromJson(jsonStr, listType);
        } catch (JsonSyntaxException e) {
            reviews = null;
        }
        if (reviews == null) {
            jsonError = g.fromJson(jsonStr, JsonError.class);
            if (jsonError != null && jsonError.error != null) {
                // Only the error code "666", compared as a string ignoring case, selects the
                // captcha result; any other code, or a missing error object, is reported as a
                // parse error.
                if (jsonError.error.code.equalsIgnoreCase("666")) {
                    result = AppTools.Error_Captcha;
                } else
                    result = AppTools.Error_Parse;
            } else {
                result = AppTools.Error_Parse;
            }
        } else {
            initReviews(appendTest);

        }
        return result;
    }

    private void initReviews(boolean append) {

        // Append mode drops only the peek list and leaves the main lists intact; full mode clears
        // the all, easy and critic lists before they are rebuilt by the loop.
        if (append) {
            activity.currentBiz.reviews.peekReviews = null;
        } else {
            activity.currentBiz.reviews.allReviews = null;
            activity.currentBiz.reviews.clearEasyReviews();
            activity.currentBiz.reviews.clearCriticReviews();
        }
        for (int i = 0; i < reviews.size(); i++) {


            // Entries whose type is neither "easy" nor "critic" match no case and are skipped.
            switch (reviews.get(i).type) {
                case "easy":
                    BizReviewEasy bizReviewEasy = new BizReviewEasy();
                    bizReviewEasy.name = reviews.get(i).name;
                    bizReviewEasy.score = reviews.get(i).score;
                    bizReviewEasy.pic = reviews.get(i).pic;
                    bizReviewEasy.date = reviews.get(i).date;
                    bizReviewEasy.text = reviews.get(i).text;
                    bizReviewEasy.type = reviews.get(i).type;
                    bizReviewEasy.link = reviews.get(i).link;
                    bizReviewEasy.numofreviews = reviews.get(i).numofreviews;
                    bizReviewEasy.reviewid = reviews.get(i).reviewid;
                    bizReviewEasy.publicid = reviews.get(i).publicid;
                    bizReviewEasy.numOfLikes = reviews.get(i).numoflikes;
                    bizReviewEasy.badgeIcon = reviews.get(i).badgeicon;
                    bizReviewEasy.badgeText = reviews.get(i).badgetext;
                    bizReviewEasy.badgeLevel = reviews.get(i).badgelevel;
                    bizReviewEasy.topFavCategory = reviews.get(i).top5category;
                    bizReviewEasy.translate = reviews.get(i).translate;
                    // A reply object is created for every easy review, so readers get an empty
                    // reply rather than null when the entry has none.
                    bizReviewEasy.reply = new BizReview.BizReviewReply();
                    if (reviews.get(i).reply != null) {
                        Review.ReviewReply reply = reviews.get(i).reply;
                        bizReviewEasy.reply.name = reply.name;
                        bizReviewEasy.reply.pic = reply.pic;
                        bizReviewEasy.reply.date = reply.date;
                        bizReviewEasy.reply.text = reply.text;
                    }
                    if (append) {
                        activity.currentBiz.reviews.addReviewPeek(bizReviewEasy);
                        activity.currentBiz.reviews.addReviewFilteredPeek(bizReviewEasy);

                    } else {
                        activity.currentBiz.reviews.addReviewEasy(bizReviewEasy);
                        activity.currentBiz.reviews.addReviewFiltered(bizReviewEasy);

                    }
                    break;

                case "critic":
                    BizReviewCritic bizReviewCritic = new BizReviewCritic();
                    bizReviewCritic.name = reviews.get(i).name;
                    bizReviewCritic.score = reviews.get(i).score;
                    bizReviewCritic.pic = reviews.get(i).pic;
                    bizReviewCritic.date = reviews.get(i).date;
                    bizReviewCritic.text = reviews.get(i).text;
                    bizReviewCritic.type = reviews.get(i).type;
                    bizReviewCritic.link = reviews.get(i).link;
                    // Critic reviews carry only the basic fields; badges, likes, ids and replies
                    // are not copied for them.
                    if (append) {
                        activity.currentBiz.reviews.addReviewPeek(bizReviewCritic);
                        activity.currentBiz.reviews.addReviewFilteredPeek(bizReviewCritic);
                    } else {
                        activity.currentBiz.reviews.addReviewCritic(bizReviewCritic);
                        activity.currentBiz.reviews.addReviewFiltered(bizReviewCritic);
                    }
                    break;
            }
        }
        // This runs after the loop so that the filtered view covers every entry added above.
        if (append)
            activity.currentBiz.reviews.setAllAsFilteredPeek();
        else
            activity.currentBiz.reviews.setAllAsFiltered();
    }

}
