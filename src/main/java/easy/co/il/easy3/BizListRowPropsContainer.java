/*
 * Shows a business's properties as icon-and-text chips in a FlowLayout. getView and getViewRecycle
 * both run InflateInitViews, which clears the layout and inflates one chip per entry of listProps.
 * A recycled view is therefore fully rebuilt, not rebound. Icons are loaded through the shared
 * ImageUtils instance with each chip's ImageView as target.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class BizListRowPropsContainer extends BizListRow
{
    private final static String LOG_TAG = BizListRowPropsContainer.class.getSimpleName();

    /**
     * Chips appear in list order; the list is read anew on every getView or getViewRecycle call.
     */
    public ArrayList<BizProp> listProps = new ArrayList<>();


    public BizListRowPropsContainer()
    {
        super("");
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position)
    {
        return inflateInitView(inflater, parent, act, position);
    }

    /**
     * Rebuilds the recycled view's items from listProps before returning it.
     */
    public synchronized View getViewRecycle(View itemView, ViewGroup parent, Activity act, int position)
    {
        // The recycled view is cast to FlowLayout directly, so it must be a view this class built.
        // Views from other row types would throw a ClassCastException here.
        InflateInitViews(LayoutInflater.from(act), (FlowLayout) itemView, act, position);
        setUpView(itemView, act);
        return itemView;
    }

    private View inflateInitView(LayoutInflater inflater, ViewGroup parent, Activity act, int position)
    {
        // The root of bizlist_row_props_section is itself the FlowLayout that holds the chips.
        FlowLayout flowLayout = (FlowLayout) inflater.inflate(R.layout.bizlist_row_props_section, parent, false);

        InflateInitViews(inflater,flowLayout, act, position);
        setUpView(flowLayout, act);
        return flowLayout;
    }

    /**
     * Replaces the view's tag with a new ViewHolder listing the freshly inflated chips.
     */
    private void InflateInitViews(LayoutInflater inflater, FlowLayout rootView, Activity act, int position)
    {
        ViewHolder holder = new ViewHolder();
        holder.root = rootView;
        rootView.setTag(holder);

        // Clearing first stops chips from an earlier binding of a recycled view from staying
        // alongside the new ones.
        holder.root.removeAllViews();

        if (listProps == null) return;

        for (int i = 0; i < listProps.size(); i++)
        {
            ViewHolderItem holder_item = new ViewHolderItem();
            LinearLayout vItem = (LinearLayout) inflater.inflate(R.layout.bizlist_row_prop, rootView, false);

            holder_item.item = vItem;
            holder_item.text = (TextView) vItem.findViewById(R.id.prop_text);
            holder_item.icon = (ImageView) vItem.findViewById(R.id.prop_icon);
            // The holder list starts empty and is filled in order, so add at index i appends.
            holder.itemViews.add(i, holder_item);
            holder.root.addView(vItem);

            final BizProp prop = listProps.get(i);

            holder_item.text.setText(prop.getText());

            // The icon path goes to ImageUtils together with the target view; this method does not
            // check the path.
            String path_to_prop_icon = prop.getIcon();
            ImageUtils imageLoader =  ImageUtils.getInstance(act.getApplicationContext());
            imageLoader.displayImage(path_to_prop_icon, holder_item.icon);
        }
    }

    private void initView(View rowView, ViewGroup parent, Activity act, int position)
    {
        ViewHolder holder = new ViewHolder();
        rowView.setTag(holder);
    }

    private void setUpView(View rowView, Activity act)
    {
        ViewHolder holder = (ViewHolder) rowView.getTag();
    }

    class ViewHolderItem
    {
        LinearLayout item;
        TextView text;
        ImageView icon;
    }

    class ViewHolder
    {
        public ArrayList<ViewHolderItem> itemViews = new ArrayList<>();
        public FlowLayout root;
    }
}
