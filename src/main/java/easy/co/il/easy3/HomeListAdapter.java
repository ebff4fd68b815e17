/*
 * Shows business rows on the home page in a RecyclerView, reading them from the BizList in mList.
 * There is one holder type, and it sends row clicks back to the adapter. The adapter picks a link
 * type from the row's promotion state and passes the row's URL to AppTools. Binding fills the
 * name, logo, address, best subcategory, open hours and snippet. It also wires two buttons that
 * open the business page with a review or questions action and report the tap to analytics. The
 * row count always comes from mList, so the add and clear methods only trigger a redraw.
 */
package easy.co.il.easy3;

import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Tag for Trace log lines, taken from the simple class name.
     */
    private static final String LOG_TAG = HomeListAdapter.class
            .getSimpleName();
    // object we are adapting to widget list
    BizList mList;
    HomePage_Activity act;
    private boolean hasNextPage = false;

    private int SMALL_SCREEN_PROPS_TEXT_SIZE = 12;
    DisplayMetrics metrics;

    public HomeListAdapter(HomePage_Activity act) {
        this.act = act;
        // Display metrics are read once here; the constructor logs their density in dpi.
        metrics = act.getResources().getDisplayMetrics();
        Trace.i(LOG_TAG, "dpi:" + metrics.densityDpi);
    }

    /**
     * Refreshes the list; the given items are not stored
     */
    public void addResults(ArrayList<BizList_Parser.BizItem> bizItems) {
        notifyDataSetChanged();
    }

    /**
     * Refreshes the list without changing its data
     */
    public void clearList() {
        notifyDataSetChanged();
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Picks the link type from the row. A row that is not promoted gives "belrodor". A promoted row
     * whose linkType is "adintro" (any case) gives "adintro". Any other promoted row, including
     * one with a null linkType, gives "bizpagepromoted".
     */
    private void onClick(int pos) {
        // Reads the row from mList at click time, so the URL and flags belong to the row now at
        // that position.
        String easyurl = mList.getBizRows().get(pos).getEasyUrl();
        // Starts from the ordinary business page; promotion overrides this below.
        String linkType = "belrodor";
        boolean isPromoted = mList.getBizRows().get(pos).getIsPromoted();
        if (isPromoted) {
            linkType = "adintro";

            // The null test comes before equalsIgnoreCase, so a promoted row with no link type
            // falls through to bizpagepromoted instead of throwing.
            if (!(mList.getBizRows().get(pos).linkType != null && mList.getBizRows().get(pos).linkType.equalsIgnoreCase("adintro"))) {
                linkType = "bizpagepromoted";
            }
        }
        AppTools.clickLink(act, easyurl, linkType);

    }

    /**
     * View holder for biz row items
     *
     */
    public static class ViewHolderBizRow extends RecyclerView.ViewHolder implements
            View.OnClickListener {

        // references to the widgets of the biz row group
        LinearLayout rowLayout;
        TextView leaveReview;
        TextView answerQuestions;

        TextView bizname;
        TextView address;
        ImageView logo;
        ImageView rankingIcon;
        TextView bestSubcat;
        ImageView openHoursIcon;
        TextView openHoursTxt;
        RelativeLayout snippet;
        HomeListAdapter adapter;

        /**
         * Keeps the adapter so that a click can be sent back to its onClick with the row position;
         * itemView is the same view as v.
         */
        public ViewHolderBizRow(final View v, HomeListAdapter adapterArg) {
            super(v);
            adapter = adapterArg;
            rowLayout = (LinearLayout) itemView.findViewById(R.id.bizrow_details);
            bizname = (TextView) v.findViewById(R.id.bizname);
            logo = (ImageView) v.findViewById(R.id.bizlogo);
            address = (TextView) v.findViewById(R.id.bizaddress);
            bestSubcat = (TextView) v.findViewById(R.id.bestsubcat);
            snippet = (RelativeLayout) v.findViewById(R.id.snippet);
            rankingIcon = (ImageView) v.findViewById(R.id.ranking_img);
            openHoursTxt = (TextView) v.findViewById(R.id.openhours_txt);
            openHoursIcon = (ImageView) v.findViewById(R.id.openhours_icon);
            leaveReview = (TextView) v.findViewById(R.id.leave_review);
            answerQuestions = (TextView) v.findViewById(R.id.questions);
        }

        @Override
        public void onClick(View v) {
            // The position is NO_POSITION while a row is being removed, or before layout catches
            // up after a data change. The click is then dropped instead of reading row -1.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.onClick(pos);
        }

    }

    /**
     * Every view type gets the same layout, so viewType is only logged. The holder is the row's
     * click listener, so a tap on the row that no clickable child (such as the review or questions
     * button) takes goes to ViewHolderBizRow.onClick.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolderBizRow vh;
        Trace.i(LOG_TAG, "onCreateViewHolder,type=" + viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.biz_row_layout_home, parent, false);
        vh = new ViewHolderBizRow(view, this);
        view.setOnClickListener(vh);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Trace.i(LOG_TAG, "onBindViewHolder,position=" + position);

        // bind content to a biz row

        if (holder instanceof ViewHolderBizRow) {
            ViewHolderBizRow bizrowHolder = (ViewHolderBizRow) holder;
            onBindViewHolderBizRow(bizrowHolder, position);
        }

    }

    public void onBindViewHolderBizRow(ViewHolderBizRow holder, int position) {
        // Needs mList and its rows, and a position in range. getItemCount returns 0 when they are
        // missing, so no bind happens then.
        BizRow bizrow = mList.getBizRows().get(position);

        // Set the business name
        holder.bizname.setText(bizrow.getLabel());

        // Clears the recycled logo to transparent before the async load, so the previous row's
        // logo does not show while the new one loads.
        holder.logo.setImageResource(android.R.color.transparent);
        final int bigImgRadius = (int) act.getResources().getDimension(R.dimen.rounded_big_image_corner);
        ImageUtils.getInstance(act.getApplicationContext()).displayImage(bizrow.getLogo(), holder.logo, bigImgRadius);

        // Set biz address
        holder.address
                .setText(bizrow.getAddress());

        // prepare and set best subcat for presentation
        holder.bestSubcat.setText(bizrow.getBestSubCat());

        // The hours icon and text are shown or hidden together. The text is also emptied when
        // hidden, so no stale value stays on a recycled row.
        if (bizrow.getOpenHours() == null) {
            holder.openHoursIcon.setVisibility(View.GONE);
            holder.openHoursTxt.setVisibility(View.GONE);
            holder.openHoursTxt.setText("");
        } else {
            holder.openHoursIcon.setVisibility(View.VISIBLE);
            holder.openHoursTxt.setVisibility(View.VISIBLE);
            holder.openHoursTxt.setText(bizrow.getOpenHours());
        }

        // A null or empty snippet hides the block. Otherwise the text view is looked up inside the
        // block on each bind, because the holder keeps only the container.
        if (bizrow.snippet == null || bizrow.snippet.equalsIgnoreCase("")) {
            holder.snippet.setVisibility(View.GONE);
        } else {
            TextView snippetTxt = (TextView) holder.snippet.findViewById(R.id.snippet_txt);
            snippetTxt.setText(bizrow.snippet);
            holder.snippet.setVisibility(View.VISIBLE);
        }

        // Taken once per bind. Both listeners below use it, and each bind replaces them, so a
        // recycled holder always opens its current row.
        final String url = mList.getBizRows().get(position).getEasyUrl();

        holder.leaveReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> extra = new HashMap<String, String>();
                extra.put("url", url);
                extra.put("action", "leavereview");
                AppTools.openBelroDor(act, extra);

                // Sends the "homepage" event with one button-type key; its value tells the review
                // button from the questions button.
                String keys[] = {"button-type"};
                String vals[] = {"review"};
                Analytics.getInstance(act.getApplicationContext()).sendMixPanelArrays("homepage", keys, vals);
            }
        });

        holder.answerQuestions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HashMap<String, String> extra = new HashMap<String, String>();
                extra.put("url", url);
                extra.put("action", "showquestions");
                AppTools.openBelroDor(act, extra);

                String keys[] = {"button-type"};
                String vals[] = {"questions"};
                Analytics.getInstance(act.getApplicationContext()).sendMixPanelArrays("homepage", keys, vals);
            }
        });


    }

    @Override
    public int getItemCount() {
        // A missing list and a list without rows both count as empty.
        if (mList == null || mList.getBizRows() == null) {
            Trace.i(LOG_TAG, "getItemCount=0");
            return 0;
        }
        return mList.getBizRows().size();
    }




}
