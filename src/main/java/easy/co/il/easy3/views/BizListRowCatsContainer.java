/*
 * Shows a group of category rows as clickable bubbles inside an ExpandableFlowLayout, optionally
 * under a title, in either a list or a ViewPager. getView keeps one cached view per kind of
 * parent, built by inflateInitView; that fills the bubbles through InflateInitViews and adds a
 * "..." bubble that calls expand. The isExpanded flag is shared between both views: expand sets it
 * and expands whichever views exist, and a list view built afterwards starts expanded. Each
 * bubble's click either opens a biz page or goes through its BizListRowCat, and then logs an
 * analytics event.
 */
package easy.co.il.easy3.views;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.color.MaterialColors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;
import java.util.LinkedList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A row in the bizlist list that holds a group of category bubbles
 * in an expandable flow layout, with an optional title.
 * a "..." bubble expands the collapsed layout.
 */
public class BizListRowCatsContainer extends BizListRow {

    private static final String LOG_TAG = "BizListRowCatsContainer";
    /**
     * Bubbles are built from this list, in order, only when a view is inflated, so later changes
     * don't reach a view that is already cached.
     */
    public LinkedList<BizListRowCat> listCats = new LinkedList<BizListRowCat>();
    private int colorAttribute;
    private String title;
    private Boolean hasTitle;
    /**
     * Height in pixels from the bizlist_viewpager_height dimension, read again on each getView and
     * used as the AT_MOST bound for the collapsed measurement.
     */
    private int heightLimit;

    // Views are created one for the list,
    // one for the viewpager.
    // not using the same view because it doesn't work well.
    // we need the view to be gone from parent before it could be attached to another.
    private View vInList = null;
    private View vInPager = null;
    /**
     * Set by expand and never cleared, so a list view that is inflated later starts expanded.
     */
    private boolean isExpanded = false;

    public BizListRowCatsContainer(String label, Boolean showTitle, int colorAttr) {
        super("");
        title = label;
        hasTitle = showTitle;
        colorAttribute = colorAttr;
    }

    /**
     * A ViewPager parent gets its own view, separate from the list's, created once and returned on
     * every later call.
     */
    @Override
    public synchronized View getView(LayoutInflater inflate, ViewGroup parent, Activity act, final int myPos) {
        heightLimit = (int) act.getResources().getDimension(R.dimen.bizlist_viewpager_height);
        if (parent instanceof ViewPager) {
            if (vInPager == null) {
                Trace.i(LOG_TAG, "getView vInPager=" + title);
                vInPager = inflateInitView(inflate, parent, act, myPos);
            }
            return vInPager;
        }
        if (vInList == null) {
            vInList = inflateInitView(inflate, parent, act, myPos);
            // Carries over an expansion that happened before the list view existed, for example
            // through the pager view's "..." bubble.
            if (isExpanded) {
                expand();
            }
        }
        return vInList;
    }

    private View inflateInitView(LayoutInflater inflate, ViewGroup parent, final Activity act, int myPos) {
        Trace.i(LOG_TAG, "inflateInitView" + title);
        // Inflated with no parent so it can be attached to whichever container getView is serving;
        // parent is used below only for its width.
        LinearLayout totalView = (LinearLayout) inflate.inflate(R.layout.bizlist_cats_options_section_row, null, false);

        ExpandableFlowLayout rootLayout = (ExpandableFlowLayout) totalView.findViewById(R.id.flow_layout);
        rootLayout.setLayoutDirection(AppTools.isRTL() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        TextView titleText = (TextView) totalView.findViewById(com.facebook.R.id.title);

        // When no title is wanted, child 0 of the section layout is removed. The title TextView
        // was looked up beforehand, so it is still passed on but left empty.
        if (!hasTitle) {
            totalView.removeView(totalView.getChildAt(0));
        }
        InflateInitViews(inflate, rootLayout, titleText, act);

        // Measured at the parent's exact width with unbounded height, which gives the full,
        // uncollapsed height that is logged below.
        totalView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int desiredHeight = totalView.getMeasuredHeight();
        Trace.i(LOG_TAG, "height=" + desiredHeight);

        View moreOptionsViewButton = inflate.inflate(R.layout.bizlist_options_row, rootLayout, false);
        TextView label = moreOptionsViewButton.findViewById(R.id.label);
        label.setText("   ...   ");
        label.setTextColor(MaterialColors.getColor(act, colorAttribute, 0xFF888888));
        moreOptionsViewButton.setBackground(ContextCompat.getDrawable(act, R.drawable.rounded_corners_belrodor_details_button));

        // Tapping "..." expands every cached view of this container, not only the one tapped, and
        // records the expanded state.
        moreOptionsViewButton.setOnClickListener(v -> expand());
        rootLayout.setUp(moreOptionsViewButton);

        // The second measurement, taken after the flow layout has its "..." bubble, is capped at
        // heightLimit with AT_MOST, so the logged height is the collapsed one.
        totalView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(heightLimit, View.MeasureSpec.AT_MOST));
        int collapsedHeight = totalView.getMeasuredHeight();
        Trace.i(LOG_TAG, "collapsed height=" + collapsedHeight);
        return totalView;
    }

    private void InflateInitViews(LayoutInflater inflate, FlowLayout root, TextView titleText, final Activity act) {
        ViewHolder viewHolder = new ViewHolder();
        if (hasTitle) {
            viewHolder.titleLayout = titleText;
            titleText.setText(title);
        }
        viewHolder.root = root;
        root.setTag(viewHolder);

        // Any existing children are cleared before one bubble is added per category, so the flow
        // holds exactly the listCats bubbles, in order.
        viewHolder.root.removeAllViews();
        // A null list leaves the flow layout empty, showing only the title if there is one.
        if (listCats == null) {
            return;
        }
        for (int i = 0; i < listCats.size(); i++) {
            ViewHolderItem vhItem = new ViewHolderItem();
            final LinearLayout item = (LinearLayout) inflate.inflate(R.layout.bizlist_options_row, root, false);
            item.setBackground(ContextCompat.getDrawable(act, R.drawable.rounded_corners_belrodor_details_button));
            vhItem.item = item;
            vhItem.text = item.findViewById(R.id.label);
            vhItem.text.setTextColor(MaterialColors.getColor(act, colorAttribute, 0xFF888888));
            vhItem.action = (ImageView) item.findViewById(R.id.action);

            viewHolder.itemViews.add(i, vhItem);
            viewHolder.root.addView(item);
            final BizListRowCat cat = listCats.get(i);
            String catUrl = cat.cat.getUrl();
            final String catType = cat.cat.getType();

            // A green-light category shows the live dot. For any other category the arrow image is
            // set but hidden, so only live categories show an icon.
            if (cat.cat.isGreenlighton()) {
                vhItem.action.setImageResource(R.drawable.live_dot);
                vhItem.action.setVisibility(View.VISIBLE);
            } else {
                vhItem.action.setImageResource(R.drawable.ic_arrow_drop_down);
                vhItem.action.setVisibility(View.GONE);
            }

            final String url = catUrl;

            vhItem.text.setText(cat.cat.getLabel());
            vhItem.item.setOnClickListener(view -> {
                // "belrodor" bubbles open the biz page directly. Any other type goes through the
                // category's own click handling, which either reloads or opens a new bizlist.
                if (catType.equals("belrodor")) {
                    AppTools.openBelroDor((FragmentActivity) act, url);
                } else {
                    cat.onClick((FragmentActivity) act);
                }
                // Analytics are sent only from a BizListActivity, pairing the bubble label with
                // that activity's category title. A JSONException is recorded, and the event is
                // still sent with whatever fields were already put.
                if (act instanceof BizListActivity) {
                    JSONObject evenetParams = new JSONObject();
                    try {
                        evenetParams.put("bubble", cat.cat.getLabel());
                        evenetParams.put("title", ((BizListActivity) act).getCatTitle());
                    } catch (JSONException e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                        e.printStackTrace();
                    }
                    Analytics.getInstance(act.getApplicationContext()).sendMixpanelEvent("bizlist", evenetParams);
                }
            });
        }
    }

    /**
     * Works whether both, one or neither of the views has been built yet, because each is checked
     * for null before it is expanded.
     */
    public void expand() {
        if (vInPager != null) {
            ExpandableFlowLayout flowPager = vInPager.findViewById(R.id.flow_layout);
            flowPager.expand();
        }
        if (vInList != null) {
            ExpandableFlowLayout flowList = vInList.findViewById(R.id.flow_layout);
            flowList.expand();
        }
        isExpanded = true;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String oTitle) {
        title = oTitle;
    }

    /**
     * Set as the flow layout's tag; itemViews holds one entry per bubble, in listCats order.
     */
    class ViewHolder {
        FlowLayout root;
        TextView titleLayout;
        ArrayList<ViewHolderItem> itemViews = new ArrayList<>();
    }

    class ViewHolderItem {
        LinearLayout item;
        ImageView action;
        TextView text;
    }
}
