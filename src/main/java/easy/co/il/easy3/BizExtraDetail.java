/*
 * Models one row of extra business details from the server: row type, texts, icons, colours and a
 * link. Predicates classify the row by rowType or linkType. setOnClick attaches a listener that
 * builds the final link from the row, the current location and a business token, hands it to the
 * host's On_Fragment_Biz_Click handler, and logs the click to Mixpanel with the business name and
 * id. The context field is static, so calling setContext on any instance replaces it for every
 * instance.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class BizExtraDetail {
    public static final String LOG_TAG = BizExtraDetail.class.getSimpleName();
    public String rowType="";
    public String title;
    public String iconURL;
    public String iconBgColor;
    public String iconLeftURL=null;
    public String subtitle;
    public String iconType;
    public String iconColor;
    public int defaultIconRes=R.drawable.i_nav;
    public static final String CLICK_BROWSE="external";
    public static final String CLICK_FRAGMENT_BIZ_LIST="bizlist";
    public static final String CLICK_FRAGMENT_BIZ_PAGE="belrodor";
    public String titleColor;
    public String link;
    public String linkType;
    public String linkDisplay;
    public String yetzia;
    public boolean outOfGrid;
    public boolean openinbrowser;
    static Context context;

    boolean easywebview_loginrequired = false;
    String token;

    boolean sendLocation ; //:   דגל האם להוסיף שורת מיקום לכתובת

    public void setContext(Context con) {context=con;}

    public boolean isReviews() {
        return linkType!=null && (linkType.equalsIgnoreCase("reviews") || linkType.equalsIgnoreCase("addreview"));
    }

    public boolean isImages() {
        return linkType!=null && (linkType.equalsIgnoreCase("imagegallery") || linkType.equalsIgnoreCase("takephoto"));
    }
    public boolean isDescription() {
        return rowType!=null && rowType.equalsIgnoreCase("description");
    }
    public boolean isSetFav() {
        return linkType!=null && linkType.equalsIgnoreCase("setfav");
    }
    /**
     * rowType only has to be non-null; the answer is decided by linkType equalling phone, ignoring
     * case.
     */
    public boolean isPhone() {
        return rowType!=null && linkType!=null && linkType.equalsIgnoreCase("phone");
    }
    public boolean isSubTitle() {
        return rowType!=null && rowType.equalsIgnoreCase("subtitle");
    }

    public boolean isExtNav() {
        return (rowType!=null && rowType.equalsIgnoreCase("extnav"));
    }

    /**
     * Wires the row click. It acts only when the host is a BelroDorActivity, and it assumes the
     * host also implements On_Fragment_Biz_Click and has a non-null currentBiz.
     */
    static void setOnClick(final Activity act, View v, final BizExtraDetail bed) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (act instanceof BelroDorActivity) {
                    // The link is built in three steps: the location suffix, then the token
                    // parameter, then cleanup of doubled separators. A null link skips all of
                    // these and is passed on as null.
                    String url=bed.link;
                    if(url!=null) {
                        if (bed.sendLocation) {
                            url += AppTools.getInstance().getLocationStringForUrl();
                        }
                        // The row's token is a key into currentBiz.tokens. The looked-up value,
                        // not the key, goes into the url, and a missing or empty value adds
                        // nothing.
                        boolean nonEmptyToken=bed.token!=null && !bed.token.equalsIgnoreCase("");
                        if(nonEmptyToken) {
                            if(((BelroDorActivity) act).currentBiz.tokens!=null) {
                                String bizToken = ((BelroDorActivity) act).currentBiz.tokens.get(bed.token);
                                if (bizToken != null && !bizToken.equalsIgnoreCase("")) {
                                    url += "&easytoken=" + bizToken;
                                }
                            }
                        }
                        // Repairs the joins between pieces. For example, a link "page?" followed
                        // by "&easytoken=t" becomes "page?easytoken=t", and a doubled && collapses
                        // to a single &.
                        url=url.replace("?&","?");
                        url=url.replace("&&","&");
                    }


                    On_Fragment_Biz_Click a = (On_Fragment_Biz_Click) act;
                    // When openinbrowser is set, linkType is ignored and the url is sent as an
                    // externalbrowser action. yetzia is passed through in both cases.
                    if(bed.openinbrowser)
                        a.onClick("externalbrowser", url, bed.yetzia);
                    else
                        a.onClick(bed.linkType, url, bed.yetzia);


                    Trace.d(LOG_TAG, "bedUrl:"+url);
                    // The view must carry a tag, or toString throws. A "bizlinks" tag labels the
                    // event "bizlinks"; any other tag labels it "belrodor".
                    String label=( view.getTag().toString().equalsIgnoreCase("bizlinks") ? "bizlinks" : "belrodor");
                    String[] keywords={"bizname", "bizid", "button-type", "exit-site" };
                    String[] data={((BelroDorActivity) act).currentBiz.bizname, ((BelroDorActivity) act).currentBiz.bizid, view.getTag().toString(), bed.yetzia};
                    Analytics.getInstance(act.getApplicationContext()).sendMixPanelArrays(label,keywords,data);
                }

            }
        });
    }

}
