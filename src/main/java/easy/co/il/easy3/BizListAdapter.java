/*
 * Feeds a RecyclerView with a business or event list: an optional banner on top, one row per
 * BizRow, an add-business row, and an optional load-more row at the end. getItemCount and
 * getItemViewType place those slots from the row count and two flags, onCreateViewHolder inflates
 * one layout per view type, and onBindViewHolder passes each holder to the bind method for its
 * kind. While hasListBanner is set, every row's adapter position is one higher than its index in
 * mList, so the bind and click code subtract one before reading a row. Taps on rows, action
 * buttons and the banner open links through AppTools and log a "bizlist" event through Analytics.
 */
package easy.co.il.easy3;

import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BizListAdapter extends RecyclerView.Adapter <RecyclerView.ViewHolder> {

    final static private String LOG_TAG = BizListAdapter.class.getSimpleName();


    /**
     * Source of the rows; all row reads go through getBizRows(), and a null list or null rows make
     * the adapter show only the add-business slot.
     */
    BizList mList;
    /**
     * Owning activity; supplies resources, the banner settings in bizListPars, addBiz() for the
     * add button, and the context for every navigation call.
     */
    BizList_Activity act ;
    /**
     * Read once here; only densityDpi is used, to decide whether the third property text needs
     * narrowing.
     */
    DisplayMetrics metrics;

    /**
     * When true, getItemCount adds one slot after the add-business row, and getItemViewType gives
     * it VIEW_TYPE_LOAD_MORE.
     */
    private boolean hasNextPage=false;

    /**
     * Set only in the constructor, so a banner that appears in bizListPars later does not shift
     * positions until a new adapter is made.
     */
    private boolean hasListBanner=false;

    /**
     * View types returned by getItemViewType and switched on in onCreateViewHolder; the two banner
     * types share one holder class but inflate different layouts.
     */
    final int VIEW_TYPE_BIZ_ROW = 0;
    final int VIEW_TYPE_ADD_BIZ = 1;
    final int VIEW_TYPE_LOAD_MORE = 2;
    final int VIEW_TYPE_LIST_BANNER_V1 = 3;
    final int VIEW_TYPE_LIST_BANNER_V2 = 4;

    /**
     * The list is kept by reference, so later changes to that BizList object are what the notify
     * calls below redraw.
     */
    public BizListAdapter(BizList_Activity act,BizList list){
        mList = list;
        this.act = act;
        metrics = act.getResources().getDisplayMetrics();
        Trace.i(LOG_TAG, "dpi:" + metrics.densityDpi);

        // The banner counts only when the full chain down to listbanner.style exists and style is
        // "1" or "2" (any case); any other style leaves hasListBanner false and positions
        // unshifted.
        if(this.act != null
                && this.act.bizListPars != null
                && this.act.bizListPars.jsonRootList != null
                && this.act.bizListPars.jsonRootList.bizlist != null
                && this.act.bizListPars.jsonRootList.bizlist.listbanner != null
                && this.act.bizListPars.jsonRootList.bizlist.listbanner.style != null
                && (this.act.bizListPars.jsonRootList.bizlist.listbanner.style.equalsIgnoreCase("1")
                    || this.act.bizListPars.jsonRootList.bizlist.listbanner.style.equalsIgnoreCase("2"))){

            hasListBanner =true;
        }
    }


    /**
     * Redraws every slot from mList; the count and view types are recomputed from mList on the
     * next layout pass.
     */
    public void addResults(ArrayList<BizList_Parser.BizItem> curResults) {
        notifyDataSetChanged();
    }

    /**
     * Like addResults, this only asks the RecyclerView to rebind all slots from whatever mList now
     * holds.
     */
    public void clearList() {

    notifyDataSetChanged();
    }


    /**
     * Only stores the flag; getItemCount reads it later, so the load-more slot appears or goes
     * away only after a notify call on this adapter.
     */
    public void setHasNextPage(boolean _hasNextPage){
        hasNextPage = _hasNextPage;
    }



    /**
     * itemPosition is an index into mList rows that has already been adjusted for the banner, not
     * a raw adapter position.
     */
    private void onClick(int itemPosition){


        String url = mList.getBizRows().get(itemPosition).getEasyUrl();
        boolean isPromoted = mList.getBizRows().get(itemPosition).getIsPromoted();

        String clickSource = "";
        // The click source tags the link: promoted rows whose linkType is "adintro" (in any case)
        // give "adintro", other promoted rows "bizpagepromoted", and regular rows "belrodor".
        if(isPromoted){
            // promoted.
            if(mList.getBizRows().get(itemPosition).linkType != null && mList.getBizRows().get(itemPosition).linkType.equalsIgnoreCase("adintro")) {
                clickSource = "adintro";
            } else
                clickSource = "bizpagepromoted";
        } else {
            // regular.
            clickSource = "belrodor";
        }

        // The click source goes with the row's easy URL to AppTools.clickLink, which opens it from
        // the activity.
        AppTools.clickLink(act,url,clickSource);


    }


    /**
     * Each view type inflates its own layout without attaching it to the parent, as RecyclerView
     * requires; only biz rows get a click listener here, and it is the holder itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent,int viewType){
        Trace.i(LOG_TAG, "onCreateViewHolder,type=" + viewType);
        RecyclerView.ViewHolder holder = null;

        View rowView;
        switch(viewType){
            case VIEW_TYPE_BIZ_ROW:
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_row_layout_4, parent, false);
                holder =  new ViewHolderBizRow(rowView,this) ;
                rowView.setOnClickListener((ViewHolderBizRow) holder);
                break;
            case VIEW_TYPE_ADD_BIZ:
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_biz, parent, false);
                holder =  new ViewHolderAddBiz(rowView,this) ;
                break;
            case VIEW_TYPE_LOAD_MORE:
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.nextpagebuttons_layout, parent, false);
                holder =  new ViewHolderLoadMore(rowView,this) ;
                break;
            case VIEW_TYPE_LIST_BANNER_V1:
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_banner_v1, parent, false);
                holder =  new ViewHolderListBanner(rowView,this) ;
                break;
            case VIEW_TYPE_LIST_BANNER_V2:
                rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_banner_v2, parent, false);
                holder =  new ViewHolderListBanner(rowView,this) ;
                break;

        }

        return holder;
    }

    /**
     * Holder for the trailing load-more slot; it keeps the progress view and the text view so
     * binding can switch between them.
     */
    class ViewHolderLoadMore extends RecyclerView.ViewHolder {


        BizListAdapter adapter;

        View progress;
        View text;


        public ViewHolderLoadMore(View view, BizListAdapter _adapter) {
            super(view);

            progress = view.findViewById(R.id.bizlist_show_more_progressbar);
            text = view.findViewById(R.id.nextpage_txt);

            adapter = _adapter;

        }


    }


    /**
     * Holder for both banner layouts; the lookups may return null when a layout lacks a view,
     * which is why the bind code checks title, titleImage, adTitle and detailsLayout before use.
     */
    class ViewHolderListBanner extends RecyclerView.ViewHolder {

        TextView title;
        TextView text;
        TextView action;
        ImageView icon;
        ImageView titleImage;
        RelativeLayout adTitle;
        LinearLayout detailsLayout;
        View row;

        BizListAdapter adapter;

        public ViewHolderListBanner(View view, BizListAdapter _adapter) {
            super(view);

            title = view.findViewById(R.id.title);
            text = view.findViewById(R.id.details);
            action = view.findViewById(R.id.action);
            icon = view.findViewById(R.id.icon);
            titleImage = view.findViewById(R.id.title_img);
            adTitle = view.findViewById(R.id.ad_title);
            detailsLayout = view.findViewById(R.id.details_text);
            row = view;
            adapter = _adapter;

        }


    }

    /**
     * Inner (non-static) class, so it reaches the adapter's act and mList directly; all of its
     * setup happens here because onBindViewHolder has no branch for it.
     */
    class ViewHolderAddBiz extends RecyclerView.ViewHolder {

        View button;
        View row;

        BizListAdapter adapter;

        public ViewHolderAddBiz(View view, BizListAdapter _adapter) {
            super(view);

            row = view;
            button = view.findViewById(R.id.add_biz_button);

            adapter = _adapter;

            // The button hands the tap to the activity's addBiz(); the row itself gets no click
            // listener.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    act.addBiz();
                }
            });


            // Padding is set once when the holder is made, from the row count at that moment: 6dp
            // on top, and 10dp below when rows exist, else 6dp; for example 4 rows give 6dp top
            // and 10dp bottom.
            if (mList != null && mList.getBizRows() != null) {
                int size = mList.getBizRows().size();

                if (size == 0) {
                    row.setPadding(0, AppTools.DpToPix(act.getResources(), 6), 0, AppTools.DpToPix(act.getResources(), 6));


                } else {
                    row.setPadding(0, AppTools.DpToPix(act.getResources(), 6), 0, AppTools.DpToPix(act.getResources(), 10));

                }
            } else {
                row.setPadding(0, AppTools.DpToPix(act.getResources(), 6), 0, AppTools.DpToPix(act.getResources(), 6));

            }

        }


    }


    /**
     * Static nested class, so it cannot reach the outer adapter implicitly and goes through the
     * adapter field for act, hasListBanner and the click handlers.
     */
    public static class ViewHolderBizRow extends RecyclerView.ViewHolder
        implements View.OnClickListener {

        BizListAdapter adapter;

        LinearLayout rowLayout;

        TextView bizname;
        ImageView logo;
        TextView address;
        TextView distance;
        TextView bestSubcat;
        RelativeLayout snippet;
        TextView easyRating;
        TextView address2;

        View date;
        TextView month;
        TextView monthDay;
        TextView price;
        TextView weekDay;
        TextView time;


        TextView propText1;
        ImageView propIcon1;
        TextView propText2;
        ImageView propIcon2;
        TextView propText3;
        ImageView propIcon3;

        TextView rankingText;
        ImageView rankingIcon;

        TextView openHoursTxt;
        ImageView openHoursIcon;


        /**
         * Promotion badge container, holding a default text label and an image for an external ad
         * icon, both looked up at bind time.
         */
        View ad;
        TextView adText;
        LinearLayout adTextLayout;


        /**
         * Two action containers: actions is used for regular businesses and actionsEvent for
         * events, and binding shows at most one of them.
         */
        View actions;
        TextView action1;
        TextView action2;

        View actionsEvent;
        TextView action1Event;
        TextView action2Event;


        View ratingAndProps;

        /**
         * Header shows a date group label above the row; footer shows a link text that opens more
         * events.
         */
        View headerSeparator;
        TextView headerSepratorText;
        View footerSeparator;
        TextView footerSeparatorText;


        public ViewHolderBizRow(View view,BizListAdapter _adapter) {
            super(view);

            adapter = _adapter;

            rowLayout = (LinearLayout) view.findViewById(R.id.bizrow_details);

            bizname = (TextView) view.findViewById(R.id.bizname);
            logo = (ImageView) view.findViewById(R.id.bizlogo);
            address = (TextView) view.findViewById(R.id.bizaddress);
            distance = (TextView) view.findViewById(R.id.bizdistance);
            bestSubcat = (TextView) view.findViewById(R.id.bestsubcat);
            snippet = (RelativeLayout) view.findViewById(R.id.snippet);
            easyRating = (TextView) view.findViewById(R.id.easy_rating);
            address2 = (TextView) view.findViewById(R.id.address2);

            date = view.findViewById(R.id.date);
            month = (TextView) view.findViewById(R.id.month);
            monthDay = (TextView) view.findViewById(R.id.month_day);
            price = (TextView) view.findViewById(R.id.price);
            weekDay = (TextView) view.findViewById(R.id.day_of_week);
            time = (TextView) view.findViewById(R.id.time);

            propText1 = (TextView) view.findViewById(R.id.prop_text1);
            propIcon1 = (ImageView) view.findViewById(R.id.prop_icon1);
            propText2 = (TextView) view.findViewById(R.id.prop_text2);
            propIcon2 = (ImageView) view.findViewById(R.id.prop_icon2);
            propText3 = (TextView) view.findViewById(R.id.prop_text3);
            propIcon3 = (ImageView) view.findViewById(R.id.prop_icon3);


            rankingText = (TextView) view.findViewById(R.id.ranking_txt);
            rankingIcon = (ImageView) view.findViewById(R.id.ranking_img);

            openHoursTxt = (TextView) view.findViewById(R.id.openhours_txt);
            openHoursIcon = (ImageView) view.findViewById(R.id.openhours_icon);


            ad = view.findViewById(R.id.ad);
            adText = (TextView) view.findViewById(R.id.promo_text);
            adTextLayout = (LinearLayout) view.findViewById(R.id.promo_text_layout);


            actions = view.findViewById(R.id.actions_layout);
            // These lookups search inside the action containers, not the whole row, so the ids
            // only need to be unique within each container.
            action1 = (TextView) actions.findViewById(R.id.action1);
            action2 = (TextView) actions.findViewById(R.id.action2);

            actionsEvent = view.findViewById(R.id.actions_event);
            action1Event = (TextView) actionsEvent.findViewById(R.id.action1_event);
            action2Event = (TextView) actionsEvent.findViewById(R.id.action2_event);


            ratingAndProps = view.findViewById(R.id.rating_and_props);

            headerSeparator = view.findViewById(R.id.separator_header);
            headerSepratorText = (TextView)view.findViewById(R.id.separator_header_text);


            footerSeparator = view.findViewById(R.id.separator_footer);
            footerSeparatorText = (TextView)view.findViewById(R.id.separator_footer_text);



        }

        /**
         * Converts the tapped adapter position to a row index, opens the row, then logs it; with a
         * banner, adapter position 3 becomes row index 2.
         */
        @Override
        public void onClick(View view) {

            int positionToClick = getAdapterPosition();
            if(adapter.hasListBanner){
                positionToClick--;
            }
            adapter.onClick(positionToClick);


            boolean isAdv = false;
            String bizName = "";
            String bizId = "";
            String bizPromoType = "";
            // Row details for the log are read from the activity's getBizList(), with the chain
            // checked step by step; if any link is missing the defaults false and empty strings
            // are sent.
            if (adapter != null
                    && adapter.act != null
                    && adapter.act.getBizList()!=null
                    && adapter.act.getBizList().getBizRows()!=null
                    && adapter.act.getBizList().getBizRows().size() > 0
                    && adapter.act.getBizList().getBizRows().get(positionToClick)!=null){
                    isAdv = adapter.act.getBizList().getBizRows().get(positionToClick).isAdv;
                    bizName = adapter.act.getBizList().getBizRows().get(positionToClick).getLabel();
                    bizId = adapter.act.getBizList().getBizRows().get(positionToClick).getId();
                    if(adapter.act.getBizList().getBizRows().get(positionToClick).getBannerPromo()!=null
                            && adapter.act.getBizList().getBizRows().get(positionToClick).getBannerPromo().promoType!=null){
                        bizPromoType = adapter.act.getBizList().getBizRows().get(positionToClick).getBannerPromo().promoType;

                    }
            }

            // Names and values are parallel arrays in the same order; the banner-promo-type pair
            // is added only when the row has a non-empty promo type.
            if(bizPromoType.equalsIgnoreCase("")){
                String[] propertyNames = new String[]{"row-number", "title","is-adv","bizid","bizname"};
                // The list title comes from bizListPars.jsonRoot, while the banner settings
                // elsewhere come from jsonRootList.
                String[] propertyValues = new String[]{String.valueOf(positionToClick), adapter.act.bizListPars.jsonRoot.bizlist.title, String.valueOf(isAdv), bizId, bizName};
                Analytics.getInstance(adapter.act.getApplicationContext()).sendMixPanelArrays("bizlist", propertyNames, propertyValues);
            } else {
                String[] propertyNames = new String[]{"row-number", "title","is-adv","banner-promo-type","bizid","bizname"};
                String[] propertyValues = new String[]{String.valueOf(positionToClick), adapter.act.bizListPars.jsonRoot.bizlist.title, String.valueOf(isAdv), bizPromoType, bizId, bizName};
                Analytics.getInstance(adapter.act.getApplicationContext()).sendMixPanelArrays("bizlist", propertyNames, propertyValues);
            }


        }
    }

    /**
     * Each bind resets the slot to show the text and hide the progress bar, so a reused holder
     * starts in its idle state.
     */
    private void onBindViewHolderLoadMore(ViewHolderLoadMore holder) {
        holder.progress.setVisibility(View.GONE);
        holder.text.setVisibility(View.VISIBLE);
    }
    /**
     * Every value here comes from the single listbanner object in the activity, not from the
     * position, so both banner styles bind the same data.
     */
    private void onBindViewHolderListBanner(ViewHolderListBanner holder) {
        ImageUtils.getInstance(act.getApplicationContext()).displayImage(act.bizListPars.jsonRootList.bizlist.listbanner.icon,holder.icon);

        boolean hasAdTitle = true;
        // The text title is hidden first and shown only if listbanner.title is set; only without
        // it is the title image tried. hasAdTitle becomes false only when both title and
        // titleimage are null and the title image view exists.
        if(holder.title != null){

            holder.title.setVisibility(View.GONE);
            if (act.bizListPars.jsonRootList.bizlist.listbanner.title != null) {
                holder.title.setText(act.bizListPars.jsonRootList.bizlist.listbanner.title);
                holder.title.setVisibility(View.VISIBLE);
            } else if (holder.titleImage != null) {

                holder.titleImage.setVisibility(View.GONE);

                if (act.bizListPars.jsonRootList.bizlist.listbanner.titleimage == null) {
                    hasAdTitle = false;
                } else {
                    ImageUtils.getInstance(act.getApplicationContext()).displayImage(act.bizListPars.jsonRootList.bizlist.listbanner.titleimage, holder.titleImage);
                    holder.titleImage.setVisibility(View.VISIBLE);
                }
            }
        }

        // With no title at all, the title area is removed and the details block gets new
        // wrap-content params, centered with a 15dp left margin, replacing the params from the
        // layout file.
        if(holder.adTitle != null && holder.detailsLayout!= null) {
            if(!hasAdTitle){
                holder.adTitle.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                params.leftMargin= AppTools.DpToPix(act.getResources(),15);


                holder.detailsLayout.setLayoutParams(params);
            } else {
                holder.adTitle.setVisibility(View.VISIBLE);
            }
        }

        // The details text is only ever shown here, never hidden, so a null text leaves whatever
        // the layout sets.
        if(act.bizListPars.jsonRootList.bizlist.listbanner.text!=null){
            holder.text.setText(act.bizListPars.jsonRootList.bizlist.listbanner.text);
            holder.text.setVisibility(View.VISIBLE);
        }

        // A null or blank button text (spaces only, after trim) hides the action view.
        if(act.bizListPars.jsonRootList.bizlist.listbanner.buttontext == null || act.bizListPars.jsonRootList.bizlist.listbanner.buttontext.trim().equalsIgnoreCase("")){
            holder.action.setVisibility(View.GONE);
        } else {
            holder.action.setText(act.bizListPars.jsonRootList.bizlist.listbanner.buttontext);
            holder.action.setVisibility(View.VISIBLE);
        }

        // The listener reads type, link, button text and openinbrowser from bizListPars at tap
        // time, not at bind time.
        holder.row.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                listBannerClick(act.bizListPars.jsonRootList.bizlist.listbanner.type,act.bizListPars.jsonRootList.bizlist.listbanner.link,act.bizListPars.jsonRootList.bizlist.listbanner.buttontext,act.bizListPars.jsonRootList.bizlist.listbanner.openinbrowser);
            }
        });

    }

    /**
     * position is the raw adapter position; minus one when the banner takes slot 0. For example
     * with a banner, position 1 binds row 0.
     */
    public void onBindViewHolderBizRow(ViewHolderBizRow holder,int position){

        int positionResolved = position;
        if(hasListBanner){
            positionResolved--;
        }

        final BizRow biz = mList.getBizRows().get(positionResolved);
        holder.bizname.setText(biz.getLabel());
        // Cleared before the new logo is requested, so a reused holder does not keep the previous
        // row's logo.
        holder.logo.setImageResource(android.R.color.transparent);

        int cornerRadius = (int) act.getResources().getDimension(R.dimen.rounded_big_image_corner);
        ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getLogo(), holder.logo, cornerRadius);

        String address = biz.getAddress();
        // An event address, when present, replaces the business address in the same view.
        if (biz.eventaddress != null) address = biz.eventaddress;

        holder.address.setText(address);
        holder.distance.setText(biz.getDistance());
        String bestSubCat = biz.getBestSubCat();

        // The subcategory line is built around the place and price: place adds the bullet string
        // before it, price adds one after it. With both, "Jazz" becomes space, bullet, space,
        // "Jazz", space, bullet, space.
        if(biz.place!=null){
            holder.address2.setVisibility(View.VISIBLE);
            holder.address2.setText(biz.place);
            bestSubCat = " " + act.getString(R.string.bullet) + " " + bestSubCat;

        } else {
            holder.address2.setVisibility(View.GONE);
            holder.address2.setText("");
        }

        if(biz.price!=null){
            holder.price.setVisibility(View.VISIBLE);
            holder.price.setText(biz.price);
            bestSubCat = bestSubCat + " " + act.getString(R.string.bullet) + " ";
        } else {
            holder.price.setVisibility(View.GONE);
            holder.price.setText("");
        }


        // header separator
        if(biz.dateSeparatorTxt != null && !biz.dateSeparatorTxt.equalsIgnoreCase("")){

            holder.headerSeparator.setVisibility(View.VISIBLE);
            holder.headerSepratorText.setText(biz.dateSeparatorTxt);
        } else {
            holder.headerSeparator.setVisibility(View.GONE);
        }


        // footer separator linking to more events
        if(biz.moreEventsLink!=null && !biz.moreEventsLink.equalsIgnoreCase("") && biz.moreEventsText!=null && !biz.moreEventsText.equalsIgnoreCase("")){
            holder.footerSeparator.setVisibility(View.VISIBLE);
            holder.footerSeparatorText.setText(biz.moreEventsText);
            holder.footerSeparatorText.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    AppTools.openBizlist(act,biz.moreEventsLink);

                }
            });
        } else {
            holder.footerSeparator.setVisibility(View.GONE);
        }


        // Events show the date block with day and month; time and weekday are shown only when set.
        // Non-events hide the block and clear its texts.
        if(biz.isEvent()){
            holder.date.setVisibility(View.VISIBLE);

            holder.monthDay.setText(biz.day);
            holder.month.setText(biz.month);

            if(biz.time!=null){
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(biz.time);

            } else {
                holder.time.setVisibility(View.GONE);
                holder.time.setText("");
            }

            if(biz.dayofweek!=null){
                holder.weekDay.setVisibility(View.VISIBLE);
                holder.weekDay.setText(biz.dayofweek);
            } else {
                holder.weekDay.setVisibility(View.GONE);
                holder.weekDay.setText("");

            }


        } else {
            Trace.d(LOG_TAG,"date - GONE position:"+position);
            holder.date.setVisibility(View.GONE);
            holder.monthDay.setText("");
            holder.month.setText("");
            holder.time.setText("");
            holder.weekDay.setText("");
        }


        holder.bestSubcat.setText(bestSubCat);

        // INVISIBLE keeps the icon's space in the layout, unlike the GONE used for most other
        // views.
        if(biz.getrankingtxt()==null){
            holder.rankingText.setText("");
            holder.rankingIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.rankingText.setText(biz.getrankingtxt());
            holder.rankingIcon.setVisibility(View.VISIBLE);
        }



        // Regular rows use the actions container; only the first two actions are shown, and the
        // second button is hidden when there is just one.
        if(biz.actions!=null && biz.actions.size()>0 && !biz.isEvent()){
            holder.action1.setText(biz.actions.get(0).title);
            String type1 = biz.actions.get(0).rowType;
            holder.action1.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    actionClick(biz,0);
                }
            });


            if(biz.actions.size()>1){
                holder.action2.setText(biz.actions.get(1).title);
                holder.action2.setVisibility(View.VISIBLE);
                holder.action2.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        actionClick(biz,1);
                    }
                });

            } else {
                holder.action2.setVisibility(View.GONE);
            }


            holder.actions.setVisibility(View.VISIBLE);

        } else {
            holder.actions.setVisibility(View.GONE);
        }



        // Events use their own action container with the same first-two rule, so a row never shows
        // both containers.
        if(biz.actions!=null && biz.actions.size()>0 && biz.isEvent()){
            holder.action1Event.setText(biz.actions.get(0).title);
            holder.action1Event.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View view) {
                    actionClick(biz,0);
                }
            });

            if(biz.actions.size()>1){
                holder.action2Event.setText(biz.actions.get(1).title);
                holder.action2Event.setVisibility(View.VISIBLE);
                holder.action2Event.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        actionClick(biz,1);
                    }
                });
            } else {
                holder.action2Event.setVisibility(View.GONE);
            }

            holder.actionsEvent.setVisibility(View.VISIBLE);

        } else {
            holder.actionsEvent.setVisibility(View.GONE);
        }



        // Open hours are shown only for non-events that have them.
        if(biz.getOpenHours()!=null && !biz.isEvent()){
            holder.openHoursIcon.setVisibility(View.VISIBLE);
            holder.openHoursTxt.setVisibility(View.VISIBLE);
            holder.openHoursTxt.setText(biz.getOpenHours());

        } else {
            holder.openHoursIcon.setVisibility(View.GONE);
            holder.openHoursTxt.setVisibility(View.GONE);
            holder.openHoursTxt.setText("");
        }



        if(biz.snippet==null || biz.snippet.equalsIgnoreCase("")) {
            holder.snippet.setVisibility(View.GONE);
        } else {
            final TextView snippetText = (TextView) holder.snippet.findViewById(R.id.snippet_txt);
            snippetText.setText(biz.snippet);
            holder.snippet.setVisibility(View.VISIBLE);
        }


        // The rating is displayed whenever present, but it counts toward showing the
        // rating-and-props block only for non-events.
        boolean eastRatingOn = false;
        if(biz.getBizRating()!=null && biz.getBizRating().length()>0){
            holder.easyRating.setText(biz.getBizRating());
            holder.easyRating.setVisibility(View.VISIBLE);
            if(!biz.isEvent()){
                eastRatingOn = true;
            }

        } else {
            holder.easyRating.setVisibility(View.GONE);
        }

        // All three property slots are emptied first, so a row with fewer properties does not show
        // leftovers from a reused holder.
        if(holder.propText1 != null){
            holder.propText1.setText("");
            holder.propIcon1.setImageResource(android.R.color.transparent);
        }

        if(holder.propText2 != null){
            holder.propText2.setText("");
            holder.propIcon2.setImageResource(android.R.color.transparent);

        }

        if(holder.propText3 != null){
            holder.propText3.setText("");
            holder.propIcon3.setImageResource(android.R.color.transparent);
        }

        boolean showPropsOrRating =  eastRatingOn;
        if(!biz.isEvent()){

            // Only the first three properties fill slots; any further ones pass the switch with no
            // case but still set showPropsOrRating. Events skip properties entirely.
            for(int i=0;biz.getProps()!=null && i<biz.getProps().size();i++){
                switch(i){
                    case 0:
                        ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getProps().get(i).getIcon(), holder.propIcon1);
                        holder.propText1.setText(biz.getProps().get(i).getText());
                        break;

                    case 1:
                        ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getProps().get(i).getIcon(), holder.propIcon2);
                        holder.propText2.setText(biz.getProps().get(i).getText());
                        break;


                    case 2:

                        ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getProps().get(i).getIcon(), holder.propIcon3);
                        holder.propText3.setText(biz.getProps().get(i).getText());

                        // At 240 dpi (high density) or below, the second and third property texts
                        // are capped in width, only when a third property exists.
                        if(metrics.densityDpi <= 240) {
                            fixLastPropMaxWidth(holder);
                        }
                        break;
                }

                showPropsOrRating =  true;
            }


        }

        // Example: an event with a rating still shows the rating text, but since eastRatingOn
        // stays false and properties are skipped, this block is hidden.
        if(showPropsOrRating){
            holder.ratingAndProps.setVisibility(View.VISIBLE);
        } else {
            holder.ratingAndProps.setVisibility(View.GONE);
        }


        // Regular background and hidden promo views are restored first, so a reused holder loses
        // any promoted look.
        holder.rowLayout.setBackgroundResource(R.drawable.bizlist_row_selector);
        holder.ad.setVisibility(View.GONE);
        holder.adTextLayout.setVisibility(View.GONE);

        // The promoted look depends only on getBannerPromo(); the click source in onClick uses
        // getIsPromoted() instead.
        if (biz.getBannerPromo() != null) {
            //row is promoted

            Trace.d(LOG_TAG,"ispromoted");
            holder.ad.setVisibility(View.VISIBLE);
            holder.rowLayout.setBackgroundResource(R.drawable.bizlist_promo_selector);

            final TextView defaultText = (TextView) holder.ad.findViewById(R.id.ad_default);
            final ImageView externalAd = (ImageView) holder.ad.findViewById(R.id.external_ad);

            // A promo icon replaces the default label with the external image; otherwise the label
            // is shown.
            if (biz.getBannerPromo().icon != null) {

                defaultText.setVisibility(View.GONE);
                externalAd.setVisibility(View.VISIBLE);

                ImageUtils.getInstance(act.getApplicationContext()).displayImage(biz.getBannerPromo().icon, externalAd);
            } else {
                externalAd.setVisibility(View.GONE);
                defaultText.setVisibility(View.VISIBLE);
            }

            if (biz.getBannerPromo().title != null) {
                holder.adTextLayout.setVisibility(View.VISIBLE);
                holder.adText.setText(biz.getBannerPromo().title);
            }
            // The label uses adtitle when non-empty, otherwise the app's advertisement string.
            if (biz.getBannerPromo().adtitle != null && !biz.getBannerPromo().adtitle.equalsIgnoreCase("")) {
                defaultText.setText(biz.getBannerPromo().adtitle);
            } else {
                defaultText.setText(act.getString(R.string.advertisement));
            }
        }



    }


    /**
     * Dispatches on the holder's class; add-business holders match no branch because they are
     * fully set up at creation.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        Trace.i(LOG_TAG,"onBindViewHolder,position="+position);


        if (holder instanceof ViewHolderBizRow) {
            onBindViewHolderBizRow((ViewHolderBizRow) holder, position);
        } else if (holder instanceof ViewHolderLoadMore) {
            onBindViewHolderLoadMore((ViewHolderLoadMore) holder);
        } else if (holder instanceof ViewHolderListBanner) {
            onBindViewHolderListBanner((ViewHolderListBanner) holder);
        }
    }


    @Override
    public int getItemCount() {
        // Without rows, the only slot is the add-business row.
        if( mList==null || mList.getBizRows()==null){
            return 1;
        }

        // Rows plus the add-business slot, plus one for the banner and one for load-more; for
        // example 3 rows with both flags give 6 slots.
        int result =  mList.getBizRows().size()+1;
        if(hasListBanner){
            result++;
        }

        if(hasNextPage){
            result++;
        }

        Trace.d(LOG_TAG,"getItemCount - result:"+result);

        return result;

    }

    @Override
    public int getItemViewType (int position)
    {

        // The order of checks sets the layout: banner at 0, then rows, then add-business, then
        // load-more for anything after.
        if(mList==null || mList.getBizRows()==null){
            return VIEW_TYPE_ADD_BIZ;
        }


        // The banner at position 0 is chosen by reading style again here, matching the "1" or "2"
        // test that set hasListBanner.
        if(position==0
                && act != null
                && act.bizListPars != null
                && act.bizListPars.jsonRootList.bizlist != null
                && act.bizListPars.jsonRootList.bizlist.listbanner != null
                && act.bizListPars.jsonRootList.bizlist.listbanner.style != null
                && act.bizListPars.jsonRootList.bizlist.listbanner.style.equalsIgnoreCase("1")){

            return VIEW_TYPE_LIST_BANNER_V1;

        }
        if(position==0
                && act != null
                && act.bizListPars != null
                && act.bizListPars.jsonRootList.bizlist != null
                && act.bizListPars.jsonRootList.bizlist.listbanner != null
                && act.bizListPars.jsonRootList.bizlist.listbanner.style != null
                && act.bizListPars.jsonRootList.bizlist.listbanner.style.equalsIgnoreCase("2")){

            return VIEW_TYPE_LIST_BANNER_V2;

        }
        // With a banner, rows sit at positions 1 to N, so N itself is still a row; without one
        // they sit at 0 to N-1.
        if(hasListBanner && mList!=null && mList.getBizRows()!=null && position<=mList.getBizRows().size()){
            return VIEW_TYPE_BIZ_ROW;

        }
        if(!hasListBanner && mList!=null && mList.getBizRows()!=null && position<mList.getBizRows().size()){
            return VIEW_TYPE_BIZ_ROW;

        }
        if(mList==null || mList.getBizRows()==null){
            return VIEW_TYPE_ADD_BIZ;

        }

        // Add-business follows the last row: position N+1 with a banner, N without.
        if(hasListBanner && position==mList.getBizRows().size()+1){
            return VIEW_TYPE_ADD_BIZ;
        }


        if(!hasListBanner && position==mList.getBizRows().size()){
            return VIEW_TYPE_ADD_BIZ;
        }

        // Any later position, which getItemCount provides only when hasNextPage is set, is the
        // load-more slot.
        return VIEW_TYPE_LOAD_MORE;

    }


    /**
     * Gives 80dp to the second property text and 30dp to the third, in pixels for this screen.
     */
    public void fixLastPropMaxWidth(ViewHolderBizRow holder){
        holder.propText2.setMaxWidth(AppTools.DpToPix(act.getResources(),80));
        holder.propText3.setMaxWidth(AppTools.DpToPix(act.getResources(),30));

    }

    /**
     * Maps the action's rowType string to a code, runs the matching navigation, then logs it; the
     * string switch needs a non-null rowType and throws NullPointerException on null.
     */
    void actionClick(BizRow biz,int index) {
        int rowType = -1;

        switch (biz.actions.get(index).rowType) {
            case "external":
                rowType = 3;
                break;
            case "bizlist":
                rowType = 2;
                break;
            case "belrodor":
                rowType = 1;
                break;
            case "pros":
                rowType = 0;
                break;
            case "phone":
                rowType = 4;
                break;
        }

        // Unknown types keep code -1 and "phone" maps to 4; both navigate nowhere and log an empty
        // action name.
        String row_action = "";

        switch (rowType) {
            case 0:
                AppTools.quickService(act, biz.getId(), biz.actions.get(index).link, biz.actions.get(index).yetzia, biz.getIsPromoted());
                row_action = "pros";
                break;
            case 1:
                // Promoted rows open the page through the longer openBelroDor overload with extra
                // flags; others use the short form.
                if(biz.getIsPromoted()) {
                    AppTools.openBelroDor(act, biz.actions.get(index).link,true, true, "", "");
                } else {
                    AppTools.openBelroDor(act, biz.actions.get(index).link);
                }
                row_action = "page";
                break;
            case 2:
                AppTools.openBizlist(act, biz.actions.get(index).link);
                row_action = "list";
                break;
            case 3:
                // For external links the logged action name is the button's title rather than a
                // fixed word.
                row_action = biz.actions.get(index).title;
                if(biz.actions.get(index).openinbrowser){
                    AppTools.navigateUrlExternalBrowser(act,biz.actions.get(index).link, biz.actions.get(index).rowType, biz.getId(), biz.getLabel() );
                } else {
                    AppTools.navigateUrlBrowser(act, biz.actions.get(index).link, biz.actions.get(index).rowType, biz.getId(), biz.getLabel());
                }
                break;
            case 4:
                break;
        }

        // Logged for every tap, even when no navigation ran.
        Analytics.getInstance(act.getApplicationContext()).sendMixPanelArrays("bizlist",new String[] {"action-button","title","bizid","bizname"},new String[] {row_action != null ? row_action:"" , act.bizListPars.jsonRoot.bizlist.title,biz.getId(),biz.getLabel()});

    }



    /**
     * Same string-to-code mapping as actionClick minus "phone"; a null type throws
     * NullPointerException, and an unknown type navigates nowhere but is still logged.
     */
    void listBannerClick(String type, String link,String buttonText,boolean openInBrowser) {
        int rowType = -1;
        switch (type) {
            case "external":
                rowType = 3;
                break;
            case "bizlist":
                rowType = 2;
                break;
            case "belrodor":
                rowType = 1;
                break;
            case "pros":
                rowType = 0;
                break;
        }


        switch (rowType) {
            case 0:
                AppTools.quickService(act,link,false);
                break;
            case 1:
                AppTools.openBelroDor(act,link);
                break;
            case 2:
                AppTools.openBizlist(act, link);
                break;
            case 3:
                // Only the in-app browser receives the button text; the external browser gets
                // empty strings for the extra fields.
                if(openInBrowser){
                    AppTools.navigateUrlExternalBrowser(act,link, "", "", "");
                } else {
                    AppTools.navigateUrlBrowser(act,link, "", "", buttonText);
                }
                break;
        }
        // Logs the banner tap with the list title and the banner style.
        Analytics.getInstance(act.getApplicationContext()).sendMixPanelArrays("bizlist",new String[] {"list-banner","title","style"},new String[] {"true" , act.bizListPars.jsonRoot.bizlist.title,act.bizListPars.jsonRootList.bizlist.listbanner.style});

    }


}
