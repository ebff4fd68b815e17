/*
 * Fetches profile data as JSON through AppTools.httpGetString, maps it with Gson onto the nested
 * classes below, and returns a status string (AppTools.DownLoadComplete or an AppTools error
 * constant) instead of throwing for I/O and most parse failures. Results are left in public fields
 * that ProfileActivity and its fragments read afterwards, and parsing also writes into the
 * activity (isLocked, questionsToShow). A body is parsed twice, as data and as JsonError, and an
 * error object found there wins over the data. The inner classes mirror the JSON keys, since Gson
 * matches them by field name.
 */
package easy.co.il.easy3;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileParser extends EasyParser {
    private static final String LOG_TAG = ProfileParser.class.getSimpleName();
    /**
     * Receives isLocked from parseJson and questionsToShow from parseJsonQuestions as side effects
     * of parsing.
     */
    public ProfileActivity activity;
    /**
     * Replaced on each successful Gson call in parseJson and read directly by
     * ProfileSectionFragment; it is assigned before the error check, so an error result can still
     * leave a parsed object here.
     */
    public JsonRoot jsonRoot;
    public JsonRootAsyncData jsonRootQuestions;
    public TopFavParser.JsonDelete jsonDelete;
    /**
     * Shared by parseJson and parseJsonLists, so it holds the error-shaped parse of whichever body
     * was read last.
     */
    public JsonError jsonError;

    public ProfileParser(ProfileActivity Activity) {
        this.activity = Activity;
    }

    // Takes the url, calls on the network, gets a JSON and parses it in the JsonRoot object
    // Returns with a descriptive String that tells how it went.
    public String parseJson(String url) {
        int i;
        String downLoadFlag = AppTools.DownLoadComplete;
        String jsonString;

        // A null string means the request failed, which maps to Error_Io before Gson is ever
        // called.
        jsonString = AppTools.httpGetString(url);
        Trace.i(LOG_TAG, "parseJson - url:" + url);
        if (jsonString == null)
            return AppTools.Error_Io;
        Gson gson = new Gson();
        // First try - we might have an error rather than a proper data set
        try {
            // Both shapes come from the same string; a malformed body throws JsonSyntaxException
            // on the first call and yields Error_Parse, leaving jsonRoot at its previous value.
            jsonRoot = gson.fromJson(jsonString, JsonRoot.class);
            jsonError = gson.fromJson(jsonString, JsonError.class);
        } catch (JsonSyntaxException e) {
            return AppTools.Error_Parse;
        }
        if (jsonRoot == null || (jsonError != null && jsonError.error != null)) {
            // The body is also parsed in the error shape, and an error object there counts as a
            // failure. Error code "666" maps to Error_Captcha. Any other error, or a body that
            // fits neither shape, maps to Error_Parse.
            if (jsonError != null && jsonError.error != null)
                if (jsonError.error.code.equalsIgnoreCase("666")) {
                    return AppTools.Error_Captcha;
                }
            return AppTools.Error_Parse;
        } else {
            // Each item gets the same code ProfileSectionFragment uses as listType for that
            // collection (reviews 3, edits 0, pics 2); the null test in each loop condition skips
            // a collection missing from the JSON.
            for (i = 0; jsonRoot.reviews != null && i < jsonRoot.reviews.size(); i++) {
                jsonRoot.reviews.get(i).itemType = 3;
            }
            for (i = 0; jsonRoot.edits != null && i < jsonRoot.edits.size(); i++) {
                jsonRoot.edits.get(i).itemType = 0;
            }
            for (i = 0; jsonRoot.pics != null && i < jsonRoot.pics.size(); i++) {
                jsonRoot.pics.get(i).itemType = 2;
            }
            // locked starts false in JsonRoot, so a body without the key reports an unlocked
            // profile; setUpNoResultsView reads this flag.
            activity.isLocked = jsonRoot.locked;
        }
        return downLoadFlag;
    }

    /**
     * Only a request whose "action" parameter is "delete" (any case) is parsed; for any other
     * action, or none, the body is fetched, ignored and DownLoadComplete returned.
     * requestParameters must not be null.
     */
    public String parseJsonLists(String url, HashMap<String,String> requestParameters) {
        String jsonString;
        String downLoadFlag = AppTools.DownLoadComplete;

        jsonString = AppTools.httpGetString(url);
        Trace.i(LOG_TAG, "topFavUrl:" + url);
        if (jsonString == null) {
            return AppTools.Error_Io;
        } else {
            Gson gson = new Gson();
            if (requestParameters.get("action") != null && requestParameters.get("action").equalsIgnoreCase("delete")) {
                jsonDelete = gson.fromJson(jsonString, TopFavParser.JsonDelete.class);
                jsonError = gson.fromJson(jsonString, JsonError.class);
                // Same precedence as parseJson: an error object wins, code "666" gives
                // Error_Captcha, anything else Error_Parse.
                if (jsonDelete == null || (jsonError != null && jsonError.error != null)) {
                    if (jsonError != null && jsonError.error != null)
                        if (jsonError.error.code.equalsIgnoreCase("666")) {
                            return AppTools.Error_Captcha;
                        }
                    return AppTools.Error_Parse;
                }
            }
        }
        return downLoadFlag;
    }


    /**
     * Parses the questions response; a null body is passed to Gson rather than mapped to Error_Io,
     * and Gson returns null for it, which gives Error_Parse.
     */
    public String parseJsonQuestions(String url) {
        String downLoadFlag = AppTools.DownLoadComplete;
        String jsonString = AppTools.httpGetString(url);
        Gson gson = new Gson();
        jsonRootQuestions = gson.fromJson(jsonString, JsonRootAsyncData.class);
        if (jsonRootQuestions == null)
            return AppTools.Error_Parse;
        else {
            if (jsonRootQuestions.questions != null) {
                // A new list replaces the activity's questionsToShow only when questions are
                // present; otherwise the previous list stays.
                activity.questionsToShow = new ArrayList<>();
                // Walking from the end reverses server order: questions [A, B, C], all "ondemand",
                // end up as [C, B, A].
                for (int i = jsonRootQuestions.questions.size()-1; i >= 0; i--) {
                    // only on demand or on action questions should be added to the questionsToShow Array at this stage
                    if (jsonRootQuestions.questions.get(i).trigger.equalsIgnoreCase("ondemand") || jsonRootQuestions.questions.get(i).trigger.equalsIgnoreCase("onaction"))
                        activity.questionsToShow.add(jsonRootQuestions.questions.get(i));
                }
            }
        }
        return downLoadFlag;
    }

    /**
     * One user list with its businesses in bizim; selected is set by
     * ProfileSectionFragment.openList and read by its edit button to find the open list.
     */
    class ProfileList {
        String id;
        String type;
        String count;
        String name;
        boolean selected;

        ArrayList<ProfileListsBiz> bizim;

        class ProfileListsBiz {
            String score;
            String bizname;
            String bizid;
            String category;
            String address;
            String logo;
        }
    }
    class Badge {
        String text;
        boolean gained;
        int progress;
        int level;
    }
    class FamiliarItem {
        String link;
        String linktype;
        ReviewReply reply;
        String bizname;
        String bizid;
        String image;
        String addressdisplay;
        String easyrating;
        String category;
        boolean tintimage;
        class ReviewReply {
            String name;
            String text;
            String date;
            String pic;
        }
    }
    /**
     * Root of the profile response; any collection may be null when its key is absent, which
     * callers test before use.
     */
    class JsonRoot {
        String username;
        String usersince;
        String userimg;
        ArrayList<Badge> badges;
        ArrayList<FamiliarItem> familiar;
        ArrayList<ProfileItem> reviews;
        ArrayList<ProfileItem> pics;
        ArrayList<ProfileItem> edits;
        ArrayList<ProfileList> lists;
        boolean locked=false;
    }
    /**
     * Shape of the questions response read by parseJsonQuestions.
     */
    class JsonRootAsyncData {
        ArrayList<Question> questions;
        String uid;
    }
}
