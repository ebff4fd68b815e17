/*
 * Renders a single title row in a list from its text, background color, and optional height and
 * font size. The row is either inflated fresh from row_title or refilled from a view inflated
 * earlier. Inflation stores a ViewHolder in the view's tag, and every later fill reads the
 * TextView back from that tag.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Responsible for list title
 *
 */
public class ListView_Row_Title extends BizListRow {
    public String title;
    public int backColor;
    /**
     * Kept as strings and parsed only when the view is filled; null keeps the layout's own value.
     */
    public String rowHeight;
    public String fontSize;

    class ViewHolder {
        TextView textView;
    }

    public ListView_Row_Title(String title, int backColor, String rowHeight, String fontSize) {
        super("");
        this.backColor = backColor;
        this.rowHeight = rowHeight;
        this.fontSize = fontSize;
        this.title = title;
    }

    public ListView_Row_Title(String title) {
        this(title, Color.WHITE, null, null);
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
        return inflateInitView(inflater, parent, activity, position);
    }

    /**
     * convertView must come from inflateInitView, since only that view's tag holds the ViewHolder
     * that setUpView reads.
     */
    public synchronized View getViewRecycle(View convertView, ViewGroup parent, Activity activity, int position) {
        setUpView(convertView);
        return convertView;
    }

    private View inflateInitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
        View rowView;
        rowView = inflater.inflate(R.layout.row_title, parent, false);
        initView(rowView, parent, activity, position);
        setUpView(rowView);
        return rowView;
    }

    private void initView(View rowView, ViewGroup parent, Activity activity, int position) {

        final ViewHolder holder = new ViewHolder();
        holder.textView = (TextView) rowView.findViewById(R.id.label);

        rowView.setTag(holder);
    }

    private void setUpView(View rowView) {
        final ViewHolder holder = (ViewHolder) rowView.getTag();
        TextView textView = holder.textView;

        // A null title keeps whatever text the view already shows, so a recycled view can keep an
        // earlier row's text.
        if (title != null) {
            textView.setText(title);
        }

        if(rowHeight != null) {
            // setHeight takes pixels, so "48" gives a 48-pixel row; a non-numeric string throws
            // NumberFormatException.
            textView.setHeight(Integer.parseInt(rowHeight));
        }

        if(fontSize != null) {
            textView.setTextSize(Float.parseFloat(fontSize));
        }
        rowView.setBackgroundColor(backColor);
    }
}
