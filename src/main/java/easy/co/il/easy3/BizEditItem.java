/*
 * Describes one editable business field as the server sends it: name, title, value, display type,
 * hint and keyboard kind. newValue holds the user's pending edit. Static constants name the
 * category and image sections and the display types, and a helper maps keyboard names to Android
 * input types.
 */
package easy.co.il.easy3;

import android.text.InputType;

public class BizEditItem {
    public static final String EDIT_TEXT_CAT_HINT="";
    public static final String EMPTY_VALUE="( ריק )";
    public static final String DATA_NAME_CAT="cat";
    public static final String DATA_NAME_IMAGES="images";

    public static final String TYPE_FIELD="field";
    public static final String TYPE_TEXT_AREA="textarea";
    public static final String TYPE_MAP="mapdisplay";

    public static final String MAIN_TITLE_CAT="קטגוריות";
    public static final String MAIN_TITLE_IMAGES="תמונות";

    //used for inputtype:
    public static final String KEBOARD_DEFAULT="default";
    public static final String KEBOARD_PHONE="phone";
    public static final String KEBOARD_DATE="date";
    public static final String KEBOARD_URL="url";
    public static final String KEBOARD_EMAIL="email";

    /**
     * Matches the keyboard name ignoring case and maps it to an InputType flag set. For example,
     * url gives TYPE_CLASS_TEXT combined with TYPE_TEXT_VARIATION_URI, while default or any
     * unknown name falls back to plain text. A null name throws NullPointerException.
     */
    public static int getKebordType(String keybordStr) {
        int ret=InputType.TYPE_CLASS_TEXT;
        if(keybordStr.equalsIgnoreCase(KEBOARD_PHONE)) {
            ret=InputType.TYPE_CLASS_PHONE;
        } else if(keybordStr.equalsIgnoreCase(KEBOARD_DATE)) {
            ret=InputType.TYPE_CLASS_DATETIME;
        } else if(keybordStr.equalsIgnoreCase(KEBOARD_URL)) {
            ret=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
        } else if(keybordStr.equalsIgnoreCase(KEBOARD_EMAIL)) {
            ret=InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EMAIL_ADDRESS;
        }
        return ret;
    }

    // returned from server:
    public String name;
    public String title;
    public String value;
    public String type;
    public String hint;
    public String keyboard;

    // new value to be shown in UI
    public String newValue=null;

}
