/*
 * Maps the item's string type, ignoring case, to one of the int TYPE constants.
 * VelroRel.insertMedia uses that result to file the item. type must be non-null when
 * getMediaItemType runs.
 */
package easy.co.il.easy3;

/**
 * Media entry whose string type decides which VelroRel list it belongs to.
 */
public class VelroRelItem {
    public static final int TYPE_UNKNOWN=-1;
    public static final int TYPE_INTERNAL_PIC=0;
    public static final int TYPE_EXTERNAL_PIC=1;
    public static final int TYPE_VIDEO=2;
    public static final int TYPE_INTERNAL_PIC_REVIEW=3;

    public int getMediaItemType() {
        // Example: "Instagram" matches INSTAGRAM despite the case difference and gives
        // TYPE_INTERNAL_PIC, as do gallery, facebook and googlemaps.
        if(type.equalsIgnoreCase(VelroRel.GALLERY)||
           type.equalsIgnoreCase(VelroRel.FACEBOOK)||
           type.equalsIgnoreCase(VelroRel.INSTAGRAM) ||
           type.equalsIgnoreCase(VelroRel.GOOGLEMAPS)
        )
            return TYPE_INTERNAL_PIC;
        if(type.equalsIgnoreCase(VelroRel.WEBVIEW))
            return TYPE_EXTERNAL_PIC;
        if(type.equalsIgnoreCase(VelroRel.VIDEO))
            return TYPE_VIDEO;
        if(type.equalsIgnoreCase(VelroRel.REVIEW))
            return TYPE_INTERNAL_PIC_REVIEW;

        // Any other string, including an empty one, gives TYPE_UNKNOWN, which insertMedia files
        // nowhere.
        return TYPE_UNKNOWN;
    }

    public String name;
    public String type;
    public String thumbnail;
    public String source;

    public String photographerName ="";
    public String photographerLink ="";
    public String photgrapherID="";

    ImageButton button;
    ImageTexts texts;

    class ImageTexts{
        String title;
        String description;
        String price;
    }

    class ImageButton{
        String title;
        String type;
        String link;
        String yetzia;
    }
}
