/*
 * Shows a distance slider row. Each inflated seek bar starts at the session's distance scalar.
 * When the host is a BizList_Activity, changes go to one BizList_SlideBar_Listener created in the
 * constructor and shared by every view this row inflates.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

public class BizListRowSlideBar extends BizListRow
{
    /**
     * Stays null unless the constructor received a BizList_Activity.
     */
    BizList_SlideBar_Listener slideListener;

    public BizListRowSlideBar(String _rowType, Activity activity)
    {
        super(_rowType);

        if (activity instanceof BizList_Activity)
        {
            BizList_Activity bizListActivity = (BizList_Activity) activity;
            slideListener = new BizList_SlideBar_Listener(bizListActivity);
        }
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position)
    {
        View rowView = inflater.inflate(R.layout.row_slider_layout, null, true);
        SeekBar sliderbar = (SeekBar) rowView.findViewById(R.id.sliderbar);

        AppSessionManager appSession = AppSessionManager.getInstance();
        sliderbar.setProgress(appSession.getDistScalar());

        // The host is checked again because getView receives its own activity argument. If the
        // constructor got a different activity, slideListener is null and no listener is set.
        if ( activity instanceof BizList_Activity)
        {
            sliderbar.setOnSeekBarChangeListener(slideListener);
        }
        return rowView;
    }
}
