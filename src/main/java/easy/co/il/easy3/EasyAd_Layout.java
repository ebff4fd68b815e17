/*
 * Shows a Banner as a list row and reacts when it is tapped. A text banner shows a logo, a title
 * and two text lines, each colored from the banner, while an image banner shows one image. A tap
 * opens the banner's target by its URL type and then sends a click-stats request. The view is
 * built lazily once and cached in rowView. InitViewInLayout instead places it in a given
 * LinearLayout once and attaches the click listener there. The activity given to the constructor
 * is used for inflating views, loading images, starting targets and the transition animation.
 * inUrl and inPage only feed the stats URL.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyAd_Layout extends BizListRow {

    View rowView;
    public Banner banner;
    private Activity act;
    private String inUrl;
    private String inPage;
    LinearLayout containing_layout = null;

    public EasyAd_Layout(Banner eBanner, Activity activity, String inUrl, String inPage) {
        super("");
        banner = eBanner;
        act = activity;
        this.inUrl = inUrl;
        this.inPage = inPage;
    }

    /**
     * Synchronized so that two callers can't both inflate the row. Later calls return the cached
     * view.
     */
    public synchronized View getView(LayoutInflater inflater, ViewGroup container, Activity parentActivity, int fragmentNumber) {
        {
            if (rowView == null)
                InitView(inflater, container, fragmentNumber);
            return rowView;
        }
    }

    public void InitView(LayoutInflater inflater, ViewGroup container, int fragmentNumber){
        // This first inflation stays as the row only when the banner type matches neither constant
        // checked below.
        rowView = inflater.inflate(R.layout.easy_banner, null, true);
        if (banner.getType().equalsIgnoreCase(Banner.TYPE_EASYAD)){
            rowView = getEasyBannerView();
        } else if (banner.getType().equalsIgnoreCase(Banner.TYPE_EASY_IMAGE)) {
            rowView = getEasyBannerImageView();
        }
    }

    public void InitViewInLayout(LinearLayout view, LayoutInflater inflater, int fragmentNumber){
        // Once a container is set, later calls do nothing, even with a different layout.
        if (containing_layout != null) return;
        containing_layout = view;
        InitView(inflater, containing_layout, fragmentNumber);
        // Clears the container first so it holds only this banner's view.
        containing_layout.removeAllViews();
        containing_layout.addView(rowView);
        // The listener goes on the container, not on rowView, so the whole area is tappable.
        containing_layout.setOnClickListener(new EasyAd_ClickListener());
    }

    private View getEasyBannerImageView(){
        LinearLayout ll_easy_banner_img = (LinearLayout) act.getLayoutInflater().inflate(R.layout.easy_banner_image, null, true);
        ImageView imgView = (ImageView) ll_easy_banner_img.findViewById(R.id.banner_image);
        imgView.setTag(banner.getImg());
        ImageUtils.getInstance(act.getApplicationContext()).displayImage(banner.getImg(), imgView);
        return ll_easy_banner_img;
    }

    private View getEasyBannerView(){
        View ll_easy_banner = act.getLayoutInflater().inflate(R.layout.easy_banner, null, true);
        ll_easy_banner.setBackgroundColor(banner.getBgcolor());
        // LOGO
        ImageView imgView = (ImageView) ll_easy_banner.findViewById(R.id.banner_logo);
        // The logo loads only when its address is non-null and non-empty, with corners rounded by
        // the dimension resource cast to whole pixels.
        if (!(banner.getBannerLogo() == null) && !(banner.getBannerLogo().equals(""))) {
            imgView.setTag(banner.getBannerLogo());
            int radius = (int) act.getResources().getDimension(R.dimen.rounded_big_image_corner);
            ImageUtils.getInstance(act.getApplicationContext()).displayImage(banner.getBannerLogo(), imgView, radius);
        }
        // TITLE
        TextView textview = (TextView) ll_easy_banner.findViewById(R.id.banner_title);
        textview.setTextColor(banner.getTitlecolor());
        textview.setText(banner.getTitle());
        // TEXT1
        TextView text1 = (TextView) ll_easy_banner.findViewById(R.id.banner_text1);
        text1.setTextColor(banner.getText1color());
        text1.setText(banner.getText1());
        // TEXT2
        TextView text2 = (TextView) ll_easy_banner.findViewById(R.id.banner_text2);
        text2.setTextColor(banner.getText2color());
        text2.setText(banner.getText2());
        return ll_easy_banner;
    }

    /**
     * urlType picks the target. "bizlist" opens BizList_Activity and "belrodor" opens
     * BelroDorActivity, each with the url as an extra. "external" opens the url with ACTION_VIEW
     * and sets utm_source to "link". Any other type opens nothing. Exceptions from starting an
     * activity are caught and printed, so the stats request below is still sent.
     */
    private void launchBanner(){
        String urlType = banner.getUrlType(); // bizlist, belrodor, external
        String id= banner.getId();
        String url = banner.getUrl();
        String bizID = banner.getBizID();
        String utm_source = "";

        try {
            if (urlType.equalsIgnoreCase("bizlist")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Intent intent = new Intent(act, BizList_Activity.class);
                intent.putExtras(bundle);
                act.startActivityForResult(intent, 0);
            } else if (urlType.equalsIgnoreCase("belrodor")) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                Intent intent = new Intent(act, BelroDorActivity.class);
                intent.putExtras(bundle);
                act.startActivityForResult(intent, 0);
                StartAnim();
            } else if (urlType.equalsIgnoreCase("external")) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                act.startActivityForResult(i, 0);
                utm_source = "link";
                StartAnim();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // utm_source is "link" only for external banners and empty otherwise.
        String statUrl = AppTools.generateBannerStatsClickUrl(act,id, utm_source, inPage , inUrl, bizID);
        AppTools.sendRequestAsync(statUrl);
    }

    public void StartAnim(){
        // Android applies overridePendingTransition to the activity start that just happened, so
        // this is called right after startActivityForResult.
        act.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    private class EasyAd_ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            launchBanner();
        }
    }

    /**
     * Lets code outside the view trigger the same launch and stats report as a tap.
     */
    public void click(){
        launchBanner();
    }
}
