/*
 * Adapts a mixed list of BizListRow subclasses for a ListView. Each recognised row kind gets its
 * own view type from 1 to 8, and null or unrecognised items get 0. getView either asks the row to
 * build a fresh view or hands it the recycled view of the same type to refill. isEnabled decides
 * which kinds respond to taps: business rows other than shortcuts, plus categories, buttons,
 * properties, preferences, discounts and subtitles.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class BizListBiz_Adapter extends ArrayAdapter<BizListRow> {
    private static final String LOG_TAG = BizListBiz_Adapter.class.getSimpleName();
    /**
     * Always false, so the list asks isEnabled about each position.
     */
    private boolean areAllItemsEnabled = false;
    private Activity act;


    public BizListBiz_Adapter(Activity context, List<BizListRow> items) {

        super(context, R.layout.rowlayout, items);

        act = context;
    }

    /******* construct the view ********/
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on every call and is used for null items, fresh rows and the
        // fallback layout.
        LayoutInflater inflater = (LayoutInflater) act.getSystemService( Context.LAYOUT_INFLATER_SERVICE );

        View rowView = null;

        BizListRow item = getItem(position);
        // A null entry gets a plain bizrowlayout view, so the list never receives a null view.
        if (item == null) {
            rowView = inflater.inflate(R.layout.bizrowlayout, parent, false);
        } else {
            int type = getItemViewType(item);

            // Type 0 covers kinds with no recycle path, so those are rebuilt every time. ListView
            // only passes a convertView from the same view type, so each cast below matches the
            // layout being reused.
            if (convertView == null || type == 0) {
                // no view to re-use, create new

                rowView = item.getView(inflater, parent, act, position);
            } else {
                // re-use existing view
                if (item instanceof BizListRowBiz) {
                    rowView = ((BizListRowBiz) item).getViewRecycle(convertView, parent, act, position);
                } else if (item instanceof BizListRowCat) {
                    rowView = ((BizListRowCat) item).getViewRecycle(convertView, parent, act, position);
                } else if (item instanceof BizListRowOptionsSection) {
                    rowView = ((BizListRowOptionsSection) item).getViewRecycle(convertView, parent, act, position);
                } else if (item instanceof ListView_Row_Biz_Prop) {
                    Trace.i(LOG_TAG, "getViewRecycle, position=" + position);
                    rowView = ((ListView_Row_Biz_Prop) item).getViewRecycle(convertView, parent, act, position);
                } else if (item instanceof BizRowSectionHorizontal) {
                    Trace.i(LOG_TAG, "getViewRecycle, position=" + position);
                    rowView = ((BizRowSectionHorizontal) item).getViewRecycle(convertView, parent, act, position);
                } else if (item instanceof BizRowPair) {
                    Trace.i(LOG_TAG, "getViewRecycle, position=" + position);
                    rowView = ((BizRowPair) item).getViewRecycle(convertView, parent, act, position);
                } else if (item instanceof ListView_Row_Title) {
                    Trace.i(LOG_TAG, "getViewRecycle, position=" + position);
                    rowView = ((ListView_Row_Title) item).getViewRecycle(convertView, parent, act, position);
                } else if (item instanceof BizRowSubTitle) {
                    Trace.i(LOG_TAG, "getViewRecycle, position=" + position);
                    rowView = ((BizRowSubTitle) item).getViewRecycle(convertView, parent, act, position);
                } else {
                    // Every nonzero type matches one of the branches above, because
                    // getItemViewType runs the same instanceof checks in the same order; this
                    // inflate is only a fallback.
                    rowView = inflater.inflate(R.layout.bizrowlayout, parent, false);
                }
            }
        }
        return  rowView;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return areAllItemsEnabled;
    }

    @Override
    public boolean isEnabled(int position) {
        BizListRow item = getItem(position);
        boolean enable = false;
        if (item == null) {
            enable = false;
        } else if(item instanceof BizListRowBiz) {
            // Shortcut rows are display-only, and any other business row is tappable. rowType must
            // be non-null here, or equalsIgnoreCase throws.
            if (item.rowType.equalsIgnoreCase(BizListRowBiz.ROW_BIZ_SHORTCUTS)) {
                enable = false;
            } else {
                enable = true;
            }
        } else if(
                   (item instanceof BizListRowCat) ||
                   (item instanceof BizListRowBtn) ||
                   (item instanceof ListView_Row_Biz_Prop) ||
                   (item instanceof ListView_Row_Pref) ||
                   (item instanceof ListView_Row_Biz_Discount) ||
                   (item instanceof BizRowSubTitle)
        ) {
            enable = true;
        } else if(
                   (item instanceof BizListRowOptionsSection) ||
                   (item instanceof BizRowSectionHorizontal) ||
                   (item instanceof BizRowPair) ||
                   (item instanceof ListView_Row_Title)
        ) {
            // Section, pair and title rows only lay out content and never take clicks.
            enable = false;
        } else {
            // Kinds not listed above default to disabled.
            enable = false;
        }

        return enable;
    }


    @Override
    public int getItemViewType(int position) {

        // Delegates to the private overload, so getView and the ListView recycler use the same
        // numbering.
        return getItemViewType(getItem(position));
    }


    /**
     * The branch order mirrors the recycle branches in getView, and the first matching check
     * decides the type. For example, a BizListRowBtn matches none of them, gets 0, and is
     * therefore rebuilt on every getView call.
     */
    private int getItemViewType(BizListRow item) {
        int type = 0;
        if (item == null) {
            type = 0;
        } else if (item instanceof BizListRowBiz) {
            type = 1;
        } else if (item instanceof BizListRowCat) {
            type = 2;
        } else if (item instanceof BizListRowOptionsSection) {
            type = 3;
        } else if (item instanceof ListView_Row_Biz_Prop) {
            type = 4;
        } else if (item instanceof BizRowSectionHorizontal) {
            type = 5;
        } else if (item instanceof BizRowPair) {
            type = 6;
        } else if (item instanceof ListView_Row_Title) {
            type = 7;
        } else if (item instanceof BizRowSubTitle) {
            type = 8;
        }
        return type;
    }

    /**
     * This count must be one more than the largest type from getItemViewType, here 8 + 1 = 9,
     * because ListView sizes its pools of reusable views by it.
     */
    @Override
    public int getViewTypeCount() {

        return 9;
    }

    class ViewHolder {
        TextView text;
    }
}
