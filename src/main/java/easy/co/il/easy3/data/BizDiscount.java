package easy.co.il.easy3.data;

import android.app.Activity;
import android.view.View;

import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.interfaces.OnFragmentBizClick;
import easy.co.il.easy3.utils.Analytics;

public class BizDiscount {

	public String	title = null;
	public String	discount = null;
	public String	link = null;
	public String	linktitle = null;

	/**
	 * The link is forwarded only when the activity implements OnFragmentBizClick. Analytics is
	 * sent only from BelroDorActivity, whose currentBiz must be set.
	 */
	public void setOnClick(final Activity act, View v) {
		v.setOnClickListener(v1 -> {
			if (act instanceof OnFragmentBizClick) {
				((OnFragmentBizClick)act).onClick("discounts", link, "discounts");
				if (act instanceof BelroDorActivity) {
					Analytics.getInstance(act.getApplicationContext()).sendMixpanelEvent("discounts", new String[]{"bizname", "bizid", "button-type", "exit-site"}, new String[]{((BelroDorActivity) act).currentBiz.bizname, ((BelroDorActivity) act).currentBiz.bizid, "discounts", "discounts"});
				}
			}
		});
	}
}
