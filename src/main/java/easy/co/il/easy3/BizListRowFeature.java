/*
 * Shows a selected-feature row with the category label and URL as plain text, and inflates a new
 * view on each getView call. TITLE exposes a fixed heading string as a public static field.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizListRowFeature extends BizListRow
{

    public static String TITLE = "אפשרויות שבחרת";

    public CatRow cat = null;

    public BizListRowFeature(String _rowType, CatRow _cat)
    {
        super(_rowType);
        cat = _cat;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position )
    {
        InitView(inflater, parent, act, position);
        return  InitView(inflater, parent, act, position);
    }


    /**
     * Returns a newly inflated view with no parent attached. cat must be non-null, because both of
     * its getters are called.
     */
    private View  InitView(LayoutInflater inflater, ViewGroup parent,Activity act, int position )
    {
        View view = inflater.inflate(R.layout.bizlist_row_feature, null, true);
        TextView label = (TextView)view.findViewById(R.id.label);
        label.setText(cat.getLabel());

        TextView url = (TextView)view.findViewById(R.id.url);
        url.setText(cat.getUrl());

        return view;
    }



}
