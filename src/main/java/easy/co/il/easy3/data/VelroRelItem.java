/*
 * Carries one media entry with its display data, an optional button and texts, and photographer
 * credit. getItemType maps the type string case-insensitively onto the TYPE constants, and
 * VelroRel uses the result to pick a list.
 */
package easy.co.il.easy3.data;

import java.io.Serializable;

/**
 * Serializable media entry; type decides which VelroRel list holds it.
 */
public class VelroRelItem implements Serializable {
    //constants for different types of media items
    public static final int TYPE_INTERNAL_PIC = 0;
    public static final int TYPE_EXTERNAL_PIC = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_INTERNAL_PIC_REVIEW = 3;
    public static final int TYPE_HEADER = 4;
    public static final int TYPE_UNKNOWN = -1;

    public String tab;
    public String type;
    public String name;
    public String thumbnail;
    public String source;
    public float ratio;
    public ImageButton button;
    public ImageTexts texts;
    public String photographerName = "";
    public String photographerLink = "";
    public String photgrapherID = "";
    public int reviewId = 0;
    public boolean showLegal = false;

    /**
     * Leaves type null, so getItemType throws until type is assigned.
     */
    public VelroRelItem(){
    }

    public VelroRelItem(String name, String type){
        this.name = name;
        this.type = type;
    }

    /**
     * Inner (non-static) class, so serializing it also serializes the enclosing VelroRelItem.
     */
    public class ImageButton implements Serializable{
        public String type;
        public String title;
        public String yetzia;
        public String link;
    }

    /**
     * Also non-static: build it as item.new ImageTexts(). Serializing it pulls in the enclosing
     * item.
     */
    public class ImageTexts implements Serializable{
        public String title;
        public String description;
        public String price;
    }

    /**
     * Checks run in order and ignore case. gallery, facebook, instagram and googlemaps all give
     * TYPE_INTERNAL_PIC, and webview gives TYPE_EXTERNAL_PIC (for example, "WebView" returns 1).
     * Any unlisted string gives TYPE_UNKNOWN, which is -1.
     */
    public int getItemType () {

        if (type.equalsIgnoreCase(VelroRel.GALLERY) || type.equalsIgnoreCase(VelroRel.FACEBOOK) || type.equalsIgnoreCase(VelroRel.INSTAGRAM) || type.equalsIgnoreCase(VelroRel.GOOGLEMAPS)) return TYPE_INTERNAL_PIC;
        else if (type.equalsIgnoreCase(VelroRel.WEBVIEW)) return TYPE_EXTERNAL_PIC;
        else if (type.equalsIgnoreCase(VelroRel.VIDEO)) return TYPE_VIDEO;
        else if (type.equalsIgnoreCase(VelroRel.REVIEW)) return TYPE_INTERNAL_PIC_REVIEW;
        else if (type.equalsIgnoreCase(VelroRel.HEADER)) return TYPE_HEADER;

        else return TYPE_UNKNOWN;
    }

}
