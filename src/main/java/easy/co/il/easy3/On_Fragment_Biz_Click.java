/*
 * Contract for a host that handles taps on a business page. A generic onClick receives a type key
 * together with a link and a yetzia value. The remaining methods are the concrete actions the host
 * exposes, such as calling, opening URLs, sharing, showing sub-fragments, editing and managing
 * favorites.
 */
package easy.co.il.easy3;

/**
 * interface for all clicks on biz page, fragment override
 *
 */
public interface On_Fragment_Biz_Click {
    /**
     * These are the string keys that can arrive as the type argument of onClick. Some values
     * differ from their constant names; for example, TYPE_sharelink is "share" and
     * TYPE_readreviews is "reviews".
     */
    String TYPE_setfav = "setfav";
    String TYPE_sharelink = "share";
    String TYPE_extnav = "extnav";
    String TYPE_addreview = "addreview";
    String TYPE_readreviews = "reviews";
    String TYPE_readcritics = "critics";
    String TYPE_discounts = "discounts";
    String TYPE_externalsources = "externalsources";
    String TYPE_editbiz = "editbiz";
    String TYPE_editbizfreetextonly = "editbizfreetextonly";
    String TYPE_takephoto = "takephoto";
    String TYPE_map = "map";
    String TYPE_phone = "phone";
    String TYPE_externalbrowser = "externalbrowser";
    String TYPE_external = "external";
    String TYPE_description = "description";
    String TYPE_imagegallery = "imagegallery";
    String TYPE_moreinfo = "moreinfo";
    String TYPE_lookaroundaddress = "lookaroundaddress";
    String TYPE_bizlist = "bizlist";
    String TYPE_belrodor = "belrodor";
    String TYPE_addtocontacts = "addtocontacts";
    String TYPE_streetview = "streetview";
    String TYPE_subtitle = "subtitle";
    String TYPE_bizowner = "bizowner";
    String TYPE_email = "email";
    String TYPE_facebook = "facebook";
    String TYPE_twitter = "twitter";
    String TYPE_homepage = "homepage";
    String TYPE_pros = "pros";
    String TYPE_bizclosed = "bizclosed";

    /**
     * type selects the action, while link and yetzia carry that action's data, passed along from
     * the tapped element.
     */
    void onClick(String type, String link, String yetzia);

    void setFav();

    void launchCall(String phone);

    void navigateUrlInternal(String url, String title);
    void navigateUrlBrowser(String url, String title);

    void showFragment_Gallery();

    void showFragment_Reviews();

    void showFragment_Sources();

    void showFragment_Add_Review();

    void showFragment_Discounts();

    void searchAroundTheBiz();

    void launchDirectionNoneStatic();

    void sendEmail(String link);

    void shareBiz();

    void uploadImage();

    void openStreetView();

    void addToFav(String bizFullId);

    void openBizlinks();

    void scrollToEdit();

    /**
     * Receives a link string, unlike GoBizList, which receives a full business id.
     */
    void GoBelroDor(String belroDorLink);

    void GoBizList(String bizFullId);

    void openBizClosedPop();

}
