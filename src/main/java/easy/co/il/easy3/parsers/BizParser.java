/*
 * Downloads a business page's JSON, maps it with Gson onto the nested holder classes below, and
 * copies the result into the Biz model kept in currentbiz. parseJson must run first: it builds a
 * fresh currentbiz through initBiz and keeps jsonRoot. parseBizAsyncData, parseBizAsyncPhotos and
 * parseBizLinks then add to or overwrite fields of that same Biz, and parseBizAsyncData also reads
 * jsonRoot again. Every method reports its outcome as a string code, with "1" for success, and
 * leaves its Gson root in a public field. The activity given to the constructor supplies a
 * localized app name and the shared preferences where a returned uid is saved.
 */
package easy.co.il.easy3.parsers;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.data.Biz;
import easy.co.il.easy3.data.BizExtraDetail;
import easy.co.il.easy3.data.VelroRel;
import easy.co.il.easy3.data.VelroRelItem;
import easy.co.il.easy3.data.BizOpenHours;
import easy.co.il.easy3.data.BizReview;
import easy.co.il.easy3.data.BizReviewCritic;
import easy.co.il.easy3.data.BizReviewEasy;
import easy.co.il.easy3.data.BizReviewSite;
import easy.co.il.easy3.data.BizReviews;
import easy.co.il.easy3.data.CatRow;
import easy.co.il.easy3.data.DirectMessage;
import easy.co.il.easy3.data.Question;
import easy.co.il.easy3.data.Review;
import easy.co.il.easy3.data.Takeover;
import easy.co.il.easy3.data.TopFav;
import easy.co.il.easy3.managers.EasyLoginManager;
import easy.co.il.easy3.network.JsonError;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.screens.bizlist.model.BizListModel;
import easy.co.il.easy3.utils.Trace;
import easy.co.il.easy3.views.BizListRow;
import easy.co.il.easy3.views.BizListRowCat;
import easy.co.il.easy3.views.BizListRowCatsContainer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Default Gson maps JSON keys to fields by exact name, so the lowercase field names of the nested
 * classes are the payload's keys; renaming a field silently leaves it null or zero after parsing.
 */
public class BizParser  extends EasyParser {

    private final String LOG_TAG = "BizParser";

    /**
     * One day of a weekly schedule, handed as day, hours and selected to BizOpenHours.addDay;
     * selected is a boxed Boolean, so a missing key arrives as null, not false.
     */
    public class OpenHoursDay{
        public String day;
        public ArrayList<String> hours;
        public Boolean selected;
    }

    /**
     * Coordinates are kept as strings and copied into Biz unchanged, without any numeric parsing
     * in this class.
     */
    public class Position {
        public String lat;
        public String lng;
        public String address;
        public String isprecise;
        public String pointradius;
        public String treelocation;
        public String city;
        public String mapid;
    }

    /**
     * One entry of the links response; parseBizLinks turns each into a BizExtraDetail with a fixed
     * link type.
     */
    public class BizLink {
        public String title;
        public String link;
    }

    public class jsonRootBizlinks {
        public ArrayList<BizLink> bizlinks;
    }

    /**
     * Parsers copy each of these fields only when it is non-null, so a missing name, link or
     * publicid leaves the target item's own value in place.
     */
    public class Photographer {
        public String name = "";
        public String link = "";
        public String publicid = "";
    }

    /**
     * When items is null, title is used as the plain text of whether the business is open instead
     * of a day-by-day table.
     */
    public class OpenHours{
        public String title;
        public Boolean estimated;
        public ArrayList<OpenHoursDay> items;
    }

    public class Tag {
        public String id;
        public String name;
        public String color;
        public int counter;
    }

    /**
     * Copied field by field into VelroRelItem's own ImageTexts whenever the image carries a texts
     * object.
     */
    public class ImageTexts{
        public String title;
        public String description;
        public String price;
    }

    /**
     * Copied into VelroRelItem's ImageButton; yetzia is passed through as it stands.
     */
    public class ImageButton{
        public String title;
        public String type;
        public String yetzia;
        public String link;
    }

    /**
     * The main page response reads thumbnail, link, legal and reviewid from this, while the async
     * photos response reads thumbnail and source, so each endpoint fills a different subset.
     */
    public class Image {
        public String thumbnail;
        public String link;
        public String source;
        public String legal;
        public int reviewid;
        public Photographer photographer;
        public ImageTexts texts;
        public ImageButton button;
    }
    
    /**
     * Shared by the main page and the async photos response; only the main page's facebookid,
     * instagramid, googlemapsid and videos are read.
     */
    public class Media {
        public String facebookid;
        public String instagramid;
        public String googlemapsid;
        public ArrayList<ImagesSection> images;
        public ArrayList<Video> videos;
    }

    /**
     * initBiz walks the images list of each section and parseBizAsyncPhotos walks items; the list
     * being walked must be present for every section, or its size() call throws.
     */
    public class ImagesSection {
        public String type;
        public String title;
        public String titletranslated;
        public boolean displaylegalintab;
        public ArrayList<Image> images;
        public ArrayList<Image> items;
    }

    /**
     * Ratings and review counts arrive as strings, while the two counters are ints that default to
     * 0 when absent.
     */
    public class ReviewsSummary {
        public String easyrating;
        public String numofreviews;
        public String numofcritics;
        public int easycounter;
        public int webcounter;
        public String criticsrating;
        public ArrayList<Review> items;
        public ArrayList<Tag> tags;
    }

    public class MyReview{
        public String reviewid;
        public String status;
        public String date;
        public int rating;
        public String story;
    }

    public class Discount{
        public String title;
        public String link;
        public String linktitle;
        public String discount;
    }

    public class JsonRootDiscounts{
        public ArrayList<Discount> discounts;
    }

    /**
     * Each video becomes a VelroRelItem of type VelroRel.VIDEO stored in the separate videos list
     * rather than through insertMedia.
     */
    public class Video {
        public String title;
        public String link;
        public String thumbnail;
    }

    /**
     * initBiz copies svg, not icon, into the detail's iconURL, together with openinbrowser,
     * sendlocation and token.
     */
    public class UpperButton {
        public String title;
        public String type;
        public String link;
        public String icon;
        public String yetzia;
        public String svg;
        public boolean openinbrowser;
        public boolean sendlocation = false;
        public String token;
    }

    /**
     * Used for both features and family; for family entries, type decides which kind of row is
     * built, and only "bizlist" and "belrodor" produce one.
     */
    public class Subcat {
        public String title;
        public String link;
        public String type;
    }

    /**
     * A null or empty text means no description is built at all, even when a link is present.
     */
    public class Description{
        public String text;
        public LinkItem link;
    }

    public class LinkItem{
        public String title;
        public String link;
        public String type;
        public String yetzia;
    }

    /**
     * icon becomes iconURL and display becomes linkDisplay on the resulting BizExtraDetail.
     */
    public class DynamicRow{
        public String title;
        public String type;
        public String yetzia;
        public String link;
        public String icon;
        public String display;
        public boolean outofgrid;
        public boolean openinbrowser = false;
    }

    /**
     * Filled only when the main page body has no belrodor, so it holds the error of the last such
     * failure.
     */
    public JsonError jsonError;

    /**
     * One class serves both the main page response and the async data response, and each parser
     * reads a different subset. initBiz dereferences position, media, description, upperbuttons
     * and dynamicrows without null checks, so a main response must carry all five.
     */
    public class  BelroDor {
        public String bizid;
        public String bizname;
        public String bestsubcat;
        public Position position;
        public String logo;
        public String mapicon;
        public String sharelink;
        public String phone;
        public String openstr;
        public OpenHours openhours;
        public ReviewsSummary reviews;
        public ArrayList<Question> questions; 
        public MyReview myreview;
        public String promotedbanner;
        public String promotedbannerlink;
        public boolean promotedbannerlink_openinbrowser = false;
        public String promotedtext;
        public int popularity;
        public String fav;
        public ArrayList<BizListModel.BizElement> banners;
        public ArrayList<BizListModel.BizElement> similarbizim;
        public String extracats;
        public ArrayList<Discount> discounts;
        public Boolean editenabled;
        public Boolean bizreliabilitylow;
        public String cattreelocation;
        public String lastupdated;
        public ArrayList<UpperButton> upperbuttons;
        public ArrayList<Subcat> family;
        public ArrayList<Subcat> features;
        public Description description;
        public ArrayList<DynamicRow> dynamicrows;
        public String pagegeneratetime;
        public Media media;
        public Boolean dynamicopenhours;
        public String bdid;
        public String bdclientid;
        public TopFav top5;
        public boolean top5selected;
        public GeoNotification geonotification;
        public String visitedlastmonth;
        public boolean bizprobablyclosed;
        public boolean bizpermanentlyclosed;
        public DirectMessage directmessage;
        public boolean callrequirelogin = false;
        public Map<String,String> tokens;
        public Interactions interactions;
        public boolean isontopo;
    }

    /**
     * Copied into Biz only by parseBizAsyncData; the two flags fall back to false when the keys
     * are missing.
     */
    public class Interactions{
        public boolean bizopen = false;
        public boolean bizclose = false;
        public ArrayList<String> reviewlikes;
    }

    public class GeoNotification{
        public int pagetype;
        public String action;
        public String title;
        public String subtitle;
        public boolean allowsound;
        public int radiusmeters;
        public int secondsinlocation;
        public String notificationtrigger;
        public String url;
    }

    /**
     * Root of the main page response; belrodor is null when the server answers with an error body
     * instead.
     */
    public class JsonRoot {
        public BelroDor belrodor;
    }

    public class JsonRootAsyncVelroRel {
        public Media media;
    }

    /**
     * error is compared case-insensitively with "wrong uid" to produce "401", and a non-null uid
     * is written to shared preferences.
     */
    public class JsonRootAsyncBizData {
        public BelroDor belrodor;
        public String error;
        public String uid;
        public Takeover takeover;    }

    /**
     * Kept after parsing, because parseBizAsyncData later reads similarbizim from here rather than
     * from its own response.
     */
    public JsonRoot jsonRoot;
    public JsonRootAsyncBizData jsonBizAsync;
    public JsonRootAsyncVelroRel jsonBizAsyncMedia;
    
    /**
     * Created by initBiz and then changed in place by each async parser; any method other than
     * parseJson throws if it is still null.
     */
    public Biz currentbiz;
    
    /**
     * Used only for string resources and the application context of the preferences.
     */
    private BelroDorActivity activity;
    
    public BizParser(BelroDorActivity oActivity) {
        activity = oActivity;
    }

    public Biz getCurrentBiz() {
        return currentbiz;
    }

    public void setCurrentBiz(Biz currentbiz) {
        this.currentbiz = currentbiz;
    }

    /**
     * Root of the last links response; null until parseBizLinks has run.
     */
    public jsonRootBizlinks jsonBizLinks;

    /**
     * Returns "1" on success, "503" when no body was fetched, "666" when the server error code is
     * 666, and "504" for any other body without a belrodor. Unlike parseBizAsyncData, a parse
     * exception is not caught here and reaches the caller.
     */
    public String parseJson(String bizUrl){

        // Whatever httpGetString yields is used directly; a null result is the only case treated
        // as a failed fetch.
        String jsonString = NetworkUtils.httpGetString(bizUrl);

        Trace.i(LOG_TAG, "bizUrl:" + bizUrl);

        if(jsonString==null) return "503";

        Gson gson = new Gson();

        jsonRoot = gson.fromJson(jsonString, JsonRoot.class);
        if (jsonRoot!=null && jsonRoot.belrodor!=null) {
            // initBiz replaces currentbiz wholesale, so anything earlier async calls stored on the
            // previous Biz is lost.
            initBiz();

            return "1";
        } else {
            // A body without belrodor is parsed again as an error object to pick the result code.
            jsonError = gson.fromJson(jsonString, JsonError.class);
            // A body that parses but has no error object makes jsonError.error null, and reading
            // its code then throws.
            if (jsonError!=null && "666".equalsIgnoreCase(jsonError.error.code)) {
                return "666";
            }
            return "504";
        }
    }

    /**
     * Rebuilds currentbiz from jsonRoot.belrodor alone, so it must only run after parseJson has
     * set a non-null belrodor. Reviews, open hours, features and family are optional and skipped
     * when null, while the other nested objects are read unconditionally.
     */
    private void initBiz(){
        currentbiz = new Biz();
        
        // belrodor
        currentbiz.bizid = jsonRoot.belrodor.bizid;
        currentbiz.bizname = jsonRoot.belrodor.bizname;
        currentbiz.bestSubcat = jsonRoot.belrodor.bestsubcat;
        currentbiz.positionlat = jsonRoot.belrodor.position.lat;
        currentbiz.positionlng = jsonRoot.belrodor.position.lng;
        currentbiz.isPositionPrecise = jsonRoot.belrodor.position.isprecise;
        currentbiz.logo = jsonRoot.belrodor.logo;
        currentbiz.mainphone = jsonRoot.belrodor.phone;
        currentbiz.shareLink = jsonRoot.belrodor.sharelink;
        currentbiz.dynamicopenhours = jsonRoot.belrodor.dynamicopenhours;
        currentbiz.editenabled = jsonRoot.belrodor.editenabled;
        currentbiz.bizreliabilitylow = jsonRoot.belrodor.bizreliabilitylow;
        currentbiz.bizpermanentlyclosed = jsonRoot.belrodor.bizpermanentlyclosed;
        currentbiz.bizprobablyclosed = jsonRoot.belrodor.bizprobablyclosed;
        
        currentbiz.promotedText = jsonRoot.belrodor.promotedtext;
        currentbiz.popularity = jsonRoot.belrodor.popularity;
        currentbiz.visitedlastmonth = jsonRoot.belrodor.visitedlastmonth;
        currentbiz.directMessage = jsonRoot.belrodor.directmessage;

        currentbiz.promotedbanner = jsonRoot.belrodor.promotedbanner;
        currentbiz.promotedbannerlink = jsonRoot.belrodor.promotedbannerlink;
        currentbiz.promotedbannerlink_openinbrowser = jsonRoot.belrodor.promotedbannerlink_openinbrowser;
        currentbiz.callrequirelogin = jsonRoot.belrodor.callrequirelogin;
        currentbiz.topFav = jsonRoot.belrodor.top5;
        // reviews is always a new non-null BizReviews, even when the response has no reviews
        // block, so readers need not null-check it.
        currentbiz.reviews = new BizReviews();
        if (jsonRoot.belrodor.reviews != null){
            currentbiz.reviews.easyRating = jsonRoot.belrodor.reviews.easyrating;
            currentbiz.reviews.numOfReviews = jsonRoot.belrodor.reviews.numofreviews;
            currentbiz.reviews.numOfCritics = jsonRoot.belrodor.reviews.numofcritics;
            currentbiz.reviews.criticsRating = jsonRoot.belrodor.reviews.criticsrating;
            currentbiz.reviews.easyCounter = jsonRoot.belrodor.reviews.easycounter;
            currentbiz.reviews.webCounter = jsonRoot.belrodor.reviews.webcounter;
            if (jsonRoot.belrodor.reviews.items != null) {
                for (int reviewItemIdx = 0 ; reviewItemIdx < jsonRoot.belrodor.reviews.items.size(); reviewItemIdx++) {
                    // A null type makes the string switch throw, and an unknown type falls through
                    // without adding the item anywhere. Example: a "critic" item with peek true is
                    // added to five lists (critic, all, original, peek, original-peek), an "easy"
                    // item with peek false goes to three (easy, all, original), and a "site" item
                    // never reaches the all or original lists.
                    switch (jsonRoot.belrodor.reviews.items.get(reviewItemIdx).type) {
                        case "critic":
                            BizReviewCritic crtReview = new BizReviewCritic();
                            crtReview.name = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).name;
                            crtReview.score = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).score;
                            crtReview.pic = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pic;
                            crtReview.date = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).date;
                            crtReview.text = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).text;
                            crtReview.type = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).type;
                            crtReview.link = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).link;
                            //critic array
                            currentbiz.reviews.addReviewCritic(crtReview);
                            //all array
                            currentbiz.reviews.addReviewAll(crtReview);
                            //original array, not peeked
                            currentbiz.reviews.addReviewOriginal(crtReview);
                            //if peeked
                            if (jsonRoot.belrodor.reviews.items.get(reviewItemIdx).peek) {
                                //peek early arrays
                                currentbiz.reviews.addReviewPeek(crtReview);
                                currentbiz.reviews.addReviewOriginalPeek(crtReview);
                            }
                            break;
                        case "easy":
                            BizReviewEasy easyReview = new BizReviewEasy();
                            easyReview.name = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).name;
                            easyReview.score = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).score;
                            easyReview.pic = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pic;
                            easyReview.date = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).date;
                            easyReview.text = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).text;
                            easyReview.type = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).type;
                            easyReview.link = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).link;
                            easyReview.numofreviews = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).numofreviews;
                            easyReview.reviewid = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).reviewid;
                            easyReview.publicid = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).publicid;
                            easyReview.numOfLikes = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).numoflikes;
                            easyReview.badgeIcon = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).badgeicon;
                            easyReview.badgeText = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).badgetext;
                            easyReview.badgeLevel = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).badgelevel;
                            easyReview.topFavCategory = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).top5category;
                            easyReview.translate = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).translate;
                            // The reply object is always created, so an easy review without a
                            // reply carries an empty one rather than null.
                            easyReview.reply = new BizReview.BizReviewReply();
                            if (jsonRoot.belrodor.reviews.items.get(reviewItemIdx).reply != null) {
                                Review.ReviewReply reviewReply = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).reply;
                                easyReview.reply.name = reviewReply.name;
                                easyReview.reply.pic = reviewReply.pic;
                                easyReview.reply.date = reviewReply.date;
                                easyReview.reply.text = reviewReply.text;
                            }

                            // pics stays at whatever BizReviewEasy sets by default when the review
                            // has no pictures; an empty list is treated the same as a missing one.
                            if (jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pics != null && jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pics.size() > 0) {
                                easyReview.pics = new ArrayList<>();
                                for (int cntPics = 0; cntPics < jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pics.size(); cntPics++) {
                                    VelroRelItem velroRelItem = new VelroRelItem();
                                    velroRelItem.thumbnail = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pics.get(cntPics).thumb;
                                    velroRelItem.source = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pics.get(cntPics).pic;
                                    // Review photos take the reviewer's name as the photographer
                                    // name and the review's publicid as the photographer id.
                                    velroRelItem.photographerName = easyReview.name;
                                    velroRelItem.photgrapherID = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).publicid;
                                    // Each review photo's name is the localized app name, read
                                    // from the activity's resources, so this needs a live
                                    // activity.
                                    velroRelItem.name = activity.getString(R.string.app_name);
                                    easyReview.pics.add(velroRelItem);
                                }
                            }
                            //easy array
                            currentbiz.reviews.addReviewEasy(easyReview);
                            //all array
                            currentbiz.reviews.addReviewAll(easyReview);
                            //original array, not peeked
                            currentbiz.reviews.addReviewOriginal(easyReview);
                            //if peeked
                            if (jsonRoot.belrodor.reviews.items.get(reviewItemIdx).peek) {
                                //peek early arrays
                                currentbiz.reviews.addReviewPeek(easyReview);
                                currentbiz.reviews.addReviewOriginalPeek(easyReview);
                            }
                            break;
                        case "site":
                            BizReviewSite siteReview = new BizReviewSite();
                            siteReview.name = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).name;
                            siteReview.score = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).score;
                            siteReview.pic = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).pic;
                            siteReview.date = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).date;
                            siteReview.count = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).count;
                            siteReview.text = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).text;
                            siteReview.type = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).type;
                            siteReview.link = jsonRoot.belrodor.reviews.items.get(reviewItemIdx).link;
                            currentbiz.reviews.addReviewSite(siteReview);
                            //if peeked
                            if (jsonRoot.belrodor.reviews.items.get(reviewItemIdx).peek) {
                                currentbiz.reviews.addReviewPeek(siteReview);
                                //peek early arrays
                                currentbiz.reviews.addReviewOriginalPeek(siteReview);
                            }
                            break;
                    }
                }
            }
        }

        currentbiz.lastupdated = jsonRoot.belrodor.lastupdated;
        // A fresh VelroRel, so tabs, media and videos start empty on every initBiz call.
        currentbiz.velroRel = new VelroRel();
        currentbiz.velroRel.facebookID = jsonRoot.belrodor.media.facebookid;
        currentbiz.velroRel.instagramID = jsonRoot.belrodor.media.instagramid;
        currentbiz.velroRel.googlemapsID = jsonRoot.belrodor.media.googlemapsid;

        // add tabs for biz media
        if(jsonRoot.belrodor.media.images!=null) {
            for (int imageSectionIdx = 0; imageSectionIdx < jsonRoot.belrodor.media.images.size(); imageSectionIdx++) {
                // Tabs are pairs of title and translated title, and Pair equality compares both
                // parts. Example: two sections titled "menu" with the same translation give one
                // tab, while the same title with two different translations gives two tabs.
                Pair<String, String> tab = new Pair<>(jsonRoot.belrodor.media.images.get(imageSectionIdx).title, jsonRoot.belrodor.media.images.get(imageSectionIdx).titletranslated);
                if (!currentbiz.velroRel.tabs.contains(tab))
                    currentbiz.velroRel.tabs.add(tab);
            }
        }

        // add images to biz media
        if(jsonRoot.belrodor.media.images!=null) {
            for (int imageSectionIdx = 0; imageSectionIdx < jsonRoot.belrodor.media.images.size(); imageSectionIdx++) {
                // The images list of every section must be non-null here, even though the section
                // list itself is checked.
                for (int imageIdx = 0; imageIdx < jsonRoot.belrodor.media.images.get(imageSectionIdx).images.size(); imageIdx++) {
                    VelroRelItem velroRel = new VelroRelItem();

                    velroRel.type = jsonRoot.belrodor.media.images.get(imageSectionIdx).type;
                    velroRel.tab = jsonRoot.belrodor.media.images.get(imageSectionIdx).title;
                    velroRel.thumbnail = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).thumbnail;
                    velroRel.source = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).link;
                    // The legal text, not a title, becomes the item's name, and showLegal comes
                    // from the section flag so every image in a section shares it.
                    velroRel.name = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).legal;
                    velroRel.reviewId = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).reviewid;
                    velroRel.showLegal = jsonRoot.belrodor.media.images.get(imageSectionIdx).displaylegalintab;
                    // Only the non-null photographer fields are copied, so each missing one keeps
                    // VelroRelItem's default.
                    if (jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).photographer != null) {
                        if (jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).photographer.name != null)
                            velroRel.photographerName = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).photographer.name;
                        if (jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).photographer.publicid != null)
                            velroRel.photgrapherID = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).photographer.publicid;
                        if (jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).photographer.link != null)
                            velroRel.photographerLink = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).photographer.link;
                    }

                    if (jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).texts != null) {
                        // ImageTexts and ImageButton are inner classes of VelroRelItem, so they
                        // are created through the item instance.
                        velroRel.texts = velroRel.new ImageTexts();
                        velroRel.texts.title = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).texts.title;
                        velroRel.texts.description = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).texts.description;
                        velroRel.texts.price = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).texts.price;
                    }

                    if (jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).button != null) {
                        velroRel.button = velroRel.new ImageButton();
                        velroRel.button.title = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).button.title;
                        velroRel.button.type = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).button.type;
                        velroRel.button.yetzia = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).button.yetzia;
                        velroRel.button.link = jsonRoot.belrodor.media.images.get(imageSectionIdx).images.get(imageIdx).button.link;
                    }

                    currentbiz.velroRel.insertMedia(velroRel);
                }
            }
        }
        // add videos
        if(jsonRoot.belrodor.media.videos!=null) {
            for (int videoIdx = 0; videoIdx < jsonRoot.belrodor.media.videos.size(); videoIdx++) {
                VelroRelItem velroRel = new VelroRelItem();

                velroRel.name = jsonRoot.belrodor.media.videos.get(videoIdx).title;
                // The type is fixed to VelroRel.VIDEO whatever the response says, and videos
                // bypass insertMedia, which only images go through.
                velroRel.type = VelroRel.VIDEO;
                velroRel.thumbnail = jsonRoot.belrodor.media.videos.get(videoIdx).thumbnail;
                velroRel.source = jsonRoot.belrodor.media.videos.get(videoIdx).link;
                currentbiz.velroRel.videos.add(velroRel);
            }
        }

        // position
        currentbiz.address = jsonRoot.belrodor.position.address;
        currentbiz.city = jsonRoot.belrodor.position.city;
        currentbiz.mapTreeLocation = jsonRoot.belrodor.position.treelocation;
        currentbiz.mapid = jsonRoot.belrodor.position.mapid;

        // cattree location
        currentbiz.catTreeLocation = jsonRoot.belrodor.cattreelocation;

        // opening hours
        if(jsonRoot.belrodor.openhours!=null) {
            // The estimated flag is boxed, so a missing value reaches BizOpenHours as null.
            currentbiz.openHours = new BizOpenHours(jsonRoot.belrodor.openhours.title, jsonRoot.belrodor.openhours.estimated);

            if(jsonRoot.belrodor.openhours.items != null) {
                // if belrodor is setup to display 7-day schedule of opening hours
                for (int openHoursItemIdx = 0; openHoursItemIdx < jsonRoot.belrodor.openhours.items.size(); openHoursItemIdx++) {
                    currentbiz.openHours.addDay(jsonRoot.belrodor.openhours.items.get(openHoursItemIdx).day, jsonRoot.belrodor.openhours.items.get(openHoursItemIdx).hours,
                            jsonRoot.belrodor.openhours.items.get(openHoursItemIdx).selected);
                }
            }
            else{ //belrodor is setup to display opening hours in text form
                // isopen is set here only for text-form hours; when a day table exists it stays
                // unset and parseBizAsyncData later fills it from openstr.
                currentbiz.isopen = jsonRoot.belrodor.openhours.title;
            }
        }

        // description for biz
        if(!TextUtils.isEmpty(jsonRoot.belrodor.description.text)){
            currentbiz.description = new BizExtraDetail();
            currentbiz.description.title = jsonRoot.belrodor.description.text;

            if(jsonRoot.belrodor.description.link != null) { //biz has link in description
                currentbiz.description.linkDisplay = jsonRoot.belrodor.description.link.title;
                currentbiz.description.link = jsonRoot.belrodor.description.link.link;
                currentbiz.description.yetzia = jsonRoot.belrodor.description.link.yetzia;
                currentbiz.description.linkType = jsonRoot.belrodor.description.link.type;
            }
        }

        // extra cats
        currentbiz.extracats = jsonRoot.belrodor.extracats;

        // the features:
        ArrayList<Subcat> subcat = jsonRoot.belrodor.features;
        if (subcat != null) {
            currentbiz.features = new ArrayList<>();

            for (int subCatIdx = 0; subCatIdx < subcat.size(); subCatIdx++) {
                // The fully qualified name picks the data-layer Subcat, not the nested JSON class
                // of the same name.
                easy.co.il.easy3.data.Subcat bizFeature = new easy.co.il.easy3.data.Subcat();
                bizFeature.link = jsonRoot.belrodor.features.get(subCatIdx).link;
                bizFeature.title = jsonRoot.belrodor.features.get(subCatIdx).title;
                bizFeature.type = jsonRoot.belrodor.features.get(subCatIdx).type;
                currentbiz.features.add(bizFeature);
            }
        }
        
        // the family subcats:
        if (jsonRoot.belrodor.family != null) {
            ArrayList<Subcat> bsubcat = jsonRoot.belrodor.family;

            // Family rows go into a container that starts with an empty title; the container
            // exists even if no entry produces a row.
            currentbiz.familySubcats = new BizListRowCatsContainer("", false, R.attr.colorSurface);

            for (int subCatIdx = 0; subCatIdx < bsubcat.size(); subCatIdx++) {
                // Only "bizlist" and "belrodor" family entries become rows, and other types are
                // skipped. A null type throws on equals.
                if (bsubcat.get(subCatIdx).type.equals("bizlist")) {
                    CatRow bizCatRow = new CatRow(bsubcat.get(subCatIdx).title);
                    bizCatRow.setUrl(bsubcat.get(subCatIdx).link);
                    bizCatRow.setType(CatRow.ROW_TYPE_CAT);
                    BizListRowCat bizCat = new BizListRowCat(BizListRow.ROW_TYPE_CAT, bizCatRow);
                    currentbiz.familySubcats.listCats.addLast(bizCat);
                }

                // This check is not an else-if of the one above, but a type can only equal one of
                // the two strings, so no entry is added twice.
                if (bsubcat.get(subCatIdx).type.equals("belrodor")) {
                    CatRow bizCatRow = new CatRow(bsubcat.get(subCatIdx).title);
                    bizCatRow.setUrl(bsubcat.get(subCatIdx).link);
                    bizCatRow.setType("belrodor");
                    BizListRowCat bizCat = new BizListRowCat("belrodor", bizCatRow);
                    currentbiz.familySubcats.listCats.addLast(bizCat);
                }
            }
        }

        // buttons
        currentbiz.extraDetailsUpperButtons = new ArrayList<>();
        // upperbuttons must be non-null here; the buttons keep server order, and svg rather than
        // icon becomes the icon URL.
        for (int buttonIdx = 0; buttonIdx < jsonRoot.belrodor.upperbuttons.size(); buttonIdx++) {
            BizExtraDetail dtl = new BizExtraDetail();
            UpperButton jsonRootBtn = jsonRoot.belrodor.upperbuttons.get(buttonIdx);
            dtl.title = jsonRootBtn.title;
            dtl.linkType = jsonRootBtn.type;
            dtl.yetzia = jsonRootBtn.yetzia;
            dtl.link = jsonRootBtn.link;
            dtl.iconURL = jsonRootBtn.svg;
            dtl.openinbrowser = jsonRootBtn.openinbrowser;
            dtl.sendLocation = jsonRootBtn.sendlocation;
            dtl.token = jsonRootBtn.token;
            currentbiz.extraDetailsUpperButtons.add(dtl);
        }
        
        // the dynamicrows array:
        currentbiz.extraDetailsRows = new ArrayList<>();
        // dynamicrows must be non-null here as well; rows keep server order and carry outofgrid
        // and openinbrowser through unchanged.
        for (int dynamicRowIdx = 0; dynamicRowIdx < jsonRoot.belrodor.dynamicrows.size(); dynamicRowIdx++) {
            BizExtraDetail edetail = new BizExtraDetail();
            edetail.title = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).title;
            edetail.linkType = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).type;
            edetail.yetzia = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).yetzia;
            edetail.link = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).link;
            edetail.iconURL = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).icon;
            edetail.linkDisplay = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).display;
            edetail.outOfGrid = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).outofgrid;
            edetail.openinbrowser = jsonRoot.belrodor.dynamicrows.get(dynamicRowIdx).openinbrowser;
            currentbiz.extraDetailsRows.add(edetail);
        }

        currentbiz.pagegeneratetime = jsonRoot.belrodor.pagegeneratetime;
        currentbiz.bdclientid = jsonRoot.belrodor.bdclientid;
    }
    
    
    /**
     * Adds the per-user, async part of the page to the Biz that parseJson built: favorite state,
     * open-now text, banners, questions, interactions and tokens. Without a prior successful
     * parseJson, both currentbiz and jsonRoot are null and this method throws once the response
     * parses.
     */
    public String parseBizAsyncData(String asyncBizDataUrl) {
        String json = NetworkUtils.httpGetString(asyncBizDataUrl);
        
        // Every failure path here (no body, a parse exception, no belrodor) returns "1", the same
        // as success. A failed async load is never reported as an error. Only the "wrong uid"
        // check at the end yields anything else.
        if(json==null) return "1";
        
        Gson gson = new Gson();
        try {
            jsonBizAsync = gson.fromJson(json, JsonRootAsyncBizData.class);
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            return "1";
        }

        if(jsonBizAsync==null || jsonBizAsync.belrodor==null)
            return "1";

        //get uid and save it
        if(jsonBizAsync.uid != null){
            // The uid is written under login_uid every time; default_uid is written too only while
            // the user is not logged in, so a logged-in session keeps its earlier default.
            SharedPreferences prefs = activity.getApplicationContext().getSharedPreferences("easy_prefs_file", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("login_uid", jsonBizAsync.uid);
            if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                editor.putString("default_uid", jsonBizAsync.uid);
            }
            // apply writes the preferences in the background, so a read right after this call sees
            // the in-memory values.
            editor.apply();
        }
        
        // fav
        if(jsonBizAsync.belrodor.fav!=null)
            currentbiz.isFavorite = jsonBizAsync.belrodor.fav;

        // open hours string
        if(currentbiz.isopen == null) {
            currentbiz.isopen = jsonBizAsync.belrodor.openstr;
        }

        // ads
        if(jsonBizAsync.belrodor.banners!=null)
            currentbiz.bizAds = jsonBizAsync.belrodor.banners;
        // similarBizim comes from jsonRoot, the first page response, not from the async one, so
        // parseJson must have succeeded first. currentbiz holds that same list object, so the
        // insert and trimming below change jsonRoot.belrodor.similarbizim as well.
        currentbiz.similarBizim = jsonRoot.belrodor.similarbizim;

        // The second banner, at index 1, is put in front of the similar list, and it also stays in
        // bizAds. Example: banners [A, B, C] and similar [s1, s2, s3, s4, s5] give [B, s1, s2, s3,
        // s4, s5] here, then [B, s1, s2, s3] after trimming, with list indices 0 to 3; a single
        // banner inserts nothing.
        if(currentbiz.bizAds!=null && currentbiz.bizAds.size()>1) {
            BizListModel.BizElement elemBanner = currentbiz.bizAds.get(1);
            if (currentbiz.similarBizim == null)
                currentbiz.similarBizim = new ArrayList<>();
            currentbiz.similarBizim.add(0, elemBanner);
        }

        if(currentbiz.similarBizim!=null) {
            // Trimming removes from the end, so at most four entries remain and an inserted banner
            // at the front is always kept.
            while (currentbiz.similarBizim.size() > 4){
                currentbiz.similarBizim.remove(currentbiz.similarBizim.size() - 1);
            }

            for (int elemIdx = 0; currentbiz.similarBizim != null && elemIdx < currentbiz.similarBizim.size(); elemIdx++) {
                // Each element records its own position after trimming, so indices always run from
                // 0 without gaps.
                currentbiz.similarBizim.get(elemIdx).setListIdx(elemIdx);
            }
        }
        
        // async open hours
        if(jsonBizAsync.belrodor.openhours!=null) {
            currentbiz.openHours = new BizOpenHours(jsonBizAsync.belrodor.openhours.title, jsonBizAsync.belrodor.openhours.estimated);

            if (jsonBizAsync.belrodor.openhours.items != null) {
                for (int openHoursItemIdx = 0; openHoursItemIdx < jsonBizAsync.belrodor.openhours.items.size(); openHoursItemIdx++) {
                    currentbiz.openHours.addDay(jsonBizAsync.belrodor.openhours.items.get(openHoursItemIdx).day, jsonBizAsync.belrodor.openhours.items.get(openHoursItemIdx).hours,
                            jsonBizAsync.belrodor.openhours.items.get(openHoursItemIdx).selected);
                }
            }
            else{ //belrodor is setup to display opening hours in text form
                currentbiz.isopen = jsonBizAsync.belrodor.openhours.title;
            }
        }
        
        // biz id
        if(jsonBizAsync.belrodor.bdid!=null)
            currentbiz.bdid = jsonBizAsync.belrodor.bdid;

        // Only ever sets the flag to true; a false value leaves any earlier true in place.
        if(jsonBizAsync.belrodor.top5selected)
            currentbiz.topFavSelected = true;

        // questions
        if(jsonBizAsync.belrodor.questions!=null) {

            // All three lists are recreated, so questions from an earlier call are dropped rather
            // than merged.
            currentbiz.onPhoneQuestions = new ArrayList<>();
            currentbiz.onActionQuestions = new ArrayList<>();
            currentbiz.onDemandQuestions = new ArrayList<>();

            // The walk runs backwards, so each list holds its questions in reverse server order.
            // Example: [q1 onphone, q2 onaction, q3 ondemand] yields onPhone [q1], onAction [q2]
            // and onDemand [q3, q2]; an "onaction" question lands in two lists, an unknown trigger
            // in none, and a null trigger throws.
            for (int questionIdx = jsonBizAsync.belrodor.questions.size() - 1 ; questionIdx >= 0; questionIdx--) {
                switch (jsonBizAsync.belrodor.questions.get(questionIdx).trigger) {
                    case "onphone":
                        currentbiz.onPhoneQuestions.add(jsonBizAsync.belrodor.questions.get(questionIdx));
                        break;
                    case "onaction":
                        currentbiz.onActionQuestions.add(jsonBizAsync.belrodor.questions.get(questionIdx));
                        currentbiz.onDemandQuestions.add(jsonBizAsync.belrodor.questions.get(questionIdx));
                        break;
                    case "ondemand":
                        currentbiz.onDemandQuestions.add(jsonBizAsync.belrodor.questions.get(questionIdx));
                        break;
                }
            }
        }

        if(jsonBizAsync.belrodor.interactions!=null){
            currentbiz.bizopenReport = jsonBizAsync.belrodor.interactions.bizopen;
            currentbiz.bizcloseReport = jsonBizAsync.belrodor.interactions.bizclose;
            currentbiz.reviewLikes = jsonBizAsync.belrodor.interactions.reviewlikes;
        }

        if (jsonBizAsync.belrodor.tokens != null) {
            // The tokens are copied entry by entry into a new HashMap, so the Biz holds its own
            // map rather than the parsed one.
            currentbiz.tokens = new HashMap<>();
            for (Map.Entry<String,String> token : jsonBizAsync.belrodor.tokens.entrySet()) {
                currentbiz.tokens.put(token.getKey(), token.getValue());
            }
        }

        // The uid check comes after every update, so the Biz is already changed when "401" is
        // returned.
        if(jsonBizAsync.error!=null && jsonBizAsync.error.equalsIgnoreCase("wrong uid"))
            return "401";
        
        return "1";        
    }
    
    /**
     * Adds the photo sections of the async media response as extra tabs and items on
     * currentbiz.velroRel, which initBiz must have created. Each non-throwing path returns "1",
     * including a missing body or missing media, while a Gson parse exception is not caught and
     * reaches the caller.
     */
    public String parseBizAsyncPhotos(String asyncBizPhotosUrl) {

        String json = NetworkUtils.httpGetString(asyncBizPhotosUrl);
        
        if(json==null) return "1";
        
        Gson gson = new Gson();
        
        jsonBizAsyncMedia = gson.fromJson(json, JsonRootAsyncVelroRel.class);        

        if(jsonBizAsyncMedia==null || jsonBizAsyncMedia.media==null)
            return "1";
        
        if(jsonBizAsyncMedia.media.images!=null) {
            // Unlike initBiz, these tabs are keyed by section type with an empty second part and
            // are not checked for duplicates, so a second call adds the same tabs again; items
            // must be non-null in every section.
            for (int sectionIdx = 0; jsonBizAsyncMedia.media.images!=null && sectionIdx < jsonBizAsyncMedia.media.images.size(); sectionIdx++) {
                // Take only the none-empty tabs
                if(jsonBizAsyncMedia.media.images.get(sectionIdx).items.size()>0)
                    currentbiz.velroRel.tabs.add(new Pair<>(jsonBizAsyncMedia.media.images.get(sectionIdx).type, ""));
            }
        }
        
        // add images to biz media
        if(jsonBizAsyncMedia.media.images!=null) {
            for (int sectionIdx = 0; jsonBizAsyncMedia.media.images!=null && sectionIdx < jsonBizAsyncMedia.media.images.size(); sectionIdx++) {
                // Each item's tab is its section type, matching the tab pair added above, and the
                // type also serves as its name.
                for (int imageIdx = 0; imageIdx < jsonBizAsyncMedia.media.images.get(sectionIdx).items.size(); imageIdx++) {
                    VelroRelItem velroRel = new VelroRelItem();

                    velroRel.thumbnail = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).thumbnail;
                    // Async photos carry their full-size address in source, whereas main-page
                    // images use link.
                    velroRel.source = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).source;
                    velroRel.name = jsonBizAsyncMedia.media.images.get(sectionIdx).type;
                    velroRel.type = jsonBizAsyncMedia.media.images.get(sectionIdx).type;
                    velroRel.tab = jsonBizAsyncMedia.media.images.get(sectionIdx).type;

                    if(jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).photographer!=null) {
                        if(jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).photographer.name!=null)
                            velroRel.photographerName = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).photographer.name;
                        if(jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).photographer.publicid!=null)
                            velroRel.photgrapherID = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).photographer.publicid;
                        if(jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).photographer.link !=null)
                            velroRel.photographerLink = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).photographer.link;
                    }

                    if (jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).texts != null){
                        velroRel.texts = velroRel.new ImageTexts();
                        velroRel.texts.title = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).texts.title;
                        velroRel.texts.description = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).texts.description;
                        velroRel.texts.price = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).texts.price;
                    }

                    if (jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).button != null){
                        velroRel.button = velroRel.new ImageButton();
                        velroRel.button.title = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).button.title;
                        velroRel.button.type = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).button.type;
                        velroRel.button.yetzia = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).button.yetzia;
                        velroRel.button.link = jsonBizAsyncMedia.media.images.get(sectionIdx).items.get(imageIdx).button.link;
                    }

                    currentbiz.velroRel.insertMedia(velroRel);
                }
            }
        }

        return "1";
    }
    
    /**
     * Replaces currentbiz.bizlinks with the links response and returns "503" when nothing was
     * fetched, "504" when parsing yields null, and "1" otherwise. An empty body gives a null
     * result from Gson and so "504", while a body without a bizlinks array still returns "1" with
     * an empty list.
     */
    public String parseBizLinks(String asyncBizLinksUrl) {
        
        String json = NetworkUtils.httpGetString(asyncBizLinksUrl);

        if(json==null) return "503";

        Gson gson = new Gson();

        jsonBizLinks = gson.fromJson(json, jsonRootBizlinks.class);

        if (jsonBizLinks == null) {
            return "504";
        }

        // The list is always recreated, so earlier links are dropped even when the new response
        // holds none.
        currentbiz.bizlinks = new ArrayList<>();

        for (int elemIdx = 0; jsonBizLinks.bizlinks!=null && elemIdx < jsonBizLinks.bizlinks.size(); elemIdx++){

            BizExtraDetail extraDetail = new BizExtraDetail();
            extraDetail.title = jsonBizLinks.bizlinks.get(elemIdx).title;
            extraDetail.link = jsonBizLinks.bizlinks.get(elemIdx).link;
            // Every link is marked external with yetzia "bizlinks", whatever the server sends.
            extraDetail.linkType = "external";
            extraDetail.yetzia = "bizlinks";

            currentbiz.bizlinks.add(extraDetail);
        }

        return "1";
    }
}
