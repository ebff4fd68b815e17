/*
 * Serves one page per picture to a fragment pager, from the current business's internal pictures
 * or, when a non-empty review ID is given, that review's pictures. Each page is a new Pic_Fragment
 * given the review ID and a picture index.
 */
package easy.co.il.easy3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class GalleryInternal_Pager_Adapter extends FragmentStatePagerAdapter {

    BelroDorActivity activity;
    String reviewID;
    ArrayList<VelroRelItem> pics;

    public GalleryInternal_Pager_Adapter(FragmentManager fm, BelroDorActivity act, String rID) {
        super(fm);
        activity = act;
        reviewID = rID;
        pics = activity.currentBiz.velroRel.picsInternal;
        if (rID != null && !rID.equalsIgnoreCase(""))
        {
            pics = activity.getReviewPics(rID);
        }

    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new Pic_Fragment();
        Bundle args = new Bundle();
        args.putString("reviewid", reviewID);
        // Pages run in reverse list order: with 5 pictures, position 0 gets index 4 and position 4
        // gets index 0.
        args.putInt("ARG_IDX", (pics.size() - position - 1));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        if (pics == null) {
            return 0;
        }
        return (pics.size());
    }

}
