/*
 * Downloads business-list JSON with AppTools.httpGetString, parses it with Gson into the nested
 * Json* classes, and turns each list entry into a BizRow on the static BizList. parseJson only
 * parses the response into jsonRoot and checks it. parseJsonBizList also calls initBizList, which
 * starts a new list on page 0 and appends to it on later pages. Both methods return an AppTools
 * status string: complete, IO error, parse error, or captcha when the error payload's code is 666.
 * Because bzl is static, every parser instance and getBizList share the list built by the most
 * recent calls.
 */
package easy.co.il.easy3;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;

public final class BizList_Parser extends EasyParser {
    private static final String LOG_TAG = BizList_Parser.class.getSimpleName();
    /**
     * This field is shared by all instances, so a page-0 parse in any instance replaces the list
     * that earlier callers received from getBizList.
     */
    static BizList bzl;
    static boolean redirect;
    static String redirectUrl;
    static String redirectLinkType;


    /**
     * This is filled only when the main parse produced no bizlist.
     */
    public JsonError jsonError;

    public JsonRoot jsonRoot;
    public JsonRootList jsonRootList;

    BizList_Parser(){

    }

    static BizList getBizList() {
        return bzl;
    }

    /**
     * The body is parsed into jsonRoot and checked, but no BizRow is built and bzl is left
     * untouched.
     */
    public String parseJson(String urlToGet) {
        String urlContent=AppTools.DownLoadComplete;

        String result = AppTools.httpGetString(urlToGet);
        Trace.i(LOG_TAG,"parseJson - url:"+ urlToGet);

        // A null download is reported as an IO error, and parsing is skipped.
        if (result==null){
            urlContent=AppTools.Error_Io;
            return urlContent;
        }

        Gson gson = new Gson();
        jsonRoot=gson.fromJson(result,JsonRoot.class);
        // A body that parses but has no bizlist is parsed again as the error shape. A captcha code
        // returns at once; anything else falls through to a parse error.
        if ((jsonRoot==null) || (jsonRoot.bizlist==null)){
            //Fehler API : possible error
            jsonError = gson.fromJson(result,JsonError.class);

            if((jsonError!=null) && (jsonError.error!=null)){
                // The code string is compared case-insensitively against "666".
                if(jsonError.error.code.equalsIgnoreCase("666")){
                    return AppTools.Error_Captcha;
                }
            }
            urlContent=AppTools.Error_Parse;
        }

        return urlContent;
    }

    /**
     * The page number goes to initBizList: 0 starts a fresh list, and any other value appends to
     * the current one.
     */
    public String parseJsonBizList(String urlToGet, int page) {
        String urlContent=AppTools.DownLoadComplete;

        String result = AppTools.httpGetString(urlToGet);

        if (result==null){
            Trace.i(LOG_TAG,"parseJsonBizList");
            urlContent=AppTools.Error_Io;
            return urlContent;
        }

        Gson gson = new Gson();
        JsonReader reader = new JsonReader(new StringReader(result));
        // The reader is set lenient before Gson reads from it, so relaxed JSON syntax is accepted
        // here.
        reader.setLenient(true);
        jsonRootList = gson.fromJson(reader,JsonRootList.class);
        if ((jsonRootList==null) || (jsonRootList.bizlist==null)){
            //Fehler
            jsonError = gson.fromJson(result,JsonError.class);
            if((jsonError!=null) && (jsonError.error!=null)){
                if(jsonError.error.code.equalsIgnoreCase("666")){
                    return AppTools.Error_Captcha;
                }
            }
            urlContent=AppTools.Error_Parse;
            return urlContent;
        }

        // This is reached only with a non-null bizlist, which initBizList dereferences on every
        // field it reads.
        initBizList(page);

        return urlContent;
    }

    /**
     * Page 0 replaces bzl with a new list. Any other page appends to the existing one, so page 0
     * must have run first or bzl is null.
     */
    public void initBizList(int page) {

        // Only page 0 records the first page's size, so later pages never change that value.
        if (page==0) {//new list
            bzl = new BizList();
            //update first page length
            if (jsonRootList.bizlist.list != null)
                bzl.setFirstPageListSize(jsonRootList.bizlist.list.size());
        }

        // These header values are overwritten by every page, so after paging they reflect the
        // latest page received.
        bzl.setCounter(jsonRootList.bizlist.countbiz);
        bzl.setHasnextpage(jsonRootList.bizlist.nextpage);
        bzl.setShareLink(jsonRootList.bizlist.sharelink);
            // A missing fav gives a null Boolean, and String.valueOf turns it into the text
            // "null".
            bzl.setIsFavorite( String.valueOf(jsonRootList.bizlist.fav));




        // Insert Elements to list
        for (int curBiz=0; (jsonRootList.bizlist.list!=null) && (curBiz < jsonRootList.bizlist.list.size()); curBiz++) {
            BizRow br = new BizRow();
            br.setEasyUrl(jsonRootList.bizlist.list.get(curBiz).url);
            br.setId(jsonRootList.bizlist.list.get(curBiz).id);
            br.setLabel(jsonRootList.bizlist.list.get(curBiz).bizname);
            br.setLogo(jsonRootList.bizlist.list.get(curBiz).logo);
            br.setLat(jsonRootList.bizlist.list.get(curBiz).lat);
            br.setLng(jsonRootList.bizlist.list.get(curBiz).lng);
            br.setPhone(jsonRootList.bizlist.list.get(curBiz).phone);
            br.setAddress(jsonRootList.bizlist.list.get(curBiz).address);
            br.setBestSubCat(jsonRootList.bizlist.list.get(curBiz).bestsubcat);
            br.setBizRating(jsonRootList.bizlist.list.get(curBiz).easyrating);
            br.setNumOfReviews(jsonRootList.bizlist.list.get(curBiz).numofreviews);
            // The public link field gets the same URL that setEasyUrl received.
            br.link = jsonRootList.bizlist.list.get(curBiz).url;
            br.setrankingtxt(jsonRootList.bizlist.list.get(curBiz).rankingtxt);
            br.setOpenhours(jsonRootList.bizlist.list.get(curBiz).openhours);
            br.setDistance(jsonRootList.bizlist.list.get(curBiz).distance);
            br.snippet = jsonRootList.bizlist.list.get(curBiz).snippet;
            br.linkType = jsonRootList.bizlist.list.get(curBiz).linktype;
            br.place = jsonRootList.bizlist.list.get(curBiz).place;
            br.eventaddress=jsonRootList.bizlist.list.get(curBiz).eventaddress;
            br.day=jsonRootList.bizlist.list.get(curBiz).day;
            br.month=jsonRootList.bizlist.list.get(curBiz).month;
            br.time=jsonRootList.bizlist.list.get(curBiz).time;
            br.dayofweek=jsonRootList.bizlist.list.get(curBiz).dayofweek;
            br.price=jsonRootList.bizlist.list.get(curBiz).price;
            br.dateSeparatorTxt=jsonRootList.bizlist.list.get(curBiz).dateseparatortxt;

            // When moreevents is absent, the row's more-events text and link are left as BizRow
            // sets them.
            if(jsonRootList.bizlist.list.get(curBiz).moreevents!=null) {
                br.moreEventsText = jsonRootList.bizlist.list.get(curBiz).moreevents.text;
                br.moreEventsLink = jsonRootList.bizlist.list.get(curBiz).moreevents.link;
            }

            // The actions list is created on the first action only, so a row with a missing or
            // empty actions array keeps whatever br.actions already held.
            for (int curAction=0; (jsonRootList.bizlist.list.get(curBiz).actions!=null) && (curAction < jsonRootList.bizlist.list.get(curBiz).actions.size()); curAction++) {
                if(br.actions==null)
                    br.actions=new ArrayList<>();

                BizExtraDetail action=new BizExtraDetail();
                action.title=jsonRootList.bizlist.list.get(curBiz).actions.get(curAction).title;
                action.rowType=jsonRootList.bizlist.list.get(curBiz).actions.get(curAction).type;
                action.yetzia=jsonRootList.bizlist.list.get(curBiz).actions.get(curAction).yetzia;
                action.openinbrowser=jsonRootList.bizlist.list.get(curBiz).actions.get(curAction).openinbrowser;
                action.link=jsonRootList.bizlist.list.get(curBiz).actions.get(curAction).link;

                br.actions.add(action);
            }

            // Flexible attributes - title, icon
            for (int curProp = 0; (jsonRootList.bizlist.list.get(curBiz).prop !=null) && (curProp < jsonRootList.bizlist.list.get(curBiz).prop.size()); curProp++) {
                // Each prop title and icon pair is added through insertProp in JSON order.
                br.insertProp(jsonRootList.bizlist.list.get(curBiz).prop.get(curProp).title,
                        jsonRootList.bizlist.list.get(curBiz).prop.get(curProp).icon);
            }

            if (jsonRootList.bizlist.list.get(curBiz).bannerpromo !=null) {

                br.insertBannerPromo(jsonRootList.bizlist.list.get(curBiz).bannerpromo.title,
                        jsonRootList.bizlist.list.get(curBiz).bannerpromo.icon);

                br.getBannerPromo().adtitle = jsonRootList.bizlist.list.get(curBiz).bannerpromo.adtitle;
                // hasAdv flips to true on the first advertised row and is not reset here, so once
                // set it stays true for the rest of the list; only a page-0 parse, which creates a
                // new BizList, starts it over.
                if(!bzl.hasAdv && jsonRootList.bizlist.list.get(curBiz).bannerpromo.advertise) {
                    bzl.hasAdv = true;
                }
                br.isAdv= jsonRootList.bizlist.list.get(curBiz).bannerpromo.advertise;
                // Advertised rows are marked promoted, and non-advertised rows are left as they
                // were.
                if(br.isAdv)
                    br.setIsPromoted(true);

                br.getBannerPromo().promoType = jsonRootList.bizlist.list.get(curBiz).bannerpromo.promotype;
            }

            bzl.addBizRow(br); //add to biz list
            // The index counts across all pages: with 20 rows from page 0, the second row of page
            // 1 gets index 21.
            br.setListIdx(bzl.getBizRows().size()-1); //after row added to list, so always positive
        }
    }

    /**
     * These nested classes are Gson targets, and each field name matches a JSON key of the server
     * response.
     */
    class BannerPromo{
        String promotype;
        String title;
        String icon;
        boolean advertise=false;
        String adtitle;
    }

    class MoreEvents{
        String link;
        String text;
    }

    class PropItem{
        String title;
        String icon;
    }

    class Action{
        String title;
        String link;
        boolean openinbrowser;
        String yetzia;
        String type;
    }

    class FilterItem{
        String type;
        String title;
        String link;
    }
    class ListBanner{
        String title;
        String icon;
        String type;
        String text;
        String buttontext;
        String link;
        String style;
        String titleimage;
        String yetzia;
        boolean openinbrowser;
    }

    /**
     * countbiz and nextpage arrive as strings and are passed unchanged to the BizList setters in
     * initBizList.
     */
    class JsonBizList{
        String searchedkeyword;
        String catid;
        String title;
        String bdid;
        String countbiz ;
        String nextpage ;
        Boolean isfavorites;
        Boolean ishistory;
        String icon;
        String sharetitle;
        String sharelink;
        int showsubcats=1;
        ArrayList<Cat> subcats;
        ArrayList<FilterItem> filters;
        ListBanner listbanner;
        ArrayList<BizItem> list;
        boolean cathasicons=false;
        String jsonlistparams;
        String timestamp;

        Boolean fav;
    }

    /**
     * One business or event entry of the list, and the source of every BizRow field that
     * initBizList sets.
     */
    class BizItem{
        String id;
        String bizname;
        String lat;
        String lng;
        String address;
        String phone;
        String easyrating;
        String numofreviews;
        String openhours;
        String logo;
        String url;
        String snippet;
        String linktype;

        String rankingtxt;
        String bestsubcat;
        ArrayList<PropItem> prop;
        String distance;
        BannerPromo bannerpromo;

        String place;

        String mapicon;
        String pointradius;
        String angle;

        String day;
        String month;
        String time;
        String dayofweek;
        String eventaddress;
        String price;
        String moretext;
        String morelink;

        String dateseparatortxt;
        MoreEvents moreevents;

        ArrayList<Action> actions;
    }

    class JsonRoot{
        JsonBizList bizlist;
    }

    /**
     * This has the same shape as JsonRoot; parseJsonBizList fills this one and parseJson fills
     * JsonRoot.
     */
    class JsonRootList{
        JsonBizList bizlist;
    }

}
