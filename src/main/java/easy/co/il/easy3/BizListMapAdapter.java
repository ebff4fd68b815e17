/*
 * Supplies the map pager with one BizRowMapFragment per business row of the activity's list, in
 * reverse order, passing the row index as the "biz_index" argument.
 */
package easy.co.il.easy3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class BizListMapAdapter extends FragmentStatePagerAdapter {
    private final String LOG_TAG = BizListMapAdapter.class.getSimpleName();

    BizList_Activity bact;

    public BizListMapAdapter(FragmentManager fm,BizList_Activity bact) {
        super(fm);
        this.bact = bact;
    }

    public Fragment getItemRTL(int position) {

        Trace.i(LOG_TAG, "getItemRTL: position= "+position);
        position = reverseIndex(position);
        BizRowMapFragment fragment = new BizRowMapFragment();
        Bundle args = new Bundle();
        args.putInt("biz_index", position);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Maps a page to a list index and back: with 3 rows, page 0 is index 2 and page 2 is index 0.
     */
    public int reverseIndex(int pos){
        return getCount()-pos-1;
    }

    @Override
    public Fragment getItem(int position) {
        return getItemRTL(position);
    }


    @Override
    public int getCount() {
        // Gives zero pages when the activity, its list or its rows are missing.
        if (bact != null && bact.getBizList() != null && bact.getBizList().getBizRows() != null )
            return bact.getBizList().getBizRows().size();
        return 0;

    }

    @Override
    public int getItemPosition(Object object) {
        // Treats every page as gone, so notifyDataSetChanged rebuilds all pages from the current
        // list.
        return POSITION_NONE;
    }

}
