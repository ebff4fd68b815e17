/*
 * Downloads the home page JSON feeds and parses them with Gson. parseJson fetches the main page
 * into jsonRoot. parseJsonDdata fetches the per-user data into jsonRootAsyncData and copies its
 * message counters and alert flags into static AppTools fields. Both return AppTools status
 * strings: Error_Io when the download yields null, Error_Parse when Gson yields null, and
 * otherwise DownLoadComplete; parseJsonDdata can also return Error_Authentication.
 */
package easy.co.il.easy3;

import com.google.gson.Gson;

import java.util.ArrayList;

public class HomePage_Parser extends EasyParser {

    /**
     * Raw body from the last parseJson call.
     */
    String jsonStr = null;

    public JsonRoot jsonRoot = null;
    JsonRootAsyncData jsonRootAsyncData = null;
    public HomePage_Activity activity;

    private static final String tag = "easy.co.il.HomePage_Parser";

    HomePage_Parser(HomePage_Activity fa) {
        this.activity = fa;
    }

    public String parseJson(String homeURL) {
        String RetVal = AppTools.DownLoadComplete;

        Trace.d(tag, "homeURL:" + homeURL);
        jsonStr = AppTools.httpGetString(homeURL);

        if (jsonStr == null)
            return (AppTools.Error_Io);

        Gson gson = new Gson();

        // Gson fills JsonRoot by matching JSON keys to the nested classes' field names; a
        // malformed body makes fromJson throw instead of returning null.
        jsonRoot = gson.fromJson(jsonStr, JsonRoot.class);


        if (jsonRoot == null)
            return (AppTools.Error_Parse);
        else
            return (RetVal);
    }
    public String parseJsonDdata(String jsonURL) {
        String RetVal = AppTools.DownLoadComplete;

       String jsonStr_a = AppTools.httpGetString(jsonURL);
        Trace.d(tag, "jsonStrA:" + jsonStr_a);
        if (jsonStr_a == null)
            return (AppTools.Error_Io);
        Trace.d(tag, "jsonStrB:" + jsonStr_a);
        Gson gson = new Gson();

        jsonRootAsyncData = gson.fromJson(jsonStr_a, JsonRootAsyncData.class);
        if (jsonRootAsyncData == null)
            return (AppTools.Error_Parse);
        else if (jsonRootAsyncData.error != null)
            if (jsonRootAsyncData.error.equalsIgnoreCase(AppTools.WRONG_UID)) {
                return (AppTools.Error_Authentication);
            }
        Trace.d(tag, "jsonStrC:" + jsonStr_a);
        // Check for new Owner Notifications
        if (jsonRootAsyncData.ownermessagescounter > 0)
            AppTools.ownermessagescounter = jsonRootAsyncData.ownermessagescounter;
        else
            AppTools.ownermessagescounter = 0;
        // Check for new User user Notifications
        if (jsonRootAsyncData.usermessagescounter > 0)
            AppTools.usermessagescounter = jsonRootAsyncData.usermessagescounter;
        else
            AppTools.usermessagescounter = 0;
        // Each alert flag overwrites the static value, so a false reply clears an alert set by an
        // earlier call.
        if (jsonRootAsyncData.ownermessagesalert)
            AppTools.ownermessagesalert = jsonRootAsyncData.ownermessagesalert;
        else
            AppTools.ownermessagesalert = false;
        if (jsonRootAsyncData.usermessagesalert)
            AppTools.usermessagesalert = jsonRootAsyncData.usermessagesalert;
        else
            AppTools.usermessagesalert = false;

        return (RetVal);
    }

    /**
     * Top-level shape of the main home page reply; segments hold the page sections.
     */
    class JsonRoot {
        String title;
        public String userID;// ** user id string - to transfer to next page
        ArrayList<Segment> segments;
    }

    /**
     * Shape of the per-user reply; keys missing from the JSON leave numbers at 0 and booleans
     * false.
     */
    class JsonRootAsyncData {
        String uid;
        String bgimage;
        String error;
        int ownermessagescounter; // new owner responses
        int usermessagescounter; //new pending user messages
        boolean showownermessages; // show 'my businesses'
        boolean showusermessages; // show 'my messages'
        boolean ownermessagesalert;
        boolean usermessagesalert;
        ArrayList<Item> history;
        Favorites favorites;
    }

    class Favorites {
        ArrayList<Item> biz;
        ArrayList<Item> categories;
    }

    class Segment {
        String title;
        String icon;
        boolean tint;
        String question;

        ArrayList<Item> items;

        /**
         * Segment entries carry only text and a link, unlike the top-level Item.
         */
        class Item {
            String text;
            String link;
            String linktype;
        }
    }

    class Item {
        String image;
        String title;
        boolean tintimage;
        String bizid;
        String easyrating;
        String address;
        String category;
        String link;
        String linktype; // if biz then linktype is null
    }

}
