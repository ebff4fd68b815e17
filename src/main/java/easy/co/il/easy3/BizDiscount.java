package easy.co.il.easy3;

import android.app.Activity;
import android.view.View;

public class BizDiscount {
    public String discount; // "20%"
    public String link;
    public String linktitle;  // "לקבלת 20%"
    public String title; // "לחץ להצגת ההנחה"

    /**
     * act is captured by the listener, so it must stay effectively final.
     */
    void setOnClick(Activity act, View v) {
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (act != null && act instanceof On_Fragment_Biz_Click) {

                    On_Fragment_Biz_Click a = (On_Fragment_Biz_Click) act;
                    // The host receives "discounts" as both the click type and the exit label.
                    a.onClick("discounts", link, "discounts");

                    // Analytics is sent only for BelroDorActivity, because its currentBiz supplies
                    // the name and id. keywords and data pair up by index.
                    if (act instanceof BelroDorActivity) {
                        String[] keywords = {"bizname", "bizid", "button-type", "exit-site"};
                        BelroDorActivity bpa = (BelroDorActivity) act;
                        String[] data = {bpa.currentBiz.bizname, bpa.currentBiz.bizid, "discounts", "discounts"};
                        Analytics.getInstance(act.getApplicationContext()).sendMixPanelArrays("discounts", keywords, data);
                    }
                }
            }
        });
    }
}
