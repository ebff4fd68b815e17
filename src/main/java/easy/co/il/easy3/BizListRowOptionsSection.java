/*
 * Shows a section header row with a text title. getView inflates the row and tags it with a
 * ViewHolder; getViewRecycle writes the title into a view that already carries that holder, so it
 * needs views first built by getView.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BizListRowOptionsSection extends BizListRow
{

    public BizListRowOptionsSection(String linktext)
    {
        super("");
        // The constructor argument becomes the header text held in the title field declared at the
        // end of the class.
        this.title = linktext;

    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position )
    {
        return  inflateInitView( inflater, parent, act, position);
    }

    public synchronized View getViewRecycle(View itemView, ViewGroup parent, Activity act, int position)
    {
        setUpView(itemView, act);
        return itemView;
    }

    private View  inflateInitView(LayoutInflater inflater, ViewGroup parent,Activity act, int position )
    {
        // The parent is passed only for layout parameters; the view is not attached, which is left
        // to the caller.
        View vi = inflater.inflate(R.layout.bizlist_options_section_row, parent, false);
        initView(vi, parent, act, position);
        setUpView(vi, act);
        return vi;
    }

    private void initView(View rowView, ViewGroup parent, Activity act, int position)
    {
        ViewHolder holder = new ViewHolder();

        holder.text = (TextView) rowView.findViewById(R.id.label);
        rowView.setTag(holder);
    }

    private void setUpView(View rowView, Activity act)
    {
        ViewHolder holder = (ViewHolder) rowView.getTag();

        TextView  t   = holder.text;
        // A null title leaves the view's existing text, so a recycled view keeps showing the
        // previous row's title.
        if ( title!=null )  t.setText(title);
    }

    class ViewHolder
    {
        public TextView text;
    }

    public String  title;
}
