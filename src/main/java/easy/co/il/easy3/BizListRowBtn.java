/*
 * A list row that shows a header label in the add-review layout and carries an int tag and a
 * string value for the code that handles it; neither value is displayed.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizListRowBtn extends BizListRow
{

    private String headerLabel = null;
    private int tag = -1;
    private String value = "";

    public BizListRowBtn(String _headerLabel, int _tag, String _value)
    {
        super("");
        headerLabel = _headerLabel;
        tag = _tag;
        value = _value;
    }

    @Override
    synchronized public View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position)
    {
        View convertView = null;
        convertView = InitView(inflater, parent, activity, position);
        return convertView;
    }

    private View InitView(LayoutInflater inflater, ViewGroup parent, final Activity activity, int position)
    {
        // Inflated with no parent on each call, so the layout root's XML layout params are not
        // applied and no view is reused.
        View v = inflater.inflate(R.layout.biz_row_review_add, null, true);
        TextView title = (TextView) v.findViewById(R.id.titleTxt);
        title.setText(headerLabel);
        return v;
    }

    /**
     * Returns the int stored with the row; this is unrelated to View.getTag, since this class is
     * not a View.
     */
    public int getTag()
    {
        return tag;
    }

    public void setTag(int _tag)
    {
        this.tag = _tag;
    }

    public String getValue()
    {
        return value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

}
