/*
 * A list row showing one title string in the full-page title layout. The view is inflated in the
 * constructor and returned again on each getView call, and getHeight reads the row height from a
 * dimension resource.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizRowFullPageTitle extends BizListRow {

    View rowView;
    String text;

    public BizRowFullPageTitle(String text, LayoutInflater layoutInflater)
    {
        // An empty string is passed to the superclass; this row's only content is text.
        super("");
        this.text = text;
        init(layoutInflater);
    }

    @Override
    public synchronized View getView(LayoutInflater layoutInflater, ViewGroup parent, Activity act, int position)  {
        // Re-inflates only if no view exists yet; otherwise the same view instance is returned
        // each time.
        if (rowView == null)
        {
            init(layoutInflater);
        }
        return rowView;
    }

    private void init(LayoutInflater layoutInflater) {
        // Inflated with no parent, so it is not attached to a root here.
        rowView = layoutInflater.inflate(R.layout.biz_row_fullpage_title,null,true);
        TextView tv = (TextView)rowView.findViewById(R.id.title);
        tv.setText(text);
    }

    public static int getHeight(Resources res)
    {
        return res.getDimensionPixelSize(R.dimen.belrodor_fullpage_title_height);
    }

}
