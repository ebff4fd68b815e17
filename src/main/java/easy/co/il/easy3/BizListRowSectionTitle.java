/*
 * Shows a plain title row. Each getView call inflates the title layout anew and sets titleTxt as
 * its text, with no caching or recycling.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizListRowSectionTitle extends BizListRow
{

    public BizListRowSectionTitle(String titleTxt) {
        super("");
        this.titleTxt = titleTxt;

    }

    public String titleTxt;

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent,  Activity act, int position)
    {

        // With a null root the attach flag is ignored, and the layout root is returned unattached.
        View view = inflater.inflate(R.layout.view_title_linear, null, true);

        TextView tv = (TextView)view.findViewById(R.id.demoheader_title);
        tv.setText(titleTxt);

        return view;
    }
}
