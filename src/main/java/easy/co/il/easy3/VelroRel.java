/*
 * Sorts media items into lists by VelroRelItem.getMediaItemType. Internal and external pictures
 * each go into their own list and into picsAll, and videos go into videos. insertMedia drops
 * review pictures and unknown types. The static type names are the strings that VelroRelItem
 * compares its type against.
 */
package easy.co.il.easy3;

import java.util.ArrayList;
import java.util.HashMap;

public class VelroRel {
    private static final String tag="easy.co.il.VelroRel";

    public static String FACEBOOK="facebook";
    public static String GALLERY="gallery";
    public static String GOOGLEMAPS="googlemaps";
    public static String INSTAGRAM="instagram";
    public static String WEBVIEW="webview";
    public static String VIDEO="video";
    public static String REVIEW="review";

    public String instagramID="";
    public String facebookID="";
    public String googlemapsID="";
    public String videoSrc ="";



    public ArrayList<VelroRelItem> videos=new ArrayList<>();

    /**
     * picsAll holds internal and external pictures together, in the order they were inserted.
     */
    public ArrayList<VelroRelItem> picsAll=new ArrayList<>();
    public ArrayList<VelroRelItem> picsInternal =new ArrayList<>();
    public ArrayList<VelroRelItem> picsExternal=new ArrayList<>();

    HashMap<String,VelroRelItem> reviewPics=new HashMap<>();

    void insertMedia(VelroRelItem mediaItem,String pos){

    }

    public VelroRel(){
    }


    /**
     * Each type check runs separately, but the three types are distinct, so an item lands in at
     * most one type list plus picsAll.
     */
    public void insertMedia(VelroRelItem mediaItem){

        if(mediaItem.getMediaItemType()==VelroRelItem.TYPE_INTERNAL_PIC) {
            picsInternal.add(mediaItem);
            picsAll.add(mediaItem);
        }
        if(mediaItem.getMediaItemType()==VelroRelItem.TYPE_EXTERNAL_PIC) {
            picsExternal.add(mediaItem);
            picsAll.add(mediaItem);
        }
        if(mediaItem.getMediaItemType()==VelroRelItem.TYPE_VIDEO) {
            videos.add(mediaItem);
        }
    }

}
