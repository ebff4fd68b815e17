package easy.co.il.easy3;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class BelroDor_Video_Page_Fragment extends Fragment {

    BelroDorActivity mAct;

    static final String VIDEO_SRC_KEY = "video_src_key";

    private String videoSrc;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        setRetainInstance(false);
        // mAct stays null when the host is not a BelroDorActivity, yet onCreateView and the click
        // use it.
        if (activity instanceof BelroDorActivity)
            mAct = (BelroDorActivity)activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must carry VIDEO_SRC_KEY; the same link feeds the thumbnail and is opened
        // on click.
        videoSrc = getArguments().getString(VIDEO_SRC_KEY);

        View view = inflater.inflate(R.layout.biz_gallery_video, null);

        ImageView iv = (ImageView) view.findViewById(R.id.thumbnail);
        String tn = getYoutubeThumbnail(videoSrc);
        ImageUtils.getInstance(mAct.getApplicationContext()).displayImage(tn,iv);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Go youtube
                mAct.navigateUrlBrowser(videoSrc);

            }
        });

        return view;
    }

    private String getYoutubeThumbnail(String vSrc) {
        String tn=vSrc;
        // Turns a .../v/<id> video link into the .../vi/<id>/0.jpg thumbnail link

        tn = tn.replace("http://www.youtube.com/v/","");
        tn = tn.replace("https://www.youtube.com/v/","");
        // If there is a ? in the link - substring the rest

        try {
            // With no "?", indexOf returns -1, substring throws and tn stays whole; "abc?t=5"
            // becomes "abc".
            tn = tn.substring(0,tn.indexOf("?"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tn = "https://img.youtube.com/vi/" + tn + "/0.jpg";
        return tn;
    }


}
