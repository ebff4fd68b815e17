/*
 * Declares the callbacks a business page uses for its actions. onClick takes a kind of action, its
 * arguments and a target url in one call. The other methods each cover one action: a
 * closed-business popup, calls, business lists, email, the discount, review and source fragments,
 * image upload and favourites. The TYPE_ constants hold short lowercase keys that name action
 * kinds.
 */
package easy.co.il.easy3.interfaces;

public interface OnFragmentBizClick {
    String TYPE_HOMEPAGE = "homepage";
    String TYPE_ADD_REVIEW = "addreview";
    String TYPE_READ_REVIEWS = "reviews";
    String TYPE_READ_CRITICS = "critics";
    String TYPE_MAP = "map";
    String TYPE_ORDER_TABLE = "order_table";
    String TYPE_BIZLIST = "bizlist";
    String TYPE_DISCOUNTS = "discounts";
    String TYPE_EASYWEBVIEW = "easywebview";
    String TYPE_BELRODOR = "belrodor";
    String TYPE_EXTERNAL_BROWSER = "externalbrowser";
    String TYPE_EMAIL = "email";
    String TYPE_EXTERNAL_SOURCES = "externalsources";
    String TYPE_DESCRIPTION = "description";
    String TYPE_SHARE_LINK = "share";
    String TYPE_ADD_TO_CONTACTS = "addtocontacts";
    String TYPE_PHONE = "phone";
    String TYPE_SETFAV = "setfav";
    String TYPE_SUBTITLE = "subtitle";
    String TYPE_PROS = "pros";
    String TYPE_BIZ_OWNER = "bizowner";
    String TYPE_IMAGE_GALLERY = "imagegallery";
    String TYPE_BIZ_CLOSED = "bizclosed";
    String TYPE_TAKE_PHOTO = "takephoto";
    String TYPE_EXTERNAL = "external";
    String TYPE_FACEBOOK = "facebook";
    String TYPE_TWITTER = "twitter";

    /**
     * The single generic entry point; the methods below take only what their own action needs.
     */
    void onClick(String type, String args, String url);
    void openBizClosedPop();
    void launchCall(String url);
    void GoBizList(String url);
    void GoBelroDor(String url);
    void sendEmail(String url);
    void showFragmentDiscounts();
    void showFragmentReviews();
    void showFragmentSources();
    void uploadImage();
    void setFav();
    /**
     * Unlike setFav, takes the url of the item to add.
     */
    void addToFav(String url);
    void navigateUrlBrowser(String url, String title);
}
