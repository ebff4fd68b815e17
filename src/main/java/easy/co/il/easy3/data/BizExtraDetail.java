/*
 * Holds one detail row of a business page and classifies it from its linkType and rowType strings.
 * The static setOnClick wires a view so that a tap builds the final link and passes it to
 * BelroDorActivity through OnFragmentBizClick. The same tap then logs a Mixpanel event that uses
 * the view's tag as the button type.
 */
package easy.co.il.easy3.data;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.interfaces.OnFragmentBizClick;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;

public class BizExtraDetail {
	
	public static final String LOG_TAG = "BizExtraDetail";
	
    public String	rowType = "";
	public String	linkType = null;
	public String	title = null;
	public String	titleColor = null;
	public String	subtitle = null;
	public String	link = null;
	public String	linkDisplay = null;
	public boolean	outOfGrid = false;
	public String	iconURL;
	public int defaultIconRes = 0;
	public String iconBgColor = null;
	public String iconColor = null;
	public boolean	openinbrowser = false;
	public boolean	sendLocation = false;
	public String	yetzia = null;
	public String	token = null;
	
	/**
	 * Calling equalsIgnoreCase on the literal makes this and the next two checks return false,
	 * rather than throw, when linkType or rowType is null.
	 */
	public boolean isReviews() {
		if ("reviews".equalsIgnoreCase(linkType) || "addreview".equalsIgnoreCase(linkType)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isImages() {
		if ("imagegallery".equalsIgnoreCase(linkType) || "takephoto".equalsIgnoreCase(linkType)) {
			return true;
		} else {
			return false;
		}
	}
	
	public boolean isDescription() {
		if ("description".equalsIgnoreCase(rowType)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * This also requires a non-null rowType, although only linkType is compared with "phone".
	 */
	public boolean isPhone() {
		if (rowType != null && linkType != null && linkType.equalsIgnoreCase("phone")) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isSubTitle() {
		if (rowType != null && rowType.equalsIgnoreCase("subtitle")) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Acts only inside BelroDorActivity, which is cast to OnFragmentBizClick and so must implement
	 * it.
	 */
	public static void setOnClick(final Activity act, View v, final BizExtraDetail bized) {
		v.setOnClickListener(v1 -> {
			if (act instanceof BelroDorActivity) {
				String setLink = bized.link;
				// A null link skips all rewriting and is forwarded as null. currentBiz must be
				// non-null whenever a token is set.
				if (setLink != null) {
				    // add current location to url, when needed
                    if (bized.sendLocation) {
                        setLink = setLink + AppTools.getLocationStringForUrl();
                    }
                    //adding easytoken for some external links
                    if (!TextUtils.isEmpty(bized.token) &&
                            ((BelroDorActivity) act).currentBiz.tokens != null) {
                        String easyToken = ((BelroDorActivity) act).currentBiz.tokens.get(bized.token);
                        if (!TextUtils.isEmpty(easyToken)) {
                            setLink = setLink + "&easytoken=" + easyToken;
                        }
                    }
                    // Cleans up joins left by the appends. For example, "a?id=1&" plus
                    // "&easytoken=T" gives "a?id=1&&easytoken=T", which becomes
                    // "a?id=1&easytoken=T". It is a single pass, so "&&&" only shrinks to "&&".
                    setLink = setLink.replace("?&", "?").replace("&&", "&");
                }

				// openinbrowser replaces linkType with "externalbrowser" as the click type. yetzia
				// is passed along in both cases.
				if (bized.openinbrowser) {
					((OnFragmentBizClick)act).onClick("externalbrowser", setLink, bized.yetzia);
				} else {
					((OnFragmentBizClick)act).onClick(bized.linkType, setLink, bized.yetzia);
				}
				String type = "belrodor";
				// The clicked view must carry a tag, or getTag().toString() throws. The event type
				// is "bizlinks" only for that tag and "belrodor" otherwise.
				if(v1.getTag().toString().equalsIgnoreCase("bizlinks"))
					type = "bizlinks";
				// Event values are the business name and id from currentBiz, the tag text and
				// yetzia, so currentBiz must be non-null here.
				Analytics.getInstance(act.getApplicationContext()).sendMixpanelEvent(type, new String[]{"bizname", "bizid", "button-type", "exit-site"}, new String[]{((BelroDorActivity) act).currentBiz.bizname, ((BelroDorActivity) act).currentBiz.bizid, v1.getTag().toString(), bized.yetzia});

			}
		});
	}
}
