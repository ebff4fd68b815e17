/*
 * Displays one preference as a list row, with a title and subtitle read from a map under the
 * HASH_KEY constants. clickAction is stored for whoever handles the row's clicks.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class ListView_Row_Pref extends BizListRow {

    public HashMap<String,String> prop;
    public int clickAction;
    public static final String HASH_KEY_TITLE = "title";
    public static final String HASH_KEY_SUB_TITLE = "subTitle";
    public static final String EMPTY_SUB_TITLE = "( ריק )";

    public ListView_Row_Pref(HashMap<String,String> prop,int clickAction) {
        super("");
        this.prop = prop;
        this.clickAction = clickAction;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position) {

        View rowView;
        String main_title, sub_title;
        rowView = inflater.inflate(R.layout.biz_row_edit_pref, null, true);
        main_title = prop.get(HASH_KEY_TITLE);
        sub_title = prop.get(HASH_KEY_SUB_TITLE);

        TextView main_title_view = (TextView) rowView.findViewById(R.id.main_title);
        main_title_view.setText(main_title);
        TextView sub_title_view = (TextView) rowView.findViewById(R.id.sub_title);
        // A null subtitle leaves the layout's own text in sub_title untouched; any non-null value,
        // including an empty string, is set.
        if (sub_title != null || sub_title =="")
            sub_title_view.setText(sub_title);

        return rowView;

    }
}
