/*
 * Data-less row that inflates the section-divider layout afresh on every getView call, ignoring
 * convertView, activity and position.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ListView_Row_Section_Divider extends BizListRow {

    public ListView_Row_Section_Divider() {
        super("");

    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup convertView,Activity activity,int position) {
        View view = inflater.inflate(R.layout.row_section_divider, null, true);
        return view;
    }
}
