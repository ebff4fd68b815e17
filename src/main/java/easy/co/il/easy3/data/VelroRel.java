/*
 * Sorts media items into internal pictures, external pictures and videos using each item's
 * getItemType. It also holds source IDs, a video source and tab pairs. Items of review, header or
 * unknown type are neither stored nor removed.
 */
package easy.co.il.easy3.data;

import android.util.Pair;

import java.util.ArrayList;

public class VelroRel {
    
    private static final String tag = "easy.co.il.VelroRel";
    
    public String instagramID = "";
    public String facebookID = "";
    public String googlemapsID = "";
    
    public String videoSrc = "";
    
    public ArrayList<VelroRelItem> picsInternal = new ArrayList<>();
    public ArrayList<VelroRelItem> picsExternal = new ArrayList<>();

    public ArrayList<VelroRelItem> videos = new ArrayList<>();

    public ArrayList<Pair<String, String>> tabs = new ArrayList<>();

    /**
     * Compared case-insensitively against VelroRelItem.type in getItemType.
     */
    public static String GALLERY = "gallery";
    public static String FACEBOOK = "facebook";
    public static String INSTAGRAM = "instagram";
    public static String GOOGLEMAPS = "googlemaps";
    public static String VIDEO = "video";
    public static String WEBVIEW = "webview";
    public static String REVIEW = "review";
    public static String HEADER = "header";

    /**
     * Inserting the same item twice stores it twice. item.type must be non-null, since getItemType
     * calls equalsIgnoreCase on it. For example, type "Instagram" lands in picsInternal.
     */
    public void insertMedia (VelroRelItem item) {

        if (item.getItemType() == VelroRelItem.TYPE_INTERNAL_PIC) picsInternal.add(item);
        if (item.getItemType() == VelroRelItem.TYPE_EXTERNAL_PIC) picsExternal.add(item);
        if (item.getItemType() == VelroRelItem.TYPE_VIDEO) videos.add(item);

    }

    /**
     * VelroRelItem does not override equals, so this removes the same instance, not an
     * equal-looking one.
     */
    public void removeMedia(VelroRelItem item) {
        // ArrayList.remove drops only the first occurrence, so an item inserted twice stays in the
        // list once.
        if (item.getItemType() == VelroRelItem.TYPE_INTERNAL_PIC) picsInternal.remove(item);
        if (item.getItemType() == VelroRelItem.TYPE_EXTERNAL_PIC) picsExternal.remove(item);
        if (item.getItemType() == VelroRelItem.TYPE_VIDEO) videos.remove(item);

    }
}
