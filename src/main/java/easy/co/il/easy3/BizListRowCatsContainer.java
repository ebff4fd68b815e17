/*
 * Shows a group of category bubbles, one per entry of listCats, with an optional title, inside an
 * ExpandableFlowLayout that can start collapsed and is expanded by a "..." bubble. getView builds
 * and caches one view for a ViewPager parent and a separate one for any other parent, so the same
 * container can appear in both. Building a view measures it twice: first unconstrained, which
 * gives the full height, then capped at a dimension limit after the more-bubble is attached.
 * expand() expands whichever cached views exist and sets a flag that a later-built list view
 * checks. Tapping a bubble delegates navigation and, inside BizList_Activity, sends an analytics
 * event.
 */
package easy.co.il.easy3;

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

import java.util.ArrayList;
import java.util.LinkedList;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONException;
import org.json.JSONObject;

public class BizListRowCatsContainer extends BizListRow
{
    private final static String LOG_TAG = BizListRowCatsContainer.class.getSimpleName();

    private String title;
    private Boolean hasTitle;
    /**
     * Natural height of the whole section, measured at the parent's width before the more-bubble
     * is attached.
     */
    private int fullMeasuredHeight;
    /**
     * Pixel cap read from R.dimen.bizlist_viewpager_height on every getView call. It is read
     * before inflateInitView, which uses it as the AT_MOST bound of the second measurement.
     */
    private int height_limit;
    /**
     * Height measured under height_limit after the more-bubble has been set up.
     */
    private int collapsedHeight;

    /**
     * Bubbles in display order. They are read only when a cached view is built, so later changes
     * do not reach a view that already exists.
     */
    public LinkedList<BizListRowCat> listCats = new LinkedList<BizListRowCat>();
    private int catsColorBgnd;
    private int textColor;

    /**
     * Cached view for non-pager parents. It is built at most once per instance.
     */
    private View vInList = null;
    /**
     * Cached view for a ViewPager parent. It is built at most once per instance and kept apart
     * from vInList, because one view cannot have two parents.
     */
    private View vInPager = null;


    /**
     * Set by expand(). Only the list view checks it when built, so a container expanded before its
     * list view exists is expanded on creation.
     */
    private boolean isExpanded = false;


    public BizListRowCatsContainer(String title, Boolean showTitle, int catsColorBgnd, int textColor)
    {
        super("");
        this.title = title;
        this.hasTitle = showTitle;
        this.catsColorBgnd = catsColorBgnd;
        this.textColor = textColor;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity act, int position)
    {
        height_limit = (int) act.getResources().getDimension(R.dimen.bizlist_viewpager_height);

        View view;
        // The parent type alone decides which cache is used, so the position argument never
        // selects a different view.
        if (parent instanceof ViewPager)
        {
            if (vInPager == null)
            {
                Trace.i(LOG_TAG,"getView vInPager="+title);
                vInPager = inflateInitView(inflater, parent, act, position);
            }
            view = vInPager;
        }
        else
        {
            if (vInList == null)
            {
                vInList = inflateInitView(inflater, parent, act, position);
                if (isExpanded)
                    this.expand(act);

            }
            view = vInList;
        }
        return view;
    }

    public synchronized View getViewRecycle(View itemView, ViewGroup parent, Activity act, int position)
    {
        // Hands back the given view unchanged, without rebinding it to this container's bubbles.
        return itemView;
    }


    class ViewHolderItem
    {
        LinearLayout item;
        TextView text;
        ImageView action;
    }

    class ViewHolder
    {
        public ArrayList<ViewHolderItem> itemViews = new ArrayList<>();
        public FlowLayout root;
        public TextView titleLayout;
    }

    private View inflateInitView(LayoutInflater inflater, ViewGroup parent, Activity act, int position)
    {
        Trace.i(LOG_TAG,"inflateInitView"+title);

        // Inflated with no parent, so the view does not depend on either parent and can be cached
        // and reused.
        LinearLayout vi = (LinearLayout) inflater.inflate(R.layout.bizlist_cats_options_section_row, null, false);
        ExpandableFlowLayout flowLayout =  (ExpandableFlowLayout)vi.findViewById(R.id.flow_layout);
        TextView titleLayout =  (TextView)vi.findViewById(R.id.title);

        // With no title, the root's first child is removed. titleLayout still refers to the found
        // TextView, but InflateInitViews does not touch it when hasTitle is false.
        if (!hasTitle) vi.removeView(vi.getChildAt(0));
        InflateInitViews(inflater,flowLayout, titleLayout, act, position);

        // Width is fixed to the parent's current width; if the parent has not been laid out yet,
        // that width is 0. An UNSPECIFIED height lets every bubble row count toward the measured
        // height.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        vi.measure(widthMeasureSpec, heightMeasureSpec);
        Trace.i(LOG_TAG, "height=" + vi.getMeasuredHeight() );
        fullMeasuredHeight = vi.getMeasuredHeight();

        // "more" bubble that expands the collapsed section
        View root_more = inflater.inflate(R.layout.bizlist_options_row, flowLayout, false);
        TextView more = (TextView) root_more.findViewById(R.id.label);
        more.setText("   ...   ");
        more.setTextColor(ContextCompat.getColor(act.getApplicationContext(), textColor));
        root_more.setBackgroundResource(catsColorBgnd);

        // Tapping "..." calls expand(), which expands both the pager view and the list view if
        // they exist, not only the view that was tapped.
        root_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                expand(act);
            }
        });

        // The second measurement comes after setUp, so collapsedHeight reflects the layout with
        // the more-bubble handed to it.
        flowLayout.setUp(root_more);
        // AT_MOST caps the measured height. For example, a section with a natural height of 600 px
        // and a limit of 300 px measures at no more than 300 px, while a 200 px section stays at
        // 200 px.
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height_limit, View.MeasureSpec.AT_MOST);
        vi.measure(widthMeasureSpec, heightMeasureSpec);
        Trace.i(LOG_TAG, "collapsed height=" + vi.getMeasuredHeight());
        collapsedHeight = vi.getMeasuredHeight();
        return vi;
    }

     /**
      * Builds one bubble per listCats entry into the flow layout and stores a ViewHolder on the
      * layout's tag that holds every bubble's views.
      */
     private void InflateInitViews(LayoutInflater inflater, FlowLayout rootView, TextView titleLayout, Activity act, int position)
    {
        ViewHolder holder = new ViewHolder();

        if (hasTitle)
        {
            holder.titleLayout = titleLayout;
            titleLayout.setText(title);
        }

        holder.root = rootView;
        rootView.setTag(holder);

        // Existing children are cleared first, so running this again does not duplicate bubbles.
        holder.root.removeAllViews();

        // A null list leaves an empty flow layout, with the title still set if one is shown.
        if (listCats == null) return;

        for (int i = 0; i <listCats.size(); i++)
        {
            ViewHolderItem holder_item = new ViewHolderItem();
            LinearLayout vItem = (LinearLayout) inflater.inflate(R.layout.bizlist_options_row, rootView, false);
            vItem.setBackgroundResource(catsColorBgnd);

            holder_item.item = vItem;
            holder_item.text = (TextView) vItem.findViewById(R.id.label);
            holder_item.text.setTextColor(ContextCompat.getColor(act.getApplicationContext(), textColor));
            holder_item.action = (ImageView) vItem.findViewById(R.id.action);
            holder.itemViews.add(i, holder_item);
            holder.root.addView(vItem);

            // These values are captured as finals for the click listener created below.
            final BizListRowCat catRow = listCats.get(i);
            final String url = catRow.cat.getUrl();
            final String linktype = catRow.cat.getType();

            // A category with the green light on shows the live dot. Otherwise the icon is set to
            // the drop-down arrow but hidden with GONE, so it takes no space.
            if (catRow.cat.isGreenlighton())
            {
                holder_item.action.setImageResource(R.drawable.live_dot);
                holder_item.action.setVisibility(View.VISIBLE);
            }
            else
            {
                holder_item.action.setImageResource(R.drawable.ic_arrow_drop_down);
                holder_item.action.setVisibility(View.GONE);
            }

            holder_item.text.setText(catRow.cat.getLabel());

            holder_item.item.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // "belrodor" links open a business page directly. Everything else goes through
                    // the row's own click handling, which either reloads or opens a bizlist.
                    if ( "belrodor".equals(linktype))
                    {
                        AppTools.openBelroDor((FragmentActivity) act, url);
                    }
                    else
                    {
                        catRow.onClick((FragmentActivity) act);
                    }
                    // Analytics runs only in a BizList_Activity, because the list title is read
                    // from that activity's bizListPars. If put throws, the stack trace is printed
                    // and the event is still sent with whatever keys were added.
                    if ( act instanceof BizList_Activity)
                    {
                        JSONObject jsonObj = new JSONObject();
                        try
                        {
                            jsonObj.put("bubble", catRow.cat.getLabel());
                            jsonObj.put("title", ((BizList_Activity) act).bizListPars.jsonRoot.bizlist.title);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                        Analytics analytics = Analytics.getInstance(act.getApplicationContext());
                        analytics.sendMixPanelGroup("bizlist",jsonObj);
                    }
                }
            });
        }
    }

    /**
     * Can be called before any view exists. Each null cache is skipped, and the flag still applies
     * when the list view is built later.
     */
    public void expand(Activity act)
    {
        if (vInPager!=null)
        {
            ExpandableFlowLayout flowLayout =  (ExpandableFlowLayout)vInPager.findViewById(R.id.flow_layout);
            flowLayout.expand();
        }

        if (vInList!=null)
        {
            ExpandableFlowLayout flowLayout = (ExpandableFlowLayout) vInList.findViewById(R.id.flow_layout);
            flowLayout.expand();
        }

        isExpanded = true;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }
}
