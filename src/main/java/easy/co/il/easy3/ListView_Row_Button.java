/*
 * Inflates a row holding one button and applies an optional title, height, width, text size and
 * background, all given as strings at construction. getView delegates to InitView, which keeps the
 * inflated view in rowView. Subclasses override InitView, call it first, and then find the button
 * inside rowView.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ListView_Row_Button extends BizListRow {
    public String  title;
    public String  rowHeight;
    public String  rowWidth;
    public String  fontSize;
    public String backColor;

    /**
     * Set by each InitView call and returned by getView, so it holds only the most recently
     * inflated row.
     */
    View rowView;


    public ListView_Row_Button(String title,String  backColor,String  rowHeight,String rowWidth,String fontSize) {
        super("");
        this.backColor = backColor;
        this.rowHeight  = rowHeight;
        this.rowWidth   = rowWidth;
        this.fontSize   = fontSize;
        this.title      = title;
    }


    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup convertView, Activity activity, int position) {
         InitView(inflater, convertView,activity,position);
        return rowView;

    }


    protected void InitView( LayoutInflater inflater, ViewGroup convertView, Activity activity, int position) {
        rowView = inflater.inflate(R.layout.row_button, null, true);

        Button button =(Button) rowView.findViewById(R.id.btnview);
        if (title != null) {
            button.setText(title);
        }

        if (rowHeight != null) {
            // setHeight takes pixels, so "120" gives a 120 px button. An empty or non-numeric
            // string throws NumberFormatException here, whereas an empty rowWidth is skipped by
            // its isEmpty check.
            button.setHeight(Integer.parseInt(rowHeight));
        }

        if ( rowWidth != null && !rowWidth.isEmpty()) {
            button.setWidth(Integer.parseInt(rowWidth));
        }

        if (fontSize != null) {
            // setTextSize(float) uses scaled-pixel units, so "14" gives 14sp text.
            button.setTextSize(Float.parseFloat(fontSize));
        }

        if (backColor != null) {
            // backColor is parsed as a resource id, not as a colour value. It is applied to the
            // whole row rather than to the button.
            rowView.setBackgroundResource(Integer.parseInt(backColor));
        }


    }

}
