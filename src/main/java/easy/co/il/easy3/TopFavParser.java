/*
 * Downloads a URL and decodes the JSON reply with Gson into one of three shapes, chosen by the
 * case-insensitive "action" entry of postParams: get, set or delete. The decoded object is kept in
 * a field for the caller to read after the call. postParams is read only for its action entry. The
 * method returns a status string. It is Error_Io when the download yields null and Error_Captcha
 * when the reply is an error object with code "666". It is Error_Parse when the reply fits neither
 * the expected shape nor that error, and DownLoadComplete otherwise.
 */
package easy.co.il.easy3;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;

public class TopFavParser extends EasyParser {

    private final String LOG_TAG = TopFavParser.class.getSimpleName();

    JsonGet jsonGet;
    JsonSet jsonSet;
    JsonDelete jsonDelete;

    private JsonError jsonError;

    public String parseJson(String url, HashMap<String, String> postParams) {
        String downloadResult = AppTools.DownLoadComplete;

        String jsonObject = AppTools.httpGetString(url);

        Trace.i(LOG_TAG, "topFavUrl:" + url);

        if (jsonObject == null) {

            return AppTools.Error_Io;
        }

        Gson gson = new Gson();

        if (postParams.get("action") != null &&  postParams.get("action").equalsIgnoreCase("get")) {
            try {
                jsonGet = gson.fromJson(jsonObject, JsonGet.class);
            } catch (JsonSyntaxException e) {
                return AppTools.Error_Parse;
            }
            // A get reply counts as valid only when it carries a lists array; otherwise it is read
            // again as an error object.
            if (jsonGet == null || jsonGet.lists == null) {
                jsonError = gson.fromJson(jsonObject, JsonError.class);
                // Code "666" only records Error_Captcha and falls through to the final return,
                // while any other or absent error ends with Error_Parse.
                if (jsonError != null && jsonError.error != null && jsonError.error.code.equalsIgnoreCase("666")) {
                    downloadResult = AppTools.Error_Captcha;
                } else {
                    return AppTools.Error_Parse;
                }
            }
        }

        if (postParams.get("action") != null && postParams.get("action").equalsIgnoreCase("set")) {
            // A set reply counts as valid whenever Gson yields an object; its fields are not
            // checked.
            jsonSet = gson.fromJson(jsonObject, JsonSet.class);
            if (jsonSet == null) {
                jsonError = gson.fromJson(jsonObject, JsonError.class);
                if (jsonError != null && jsonError.error != null && jsonError.error.code.equalsIgnoreCase("666")) {
                    downloadResult = AppTools.Error_Captcha;
                } else {
                    return AppTools.Error_Parse;
                }
            }
        }

        if (postParams.get("action") != null && postParams.get("action").equalsIgnoreCase("delete")) {
            jsonDelete = gson.fromJson(jsonObject, JsonDelete.class);
            if (jsonDelete == null) {
                jsonError = gson.fromJson(jsonObject, JsonError.class);
                if (jsonError != null && jsonError.error != null && jsonError.error.code.equalsIgnoreCase("666")) {
                    downloadResult = AppTools.Error_Captcha;
                } else {
                    return AppTools.Error_Parse;
                }
            }
        }

        // With a missing or unknown action no reply is decoded, and the result stays
        // DownLoadComplete.
        return downloadResult;
    }


    class JsonGet {
        ArrayList<TopFavList> lists;
    }

    class JsonSet {
        String result;
        ArrayList<TopFavBiz> list;
    }

    class JsonDelete {
        String result;
    }
}
