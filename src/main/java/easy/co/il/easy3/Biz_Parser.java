/*
 * Downloads business-page JSON from URLs and turns it into one Biz object for a business detail
 * screen. Each public parse method fetches its argument with AppTools.httpGetString and maps the
 * body with Gson onto the inner classes below. It then copies the result into Currentbiz.
 * parseJson builds a fresh Biz through initBiz, and parseBizAsyncData, parseBizAsyncPhotos,
 * parseBizlinks and parseDiscounts then add to or overwrite fields of that same Biz, so one of the
 * first two must run before them. Each method returns an AppTools status string, and the last
 * deserialized root of each call stays in a public field.
 */
package easy.co.il.easy3;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Besides the status strings, every method's result is its changes to Currentbiz. The inner
 * classes have no custom naming, so each field name must match its JSON key exactly for Gson to
 * fill it.
 */
public class Biz_Parser extends EasyParser {
    private final String LOG_TAG = Biz_Parser.class.getSimpleName();

    /**
     * Shared target of all parse methods. Only initBiz and setCurrentbiz replace it; the other
     * methods assume it is already non-null and write into it.
     */
    private Biz Currentbiz;
    /**
     * Set only when the main response lacks belrodor. It keeps that response's error body so
     * callers can inspect it after Error_Captcha or Error_Parse.
     */
    public JsonError jsonError;
    /**
     * Each of these roots is overwritten by its own parse method on every successful fetch. On a
     * failed fetch the method returns early and the previous root is left in place.
     */
    public JsonRoot jsonRoot;
    public JsonRootAsyncBizData jsonBizAsync;
    public JsonRootAsyncVelroRel jsonBizAsyncMedia;
    public jsonRootBizlinks jsonBizLinks;
    public JsonRootDiscounts jsonDiscounts;
    /**
     * Supplies the app name string given to review pictures, and the application context for the
     * preferences written by parseBizAsyncData.
     */
    private BelroDorActivity activity;

    /**
     * Root of the main response. The single field is matched to the top-level "belrodor" key.
     */
    class JsonRoot {
        BelroDor belrodor;
    }

    /**
     * Root of the async response. It reuses the full BelroDor shape, but parseBizAsyncData reads
     * only fav, openstr, banners, openhours, bdid, top5selected, questions, interactions and
     * tokens. The error and uid fields sit beside belrodor.
     */
    class JsonRootAsyncBizData {
        BelroDor belrodor;
        String error;
        String uid;
    }

    /**
     * Root of the links response, read only by parseBizlinks.
     */
    class jsonRootBizlinks {
        ArrayList<BizLink> bizlinks;
    }

    /**
     * Root of the discounts response, read only by parseDiscounts.
     */
    class JsonRootDiscounts {
        ArrayList<Discount> discounts;
    }

    /**
     * Root of the photo response. Only media.images and each section's items list are read from
     * it.
     */
    class JsonRootAsyncVelroRel {
        Media media;
    }
    /**
     * Business payload shared by the main and async responses. Primitive fields read as false or 0
     * when their key is missing, while the Boolean wrappers stay null and are copied to Biz as
     * null.
     */
    class BelroDor {
        /**
         * Read only by parseBizAsyncData, where it fills Biz.isopen when initBiz left that empty.
         */
        String openstr;  //closed/open copy
        String bizid;
        String bizname;
        String bestsubcat;
        String extracats;
        String mapicon;
        /**
         * Only a true value has an effect: it sets Biz.topFavSelected, and false never clears it.
         */
        boolean top5selected;
        String phone;
        GeoNotification geonotification;
        String pagegeneratetime;
        Boolean dynamicopenhours;
        String bdclientid;
        boolean callrequirelogin = false;
        String fav;
        DirectMessage directmessage;
        String bdid;
        OpenHours openhours;
        int popularity;
        String promotedtext;
        String visitedlastmonth;
        String promotedbanner;
        String promotedbannerlink;
        String sharelink;
        String logo;
        String lastupdated;
        Position position;
        Media media;
        Description description;
        ArrayList<Subcat> features;
        ArrayList<Subcat> family;
        ArrayList<Question> questions;
        ArrayList<Discount> discounts;
        TopFav top5;
        ReviewsSummary reviews;
        boolean promotedbannerlink_openinbrowser = false;
        MyReview myreview;
        ArrayList<UpperButton> upperbuttons;
        ArrayList<DynamicRow> dynamicrows;
        /**
         * Reuses the list item type of BizList_Parser and is assigned straight to Biz.bizAds.
         */
        ArrayList<BizList_Parser.BizItem> banners;
        Interactions interactions;
        Boolean editenabled;
        Boolean bizreliabilitylow;
        boolean bizpermanentlyclosed;
        boolean bizprobablyclosed;
        /**
         * Copied entry by entry into a new HashMap on Biz.tokens.
         */
        Map<String, String> tokens;
    }

    /**
     * Filled only from the async response. Its two flags become bizopenReport and bizcloseReport
     * on Biz.
     */
    class Interactions {
        boolean bizopen = false;
        boolean bizclose = false;
        ArrayList<String> reviewlikes; //reviewids
    }

    /**
     * When items is null, the title alone is used as the open-state text (Biz.isopen).
     */
    class OpenHours {
        String title;
        ArrayList<OpenHoursDay> items;
        Boolean estimated;
    }

    /**
     * Passed to BizOpenHours.addDay one field at a time, in list order.
     */
    class OpenHoursDay {
        String day;
        ArrayList<String> hours;
        Boolean selected;
    }

    /**
     * The coordinates and the precision flag stay strings and are copied to Biz without parsing.
     */
    class Position {
        String address;
        String lat;
        String lng;
        String mapid;
        String pointradius;
        String isprecise;
    }

    class GeoNotification {
        String title;
        String subtitle;
        String action;
        String url;
        int pagetype;
        boolean allowsound;
        int radiusmeters;
        int secondsinlocation;
        String notificationtrigger;
    }

    /**
     * Shared by both responses. The main response fills each section's images list, and the photo
     * response fills its items list.
     */
    class Media {
        String facebookid;
        String googlemapsid;
        String instagramid;
        ArrayList<ImagesSection> images;
        ArrayList<Video> videos;
    }

    /**
     * Mirrors a category link. It is turned into the top-level Subcat class for features and into
     * CatRow rows for family.
     */
    class Subcat {
        String title;
        String link;
        String type;
    }

    /**
     * Each entry becomes a BizExtraDetail with a fixed link type and yetzia in parseBizlinks.
     */
    class BizLink {
        String link;
        String title;
    }

    class MyReview {
        String story;
        int rating;
        String date;
    }

    /**
     * text becomes the title of Biz.description. The optional link supplies that detail's link
     * display, target, yetzia and link type.
     */
    class Description {
        String text;
        LinkItem link;
    }

    class LinkItem {
        String title;
        String link;
        String type;
        String yetzia;
    }

    /**
     * Copied field by field into BizDiscount by parseDiscounts.
     */
    class Discount {
        String title;
        String link;
        String linktitle;
        String discount;
    }

    /**
     * One header button. initBiz copies all of its fields, including token and sendlocation, into
     * a BizExtraDetail.
     */
    class UpperButton {
        String token;
        String title;
        String type;
        String yetzia;
        String link;
        String icon;
        boolean openinbrowser;
        boolean sendlocation = false;
    }

    /**
     * One detail row. display becomes linkDisplay and outofgrid becomes outOfGrid on the
     * BizExtraDetail.
     */
    class DynamicRow {
        String title;
        String type;
        String yetzia;
        String link;
        String icon;
        String display;
        boolean outofgrid;
        boolean openinbrowser = false;
    }

    /**
     * The rating and count totals arrive as strings, and only the two counters are ints. items
     * holds mixed review kinds, which initBiz separates by their type.
     */
    class ReviewsSummary {
        String easyrating;
        String numofreviews;
        String numofcritics;
        String criticsrating;
        int easycounter;
        int webcounter;
        ArrayList<Review> items;
        ArrayList<Tag> tags;
    }

    class Tag {
        String id;
        String name;
        String color;
        int counter;
    }

    /**
     * type is the section label. The main parser copies it only into VelroRelItem.type, while the
     * photo parser uses it for both type and name.
     */
    class ImagesSection {
        String type;
        String title;
        ArrayList<Image> images;
        ArrayList<Image> items;
    }

    /**
     * The main parser takes link as the full-size source. The photo parser reads source instead.
     */
    class Image {
        String thumbnail;
        String source;
        String link; //Source link
        Photographer photographer;
        String legal;
        ImageTexts texts;
        ImageButton button;
    }

    class Video {
        String title;
        String thumbnail;
        String link;
    }

    /**
     * The parsers copy only non-null photographer fields, so a field that stays null leaves the
     * matching VelroRelItem value untouched.
     */
    class Photographer {
        String name = "";
        String link = "";
        String publicid = "";
    }

    class ImageTexts {
        String title;
        String description;
        String price;
    }

    class ImageButton {
        String title;
        String type;
        String yetzia;
        String link;
    }

    /**
     * The activity must be non-null before parseJson meets a review with pictures, or before
     * parseBizAsyncData receives a uid.
     */
    public Biz_Parser(BelroDorActivity _activity) {
        activity =_activity;
    }

    public Biz getCurrentbiz() {
        return Currentbiz;
    }

    /**
     * Lets a caller supply an existing Biz, so the secondary parsers can write into it without a
     * new parseJson call.
     */
    public void setCurrentbiz(Biz currentbiz) {
        Currentbiz = currentbiz;
    }

    /**
     * Although the parameter is named jsonStr, it is a URL, and the variable is then reused for
     * the fetched body. Possible results are DownLoadComplete, Error_Io, Error_Captcha and
     * Error_Parse. Malformed JSON makes Gson throw JsonSyntaxException, which this method does not
     * catch.
     */
    @Override
    public String parseJson(String jsonStr) {
        // Success is assumed and overwritten only on the early error returns.
        String result = AppTools.DownLoadComplete;
        String bizUrl = jsonStr;
        // bizUrl keeps the original address for the trace, because jsonStr now holds the response
        // body.
        jsonStr = AppTools.httpGetString(jsonStr);
        Trace.i(LOG_TAG, "bizUrl:"+bizUrl);
        // A null body means the fetch failed. The method returns before touching jsonRoot or
        // Currentbiz.
        if(jsonStr==null){
            result = AppTools.Error_Io;
            return result;
        }
        //initialize local structure
        Gson gson = new Gson();
        // Gson returns null for an empty body, which the next check handles the same way as a body
        // without belrodor.
        jsonRoot = gson.fromJson(jsonStr, JsonRoot.class);
        // Without belrodor the same body is reparsed as an error object. Only error code "666",
        // compared ignoring case, maps to Error_Captcha. Every other body becomes Error_Parse.
        if(jsonRoot==null ||jsonRoot.belrodor==null){
            jsonError =gson.fromJson(jsonStr, JsonError.class);
            if (jsonError != null && jsonError.error!=null && jsonError.error.code.equalsIgnoreCase("666")) {
                result = AppTools.Error_Captcha;
                return result;
            }
            result = AppTools.Error_Parse;
            return result;
        }
        // Currentbiz is replaced only after a belrodor was found, so a failed call keeps the
        // previous business object.
        initBiz();
        return result;
    }

    /**
     * Builds a fresh Biz from jsonRoot.belrodor. The async, links and discount parsers all write
     * into this object, so they must run only after this method or setCurrentbiz has set
     * Currentbiz.
     */
    private void initBiz() {
        // Every call starts from a new Biz, so reviews, media, rows and buttons from the previous
        // business never carry over. belrodor must contain position, media, description,
        // upperbuttons and dynamicrows, because those are read below without null checks.
        this.Currentbiz = new Biz();
        Currentbiz.bizid = jsonRoot.belrodor.bizid;
        Currentbiz.bizname = jsonRoot.belrodor.bizname;
        Currentbiz.bestSubcat = jsonRoot.belrodor.bestsubcat;
        Currentbiz.positionlat = jsonRoot.belrodor.position.lat;
        Currentbiz.positionlng = jsonRoot.belrodor.position.lng;
        Currentbiz.isPositionPrecise = jsonRoot.belrodor.position.isprecise;
        Currentbiz.logo = jsonRoot.belrodor.logo;
        Currentbiz.mainphone = jsonRoot.belrodor.phone;
        Currentbiz.shareLink = jsonRoot.belrodor.sharelink;
        Currentbiz.dynamicopenhours = jsonRoot.belrodor.dynamicopenhours;
        Currentbiz.editenabled =jsonRoot.belrodor.editenabled;
        Currentbiz.bizreliabilitylow =jsonRoot.belrodor.bizreliabilitylow;
        Currentbiz.bizpermanentlyclosed =jsonRoot.belrodor.bizpermanentlyclosed;
        Currentbiz.bizprobablyclosed = jsonRoot.belrodor.bizprobablyclosed;
        Currentbiz.promotedText = jsonRoot.belrodor.promotedtext;
        Currentbiz.popularity = jsonRoot.belrodor.popularity;
        Currentbiz.visitedlastmonth = jsonRoot.belrodor.visitedlastmonth;
        Currentbiz.directMessage = jsonRoot.belrodor.directmessage;
        Currentbiz.promotedbanner = jsonRoot.belrodor.promotedbanner;
        Currentbiz.promotedbannerlink = jsonRoot.belrodor.promotedbannerlink;
        Currentbiz.promotedbannerlink_openinbrowser = jsonRoot.belrodor.promotedbannerlink_openinbrowser;
        Currentbiz.callrequirelogin = jsonRoot.belrodor.callrequirelogin;
        Currentbiz.topFav = jsonRoot.belrodor.top5;

        // BizReviews is created even when the summary is absent, so Currentbiz.reviews is never
        // null after this method and is simply empty in that case.
        Currentbiz.reviews = new BizReviews();
        if(jsonRoot.belrodor.reviews!=null) {
            Currentbiz.reviews.easyRating = jsonRoot.belrodor.reviews.easyrating;
            Currentbiz.reviews.numOfReviews = jsonRoot.belrodor.reviews.numofreviews;
            Currentbiz.reviews.numOfCritics = jsonRoot.belrodor.reviews.numofcritics;
            Currentbiz.reviews.criticsRating = jsonRoot.belrodor.reviews.criticsrating;
            Currentbiz.reviews.easyCounter = jsonRoot.belrodor.reviews.easycounter;
            Currentbiz.reviews.webCounter = jsonRoot.belrodor.reviews.webcounter;
            if (jsonRoot.belrodor.reviews.items != null) {
                BizReviewEasy bizReviewEasy;
                // The review kind decides which lists get each item. easy goes into easy, all and
                // original; site goes only into site; critic goes into critic, all and original. A
                // peek flag also adds the item to peek and original-peek. For example, [easy with
                // peek, site, critic] gives all = [easy, critic] and peek = [easy]. Unknown types
                // are skipped, and a null type makes the String switch throw NullPointerException.
                for (int reviewsItemsIndex = 0; reviewsItemsIndex < jsonRoot.belrodor.reviews.items.size(); reviewsItemsIndex++) {
                    switch (jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).type) {
                        case "easy":
                            bizReviewEasy = new BizReviewEasy();
                            bizReviewEasy.name = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).name;
                            bizReviewEasy.score = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).score;
                            bizReviewEasy.pic = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pic;
                            bizReviewEasy.date = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).date;
                            bizReviewEasy.text = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).text;
                            bizReviewEasy.type = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).type;
                            bizReviewEasy.link = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).link;
                            bizReviewEasy.numofreviews = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).numofreviews;
                            bizReviewEasy.reviewid = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).reviewid;
                            bizReviewEasy.publicid = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).publicid;
                            bizReviewEasy.numOfLikes = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).numoflikes;
                            bizReviewEasy.badgeIcon = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).badgeicon;
                            bizReviewEasy.badgeText = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).badgetext;
                            bizReviewEasy.badgeLevel = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).badgelevel;
                            bizReviewEasy.topFavCategory = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).top5category;
                            bizReviewEasy.translate = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).translate;
                            // A reply object is always attached. Without a server reply its fields
                            // keep their defaults.
                            bizReviewEasy.reply = new BizReview.BizReviewReply();
                            Review.ReviewReply respond;
                            if(jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).reply!=null){
                                respond = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).reply;
                                bizReviewEasy.reply.name =respond.name;
                                bizReviewEasy.reply.pic =respond.pic;
                                bizReviewEasy.reply.date =respond.date;
                                bizReviewEasy.reply.text =respond.text;
                            }
                            VelroRelItem mediaItem;
                            // The picture list is created only when there is at least one picture.
                            // Otherwise pics keeps the BizReviewEasy default.
                            if (jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pics != null && jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pics.size() > 0) {
                                bizReviewEasy.pics = new ArrayList<>();
                                for (int reviewPicIndex = 0; reviewPicIndex < jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pics.size(); reviewPicIndex++) {
                                    mediaItem = new VelroRelItem();
                                    mediaItem.thumbnail = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pics.get(reviewPicIndex).thumb;
                                    mediaItem.source =  jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pics.get(reviewPicIndex).pic;
                                    // Review pictures credit the reviewer as photographer, using
                                    // the review's publicid, and carry the app name as their name.
                                    mediaItem.photographerName= bizReviewEasy.name;
                                    mediaItem.photgrapherID = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).publicid;
                                    mediaItem.name = activity.getString(R.string.app_name);
                                    bizReviewEasy.pics.add(mediaItem);
                                }
                            }
                            Currentbiz.reviews.addReviewEasy(bizReviewEasy);
                            Currentbiz.reviews.addReviewAll(bizReviewEasy);
                            Currentbiz.reviews.addReviewOriginal(bizReviewEasy);
                            if (jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).peek) {
                                Currentbiz.reviews.addReviewPeek(bizReviewEasy);
                                Currentbiz.reviews.addReviewOriginalPeek(bizReviewEasy);
                            }
                            break;
                        case "site":
                            BizReviewSite bizReviewSite = new BizReviewSite();
                            bizReviewSite.name = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).name;//Site name
                            bizReviewSite.score = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).score;
                            bizReviewSite.pic = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pic;//Top site pic
                            bizReviewSite.date = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).date;
                            bizReviewSite.count = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).count;
                            bizReviewSite.text = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).text;
                            bizReviewSite.type = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).type;
                            bizReviewSite.link = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).link;
                            Currentbiz.reviews.addReviewSite(bizReviewSite);
                            if (jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).peek) {
                                Currentbiz.reviews.addReviewPeek(bizReviewSite);
                                Currentbiz.reviews.addReviewOriginalPeek(bizReviewSite);
                            }
                            break;
                        case "critic":
                            BizReviewCritic bizReviewCritic = new BizReviewCritic();
                            bizReviewCritic.name = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).name;
                            bizReviewCritic.score = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).score;
                            bizReviewCritic.pic = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).pic;
                            bizReviewCritic.date = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).date;
                            bizReviewCritic.text = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).text;
                            bizReviewCritic.type = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).type;
                            bizReviewCritic.link = jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).link;
                            Currentbiz.reviews.addReviewCritic(bizReviewCritic);
                            Currentbiz.reviews.addReviewAll(bizReviewCritic);
                            Currentbiz.reviews.addReviewOriginal(bizReviewCritic);
                            if (jsonRoot.belrodor.reviews.items.get(reviewsItemsIndex).peek) {
                                Currentbiz.reviews.addReviewPeek(bizReviewCritic);
                                Currentbiz.reviews.addReviewOriginalPeek(bizReviewCritic);
                            }
                            break;
                    }
                }
            }
        }
        Currentbiz.lastupdated = jsonRoot.belrodor.lastupdated;
        //Media -> save Facebook id
        Currentbiz.velroRel = new VelroRel();
        Currentbiz.velroRel.facebookID = jsonRoot.belrodor.media.facebookid;
        Currentbiz.velroRel.instagramID = jsonRoot.belrodor.media.instagramid;
        Currentbiz.velroRel.googlemapsID = jsonRoot.belrodor.media.googlemapsid;
        // Images
        VelroRelItem mediaItem;
        // Main-page images take link as the source and legal as the name. The async photo parser
        // uses source and the section type instead. Photographer fields are copied only when
        // non-null, so an absent value keeps the VelroRelItem default.
        for (int imagesSectionIndex = 0; jsonRoot.belrodor.media.images != null && imagesSectionIndex < jsonRoot.belrodor.media.images.size(); imagesSectionIndex++) {
            // Each section in the main response must carry an images list, because size() is
            // called on it directly.
            for (int imagesIndex = 0; imagesIndex < jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.size(); imagesIndex++) {
                mediaItem = new VelroRelItem();
                mediaItem.type = jsonRoot.belrodor.media.images.get(imagesSectionIndex).type;
                mediaItem.thumbnail = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).thumbnail;
                mediaItem.source =  jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).link;
                mediaItem.name = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).legal;
                if(jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).photographer!=null) {
                    if(jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).photographer.name!=null)
                    mediaItem.photographerName = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).photographer.name;
                    if(jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).photographer.publicid!=null)
                    mediaItem.photgrapherID = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).photographer.publicid;
                    if(jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).photographer.link!=null)
                    mediaItem.photographerLink = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).photographer.link;
                }
                if(jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).texts!=null) {
                    // ImageTexts and ImageButton are inner classes of VelroRelItem, so they are
                    // created through the item instance with the qualified new.
                    mediaItem.texts = mediaItem.new ImageTexts();
                    mediaItem.texts.title = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).texts.title;
                    mediaItem.texts.description = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).texts.description;
                    mediaItem.texts.price = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).texts.price;
                }
                if(jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).button!=null) {
                    mediaItem.button =  mediaItem.new ImageButton();
                    mediaItem.button.title = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).button.title;
                    mediaItem.button.type = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).button.type;
                    mediaItem.button.yetzia = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).button.yetzia;
                    mediaItem.button.link = jsonRoot.belrodor.media.images.get(imagesSectionIndex).images.get(imagesIndex).button.link;
                }
                Currentbiz.velroRel.insertMedia(mediaItem);
            }
        }
        //Videos
        for (int videosIndex = 0; jsonRoot.belrodor.media.videos != null && videosIndex < jsonRoot.belrodor.media.videos.size(); videosIndex++) {
            // Videos skip insertMedia. Each one is typed VelroRel.VIDEO, named by its title and
            // added straight to the videos list.
            mediaItem = new VelroRelItem();
            // Videos get no photographer, texts or button fields.
            mediaItem.name =jsonRoot.belrodor.media.videos.get(videosIndex).title;
            mediaItem.type = VelroRel.VIDEO;
            mediaItem.thumbnail = jsonRoot.belrodor.media.videos.get(videosIndex).thumbnail;
            mediaItem.source = jsonRoot.belrodor.media.videos.get(videosIndex).link;
            Currentbiz.velroRel.videos.add(mediaItem);
        }

        // The address comes from the same position object read at the start of this method.
        Currentbiz.address = jsonRoot.belrodor.position.address;

        //Open Hours
        if (jsonRoot.belrodor.openhours != null) {
            // A missing openhours leaves Biz.openHours and Biz.isopen at their defaults, so
            // parseBizAsyncData can fill isopen from openstr.
            Currentbiz.openHours = new BizOpenHours(jsonRoot.belrodor.openhours.title, jsonRoot.belrodor.openhours.estimated);
            if(jsonRoot.belrodor.openhours.items!=null){
                for (int i = 0; i < jsonRoot.belrodor.openhours.items.size(); i++) {
                    Currentbiz.openHours.addDay(jsonRoot.belrodor.openhours.items.get(i).day, jsonRoot.belrodor.openhours.items.get(i).hours, jsonRoot.belrodor.openhours.items.get(i).selected);
                }
            } else {
                Currentbiz.isopen = jsonRoot.belrodor.openhours.title;
            }
        }

        //Description
        if(!"".equals(jsonRoot.belrodor.description.text)){
            // The check compares with "" only, so a null text still creates a description with a
            // null title. Only an exactly empty text skips it.
            Currentbiz.description = new BizExtraDetail();
            Currentbiz.description.title = jsonRoot.belrodor.description.text;
            if(jsonRoot.belrodor.description.link!=null) { 
                Currentbiz.description.linkDisplay = jsonRoot.belrodor.description.link.title;
                Currentbiz.description.link = jsonRoot.belrodor.description.link.link;
                Currentbiz.description.yetzia = jsonRoot.belrodor.description.link.yetzia;
                Currentbiz.description.linkType = jsonRoot.belrodor.description.link.type;
            }
        }
        Currentbiz.extracats =  jsonRoot.belrodor.extracats;
        //Features
        ArrayList<Subcat> tempFeatures = jsonRoot.belrodor.features;
        // A missing features key leaves Biz.features unset, while an empty array gives an empty
        // list.
        if(tempFeatures!=null) {
            Currentbiz.features = new ArrayList<>();
            for (int i = 0; i < tempFeatures.size(); i++) {
                // The fully qualified name is needed because the inner Subcat class shadows the
                // top-level Subcat inside this class.
                easy.co.il.easy3.Subcat temp = new easy.co.il.easy3.Subcat();
                temp.link = jsonRoot.belrodor.features.get(i).link;
                temp.title = jsonRoot.belrodor.features.get(i).title;
                temp.type = jsonRoot.belrodor.features.get(i).type;
                Currentbiz.features.add(temp);
            }
        }
        //Family
        if (jsonRoot.belrodor.family!=null) {
            // The container is created whenever family is present, even if no entry ends up as a
            // row.
            ArrayList<Subcat> tempSubcats = jsonRoot.belrodor.family;
            Currentbiz.familySubcats = new BizListRowCatsContainer("",false, R.drawable.rounded_corners_belrodor_details_button, R.color.white);
            //Fill Familie links
            for (int i = 0; i < tempSubcats.size(); i++) {
                // Only "bizlist" and "belrodor" entries become rows. bizlist rows use the category
                // row type, belrodor rows keep the literal type, and any other type is dropped.
                if (tempSubcats.get(i).type.equals(new String("bizlist")))
                {
                    // equals on new String compares content, so this is the same as
                    // equals("bizlist"). A null type throws NullPointerException here.
                    CatRow t = new CatRow (tempSubcats.get(i).title);
                    t.setUrl(tempSubcats.get(i).link);
                    t.setType(CatRow.ROW_TYPE_CAT);
                    // addLast keeps the server order. For example, types [bizlist, other,
                    // belrodor] give two rows: a ROW_TYPE_CAT row, then a "belrodor" row.
                    Currentbiz.familySubcats.listCats.addLast(new BizListRowCat (BizListRow.ROW_TYPE_CAT, t));
                }
                if (tempSubcats.get(i).type.equals(new String("belrodor")))
                {
                    CatRow t = new CatRow (tempSubcats.get(i).title);
                    t.setUrl(tempSubcats.get(i).link);
                    t.setType("belrodor");
                    Currentbiz.familySubcats.listCats.addLast(new BizListRowCat ("belrodor", t));
                }
            }
        }
        // The button list is always replaced, holding one BizExtraDetail per button in response
        // order.
        Currentbiz.extraDetailsUpperButtons = new ArrayList<BizExtraDetail>();
        BizExtraDetail bizExtraDetails;
        for (int upperbuttonsIndex = 0; upperbuttonsIndex < jsonRoot.belrodor.upperbuttons.size(); upperbuttonsIndex++) {
            bizExtraDetails = new BizExtraDetail();
            bizExtraDetails.title = jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).title;
            bizExtraDetails.linkType= jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).type;
            bizExtraDetails.yetzia= jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).yetzia;
            bizExtraDetails.link= jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).link;
            bizExtraDetails.iconURL = jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).icon;
            bizExtraDetails.openinbrowser = jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).openinbrowser;
            bizExtraDetails.sendLocation = jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).sendlocation;
            bizExtraDetails.token =  jsonRoot.belrodor.upperbuttons.get(upperbuttonsIndex).token;
            Currentbiz.extraDetailsUpperButtons.add(bizExtraDetails);
        }
        // Dynamic rows are copied the same way, but with display and outofgrid, and without token
        // or sendlocation.
        Currentbiz.extraDetailsRows = new ArrayList<>();
        for (int i = 0; i < jsonRoot.belrodor.dynamicrows.size(); i++) {
            bizExtraDetails = new BizExtraDetail();
            bizExtraDetails.title = jsonRoot.belrodor.dynamicrows.get(i).title;
            bizExtraDetails.linkType= jsonRoot.belrodor.dynamicrows.get(i).type;
            bizExtraDetails.yetzia= jsonRoot.belrodor.dynamicrows.get(i).yetzia;
            bizExtraDetails.link= jsonRoot.belrodor.dynamicrows.get(i).link;
            bizExtraDetails.iconURL = jsonRoot.belrodor.dynamicrows.get(i).icon;
            bizExtraDetails.linkDisplay = jsonRoot.belrodor.dynamicrows.get(i).display;
            bizExtraDetails.outOfGrid = jsonRoot.belrodor.dynamicrows.get(i).outofgrid;
            bizExtraDetails.openinbrowser = jsonRoot.belrodor.dynamicrows.get(i).openinbrowser;
            Currentbiz.extraDetailsRows.add(bizExtraDetails);
        }
        Currentbiz.pagegeneratetime = jsonRoot.belrodor.pagegeneratetime;
        Currentbiz.bdclientid = jsonRoot.belrodor.bdclientid;
    }

    /**
     * Unlike parseJson, a failed fetch here returns DownLoadComplete. Error_Authentication is the
     * only error it can return. Currentbiz must already be set, because every stored field goes
     * into it.
     */
    public String parseBizAsyncData (String jsonStr)
    {
        String result = AppTools.DownLoadComplete;
        // The argument is a URL and is replaced by the fetched body.
        jsonStr =AppTools.httpGetString(jsonStr);
        if(jsonStr==null){
            return result;
        }
        //initialize local structure
        Gson gson = new Gson();
        jsonBizAsync = gson.fromJson(jsonStr, JsonRootAsyncBizData.class);
        // Nothing is stored, not even the uid, unless the response carries belrodor.
        if(jsonBizAsync!=null && jsonBizAsync.belrodor !=null){
            if (jsonBizAsync.uid != null) {
                SharedPreferences pref = activity.getApplicationContext().getSharedPreferences("easy_prefs_file", 0); // 0 - for private mode
                SharedPreferences.Editor editor = pref.edit();
                // login_uid is always overwritten with the received uid. default_uid is written
                // only when the user is not logged in.
                editor.putString("login_uid", jsonBizAsync.uid); //Save user uid
                EasyLoginManager easyLoginManager = EasyLoginManager.getInstance();
                // Edits made through editor are not visible to reads of pref until commit, which
                // comes after this login check.
                boolean isLoggedInValue = easyLoginManager.isLoggedIn(activity.getApplicationContext());
                if (!isLoggedInValue) {
                    editor.putString("default_uid", jsonBizAsync.uid); //Not logged in: also keep the uid as the default one
                }
                // commit writes the preferences synchronously on the calling thread.
                editor.commit();
            }
            // A missing fav keeps the earlier favourite state instead of clearing it.
            if (jsonBizAsync.belrodor.fav!=null) Currentbiz.isFavorite = jsonBizAsync.belrodor.fav;
            // openstr is only a fallback, and the openhours block below can still replace isopen.
            // For example, with no openhours in the main response, openstr "X" and async openhours
            // titled "T" with no items, isopen ends as "T".
            if (Currentbiz.isopen == null) Currentbiz.isopen = jsonBizAsync.belrodor.openstr;
            if (jsonBizAsync.belrodor.banners!=null)Currentbiz.bizAds = jsonBizAsync.belrodor.banners;
            if ( jsonBizAsync.belrodor.openhours!=null) { //Overwrite open hours
                // Any open hours from initBiz are discarded and rebuilt from this response.
                Currentbiz.openHours = new BizOpenHours(jsonBizAsync.belrodor.openhours.title, jsonBizAsync.belrodor.openhours.estimated);
                if(jsonBizAsync.belrodor.openhours.items!=null){
                    for (int i = 0; i < jsonBizAsync.belrodor.openhours.items.size(); i++) {
                        Currentbiz.openHours.addDay(jsonBizAsync.belrodor.openhours.items.get(i).day, jsonBizAsync.belrodor.openhours.items.get(i).hours, jsonBizAsync.belrodor.openhours.items.get(i).selected);
                    }
                } else {
                    Currentbiz.isopen = jsonBizAsync.belrodor.openhours.title;
                }
            }
            if (jsonBizAsync.belrodor.bdid!=null) {
                Currentbiz.bdid = jsonBizAsync.belrodor.bdid;
            }
            // A false value leaves topFavSelected as it was, so once set it stays true for this
            // Biz.
            if (jsonBizAsync.belrodor.top5selected) {
                Currentbiz.topFavSelected = true;
            }
            if (jsonBizAsync.belrodor.questions!=null) {
                // The three question lists are reset only when the response carries questions.
                // Otherwise earlier lists stay.
                Currentbiz.onPhoneQuestions = new ArrayList();
                Currentbiz.onActionQuestions = new ArrayList();
                Currentbiz.onDemandQuestions = new ArrayList();
                // The loop runs from the last question to the first, so each list holds questions
                // in reverse response order. For example, [q1 onphone, q2 onaction, q3 ondemand]
                // gives onDemand = [q3, q2], onAction = [q2] and onPhone = [q1].
                for(int questionIndex = jsonBizAsync.belrodor.questions.size()-1; questionIndex >= 0; questionIndex--)
                    switch (jsonBizAsync.belrodor.questions.get(questionIndex).trigger){
                        case "onphone":
                            Currentbiz.onPhoneQuestions.add(jsonBizAsync.belrodor.questions.get(questionIndex)); //onphone
                            break;
                        case "onaction":
                            Currentbiz.onActionQuestions.add(jsonBizAsync.belrodor.questions.get(questionIndex)); //onaction
                            Currentbiz.onDemandQuestions.add(jsonBizAsync.belrodor.questions.get(questionIndex)); //onaction questions are also available on demand
                            break;
                        case "ondemand":
                            Currentbiz.onDemandQuestions.add(jsonBizAsync.belrodor.questions.get(questionIndex)); //ondemand
                            break;
                }
            }
            if(jsonBizAsync.belrodor.interactions!=null){
                Currentbiz.bizopenReport = jsonBizAsync.belrodor.interactions.bizopen;
                Currentbiz.bizcloseReport = jsonBizAsync.belrodor.interactions.bizclose;
                // The parsed list is assigned as it is, so it may be null when the key was absent.
                Currentbiz.reviewLikes = jsonBizAsync.belrodor.interactions.reviewlikes;
            }

            if(jsonBizAsync.belrodor.tokens!=null){
                // Earlier tokens are replaced by a new map that holds only this response's
                // entries.
                Currentbiz.tokens = new  HashMap<>();
                for(Map.Entry<String, String> entry : jsonBizAsync.belrodor.tokens.entrySet()) {
                    Currentbiz.tokens.put(entry.getKey(), entry.getValue());
                }
            }

            // The WRONG_UID error is checked only inside the belrodor branch. A response without
            // belrodor returns DownLoadComplete whatever its error says.
            if (jsonBizAsync.error != null && jsonBizAsync.error.equalsIgnoreCase(AppTools.WRONG_UID)) {
                // The belrodor fields above are stored before this check, so an authentication
                // error still leaves them applied to Currentbiz.
                result =AppTools.Error_Authentication;
            }
        }
        return result;
    }
    /**
     * Returns DownLoadComplete in every case, including a failed fetch or a response without
     * media. Items are appended to the velroRel created by initBiz through insertMedia.
     */
    public String parseBizAsyncPhotos(String jsonStr) {
        String result = AppTools.DownLoadComplete;
        jsonStr =AppTools.httpGetString(jsonStr);
        if(jsonStr==null){
            return result;
        }
        //initialize local structure
        Gson gson = new Gson();
        // An empty body gives null from Gson, which the next check turns into a no-op.
        jsonBizAsyncMedia = gson.fromJson(jsonStr, JsonRootAsyncVelroRel.class);
        if( jsonBizAsyncMedia !=null && jsonBizAsyncMedia.media !=null) {
            // Images
            VelroRelItem temp;
            for (int imagesSectionIndex = 0; jsonBizAsyncMedia.media.images != null && imagesSectionIndex < jsonBizAsyncMedia.media.images.size(); imagesSectionIndex++) {
                // Every section in the photo response must carry an items list, because size() is
                // called on it without a check.
                for (int imagesIndex = 0; imagesIndex < jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.size(); imagesIndex++) {

                    temp = new VelroRelItem();
                    temp.thumbnail = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).thumbnail;
                    temp.source = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).source;
                    // The section type serves as both name and type for each photo, unlike the
                    // main-page images.
                    temp.name = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).type;
                    temp.type = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).type;
                    if (jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).photographer != null) {
                        if (jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).photographer.name != null)
                            temp.photographerName = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).photographer.name;
                        if (jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).photographer.publicid != null)
                            temp.photgrapherID = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).photographer.publicid;
                        if (jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).photographer.link != null)
                            temp.photographerLink = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).photographer.link;
                    }
                    if (jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).texts != null) {
                        temp.texts = temp.new ImageTexts();
                        temp.texts.title = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).texts.title;
                        temp.texts.description = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).texts.description;
                        temp.texts.price = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).texts.price;
                    }
                    if (jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).button != null) {
                        temp.button = temp.new ImageButton();
                        temp.button.title = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).button.title;
                        temp.button.type = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).button.type;
                        temp.button.yetzia = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).button.yetzia;
                        temp.button.link = jsonBizAsyncMedia.media.images.get(imagesSectionIndex).items.get(imagesIndex).button.link;
                    }
                    // Items are appended to the existing velroRel, so calling this twice hands
                    // each photo to insertMedia twice.
                    Currentbiz.velroRel.insertMedia(temp);
                }
            }
        }
        return result;
    }
    /**
     * Returns Error_Io when the fetch fails and Error_Parse when Gson yields null. Otherwise
     * Biz.bizlinks is always replaced, and becomes an empty list when the response has no bizlinks
     * key.
     */
    public String parseBizlinks (String jsonStr){
        String result = AppTools.DownLoadComplete;
        jsonStr =AppTools.httpGetString(jsonStr);
        if(jsonStr==null){
            result = AppTools.Error_Io;
            return result;
        }
        //initialize local structure
        Gson gson = new Gson();
        jsonBizLinks = gson.fromJson(jsonStr, jsonRootBizlinks.class);
        if(jsonBizLinks==null){
            result = AppTools.Error_Parse;
            return result;
        }
        Currentbiz.bizlinks = new ArrayList<>();
        BizExtraDetail newLink;
        for (int i =0; jsonBizLinks.bizlinks!=null &&i < jsonBizLinks.bizlinks.size(); i++){
            newLink = new BizExtraDetail();
            newLink.title = jsonBizLinks.bizlinks.get(i).title;
            newLink.link = jsonBizLinks.bizlinks.get(i).link;
            // Every link gets the fixed link type "external" and the yetzia "bizlinks", whatever
            // the server sent.
            newLink.linkType = "external";
            newLink.yetzia ="bizlinks";
            Currentbiz.bizlinks.add(newLink);
        }
        return result;
    }
    /**
     * Uses the same Error_Io and Error_Parse rules as parseBizlinks. The difference is that
     * Biz.discounts is replaced only when the discounts key is present, so a response without it
     * keeps the earlier list.
     */
    public String parseDiscounts (String jsonStr){
        String result = AppTools.DownLoadComplete;
        jsonStr =AppTools.httpGetString(jsonStr);
        if(jsonStr==null){
            result = AppTools.Error_Io;
            return result;
        }
        //initialize local structure
        Gson gson = new Gson();
        jsonDiscounts = gson.fromJson(jsonStr, JsonRootDiscounts.class);
        if(jsonDiscounts==null){
            result = AppTools.Error_Parse;
            return result;
        }
        if(jsonDiscounts.discounts!=null) {
            Currentbiz.discounts = new ArrayList<>();
            BizDiscount newDiscount;
            // Discounts keep the server order, one BizDiscount per entry.
            for (int i = 0; i < jsonDiscounts.discounts.size(); i++) {
                newDiscount = new BizDiscount();
                newDiscount.title = jsonDiscounts.discounts.get(i).title;
                newDiscount.link = jsonDiscounts.discounts.get(i).link;
                newDiscount.linktitle = jsonDiscounts.discounts.get(i).linktitle;
                newDiscount.discount = jsonDiscounts.discounts.get(i).discount;
                Currentbiz.discounts.add(newDiscount);
            }
        }
        return result;
    }
}
