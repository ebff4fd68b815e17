/*
 * Shows one of three profile item lists (edits, pics or reviews) from the activity's parsed
 * profile root in a RecyclerView, with the list picked by the listType code 0, 2 or 3. The
 * constructor copies the first items, at most activity.MAX_SIZE_LIST of them, into the adapter's
 * own list. It also adds a scroll listener that calls the OnLoadMoreListener when the last row
 * comes into view and the full source list still holds more items. After a request fires, the
 * loading flag stays true until setLoaded is called, so whoever appends rows must call it to allow
 * the next request. A null entry is drawn as a progress row. Other entries bind into a shared row
 * layout whose parts are shown or hidden per list type when each holder is created.
 */
package easy.co.il.easy3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public class ProfileListAdapter extends RecyclerView.Adapter {
    private final String LOG_TAG = ProfileListAdapter.class.getSimpleName();
    /**
     * Both are refreshed from the layout manager on every scroll event before the load-more test
     * runs.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * Set to true once a load-more request fires, and blocks further requests until setLoaded
     * clears it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Assigned in onCreateViewHolder, so it stays empty until the first item row holder is
     * created. It is sent as the "title" value of every analytics event from a row tap.
     */
    public String listTypeStr = "";
    // 0 = edits, 2 = pics, 3 = reviews
    private int listType;
    public int page;
    /**
     * View type codes returned by getItemViewType and tested in onCreateViewHolder.
     */
    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;
    /**
     * Rows currently shown. It stays null when the matching source list is null or listType is not
     * 0, 2 or 3, and getItemCount then reports 0.
     */
    private ArrayList<ProfileItem> list;
    private ProfileActivity activity;
    // The minimum amount of items to have below your current scroll position
// before loading more.
    private int visibleThreshold = 1;

    /**
     * Builds the capped initial list for the given type, then attaches scroll listeners to the
     * RecyclerView, but only when its layout manager is a LinearLayoutManager. With any other
     * layout manager, load-more never fires.
     */
    public ProfileListAdapter(final ProfileActivity activity, int listType, RecyclerView recyclerView) {
        this.activity = activity;
        this.listType = listType;
        this.page = 1;

        switch (this.listType) {
            case 0:
                if (this.activity.profileParser.jsonRoot != null
                        && this.activity.profileParser.jsonRoot.edits != null) {
                    // The copy is capped at the list limit. With a limit of 10, 25 edits give the
                    // first 10 rows and 4 edits give all 4.
                    int endIndex = Math.min(this.activity.MAX_SIZE_LIST, this.activity.profileParser.jsonRoot.edits.size());
                    // A new ArrayList copies the subList view, so later appends to this.list leave
                    // the parsed source list unchanged.
                    this.list = new ArrayList<ProfileItem>(this.activity.profileParser.jsonRoot.edits.subList(0, endIndex));
                }
                break;
            case 2:
                if (this.activity.profileParser.jsonRoot != null
                        && this.activity.profileParser.jsonRoot.pics != null) {
                    int endIndex = Math.min(this.activity.MAX_SIZE_LIST, this.activity.profileParser.jsonRoot.pics.size());
                    this.list = new ArrayList<ProfileItem>(this.activity.profileParser.jsonRoot.pics.subList(0, endIndex));
                }
                break;
            case 3:
                if (this.activity.profileParser.jsonRoot != null
                        && this.activity.profileParser.jsonRoot.reviews != null) {
                    int endIndex = Math.min(this.activity.MAX_SIZE_LIST, this.activity.profileParser.jsonRoot.reviews.size());
                    this.list = new ArrayList<ProfileItem>(this.activity.profileParser.jsonRoot.reviews.subList(0, endIndex));
                }
                break;
        }


        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

            });
        }
        // The full source size is read once here and captured for the listener. Items added to the
        // source later are not seen by the load-more test.
        int size = 0;

        if (getListFull() != null) {
            size = getListFull().size();
        }

        final int fullListSize = size;

        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    Trace.i(LOG_TAG, "onScrolled - totalItemCount:" + totalItemCount + ", lastVisibleItem:" + lastVisibleItem);
                    // Fires only when the last visible position has reached the end. With 10 rows
                    // and threshold 1, it needs lastVisibleItem of 9 or more (10 <= 9 + 1), and it
                    // needs the source to hold more than 10 items. When rows equal the full size,
                    // no further requests are made.
                    if (!loading && totalItemCount <= (lastVisibleItem + visibleThreshold) && totalItemCount < fullListSize) {
                        // End has been reached
                        Trace.i(LOG_TAG, "SCROLLING");

                        if (onLoadMoreListener != null) {
                            onLoadMoreListener.onLoadMore();
                        }
                        // Stays true until setLoaded is called, so continued scrolling near the
                        // end does not repeat the request.
                        loading = true;
                    }

                }
            });
        }

    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public ArrayList<ProfileItem> getList() {
        return list;
    }

    /**
     * Returns the whole, uncapped source list for listType as the shared object itself, not a
     * copy. It returns a new empty list when jsonRoot is null or the type is unmatched, and null
     * when the root's field for that type is null, which the constructor guards against.
     */
    public ArrayList<ProfileItem> getListFull() {
        ArrayList<ProfileItem> listbackup = new ArrayList<ProfileItem>();

        if (this.activity.profileParser.jsonRoot != null) {
            switch (this.listType) {
                case 0:
                    listbackup = this.activity.profileParser.jsonRoot.edits;
                    break;
                case 2:
                    listbackup = this.activity.profileParser.jsonRoot.pics;
                    break;
                case 3:
                    listbackup = this.activity.profileParser.jsonRoot.reviews;
                    break;
            }
        }

        return listbackup;
    }

    /**
     * Only swaps the reference; the caller must notify the adapter of the change itself.
     */
    public void setList(ArrayList<ProfileItem> list) {
        this.list = list;
    }

    /**
     * Visibility of the row parts is fixed once per holder here, since every item holder of this
     * adapter shares the same list type. Binding then only fills in content.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == VIEW_ITEM) {

            // Inflated against the parent without attaching, so the root's layout_ attributes
            // from the XML are applied and RecyclerView attaches the view itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.profile_item, viewGroup, false);
            viewHolder = new ProfileRowViewHolder(view);

            ProfileRowViewHolder rowHolder = (ProfileRowViewHolder) viewHolder;

            switch (this.listType) {
                case 0:
                    rowHolder.interactions.setVisibility(View.GONE);
                    rowHolder.actionImg.setVisibility(View.VISIBLE);
                    // actionTxt is made INVISIBLE rather than GONE for every type, so it keeps its
                    // space in the row.
                    rowHolder.actionTxt.setVisibility(View.INVISIBLE);
                    rowHolder.action.setVisibility(View.VISIBLE);
                    rowHolder.contentLayout.setVisibility(View.GONE);
                    this.listTypeStr = "edits";
                    break;
                case 2:
                    rowHolder.interactions.setVisibility(View.GONE);
                    rowHolder.actionImg.setVisibility(View.VISIBLE);
                    rowHolder.actionTxt.setVisibility(View.INVISIBLE);
                    rowHolder.action.setVisibility(View.GONE);
                    rowHolder.contentLayout.setVisibility(View.VISIBLE);
                    rowHolder.contentTxt.setVisibility(View.GONE);
                    rowHolder.contentImg.setVisibility(View.VISIBLE);
                    this.listTypeStr = "pics";
                    break;
                case 3:
                    rowHolder.interactions.setVisibility(View.VISIBLE);
                    rowHolder.actionImg.setVisibility(View.VISIBLE);
                    rowHolder.actionTxt.setVisibility(View.INVISIBLE);
                    rowHolder.action.setVisibility(View.GONE);
                    rowHolder.contentLayout.setVisibility(View.VISIBLE);
                    rowHolder.contentTxt.setVisibility(View.VISIBLE);
                    rowHolder.contentImg.setVisibility(View.GONE);
                    this.listTypeStr = "reviews";
                    break;
            }
        } else {
            View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.progressbar_list, viewGroup, false);
            viewHolder = new ProgressViewHolder(view);
        }
        return viewHolder;

    }

    /**
     * Looks up every sub-view once when the holder is built, so binding does no findViewById
     * calls.
     */
    class ProfileRowViewHolder extends RecyclerView.ViewHolder {
        protected TextView bizname;
        protected View mView;
        protected View actionIcon;
        protected TextView actionTxt;
        protected ImageView actionImg;
        protected View details;
        protected TextView action;
        protected TextView contentTxt;
        protected TextView address;
        protected TextView date;
        protected View interactions;
        protected TextView interactionsTxt;
        protected View contentLayout;
        protected View contentTextLayout;
        protected ImageView contentImg;
        protected View replyLayout;
        protected ImageView replyIcon;
        protected TextView replyBizname;
        protected TextView replyDate;
        protected TextView replyTxt;

        public ProfileRowViewHolder(View view) {
            super(view);
            this.mView = view;

            this.actionIcon = view.findViewById(R.id.action_icon);
            this.actionTxt = (TextView) view.findViewById(R.id.action_txt);
            this.actionImg = (ImageView) view.findViewById(R.id.action_img);

            this.details = (View) view.findViewById(R.id.details);
            this.action = (TextView) view.findViewById(R.id.action);
            this.address = (TextView) view.findViewById(R.id.address);

            this.bizname = (TextView) view.findViewById(R.id.bizname);
            this.date = (TextView) view.findViewById(R.id.date);

            this.contentTxt = (TextView) view.findViewById(R.id.content_txt);
            this.interactions = (View) view.findViewById(R.id.interactions);
            this.interactionsTxt = (TextView) view.findViewById(R.id.interactions_txt);

            this.contentLayout = view.findViewById(R.id.content_layout);

            this.contentTextLayout = view.findViewById(R.id.content_txt_layout);
            this.contentImg = (ImageView) view.findViewById(R.id.content_img);

            this.replyLayout = view.findViewById(R.id.reply);
            this.replyIcon = view.findViewById(R.id.reply_icon);
            this.replyBizname = view.findViewById(R.id.reply_bizname);
            this.replyDate = view.findViewById(R.id.reply_date);
            this.replyTxt = view.findViewById(R.id.reply_txt);

        }
    }

    /**
     * Holder for the progress row created when a list entry is null.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
        }
    }

    /**
     * Progress holders get nothing bound. Item rows get text, images and click listeners, and
     * every view that differs between rows is reset on each bind because holders are recycled.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProfileRowViewHolder) {
            final ProfileRowViewHolder row = (ProfileRowViewHolder) holder;

            row.bizname.setText(this.list.get(position).bizname);

            row.bizname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at click time with getAdapterPosition, so the tap follows
                    // rows that moved after binding, rather than using the captured position.
                    String param = "bizid=" + ProfileListAdapter.this.list.get(holder.getAdapterPosition()).bizid;
                    AppTools.openBelroDor(activity, param);
                    String[] keysArray = {"title", "button-type"};
                    String[] valuesArray = {listTypeStr,"bizname"};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("profile",
                            keysArray, valuesArray);

                }
            });

            row.contentImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String param = "bizid=" + ProfileListAdapter.this.list.get(holder.getAdapterPosition()).bizid;
                    AppTools.openBelroDor(activity, param);
                    String[] keysArray = {"title", "button-type"};
                    String[] valuesArray = {listTypeStr,"pic"};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("profile",
                            keysArray, valuesArray);

                }
            });

            row.contentTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // on own profile, open the review for editing
                    if (ProfileListAdapter.this.listType == 3) {
                        // Sends a map with the bizid under "url", and adds the update action only
                        // when the activity is not public. Taps on the text area in edits and pics
                        // lists do nothing.
                        HashMap hashMap = new HashMap();
                        String value = "bizid=" + ProfileListAdapter.this.list.get(holder.getAdapterPosition()).bizid;
                        hashMap.put("url", value);
                        if (!ProfileListAdapter.this.activity.isPublic){
                            hashMap.put("action", "updatereview");
                        }
                        AppTools.openBelroDor(activity, hashMap);

                        String[] keysArray = {"title", "button-type"};
                        String[] valuesArray = {listTypeStr,"review"};
                        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("profile",
                                keysArray, valuesArray);
                    }

                }
            });


            row.address.setText(this.list.get(position).address);

            // A null icon skips loading and clears the view's current image.
            if (this.list.get(position).icon != null) {


                ImageUtils.getInstance(activity.getApplicationContext()).displayImage(
                        this.list.get(position).icon, row.actionImg);

            } else {
                row.actionImg.setImageDrawable(null);
            }


            // Edits put their text in the action field; pics and reviews use contentTxt, which is
            // hidden for pics at holder creation.
            if (this.listType == 0) {
                row.action.setText(this.list.get(position).text);
            } else {
                row.contentTxt.setText(this.list.get(position).text);
            }

            if (this.listType == 2) {

                ImageUtils.getInstance(this.activity.getApplicationContext()).displayImage(this.list.get(position).image, row.contentImg);
            }

            row.date.setText(this.list.get(position).date);

            row.actionTxt.setText(String.valueOf(this.list.get(position).rating));

            // Hidden on every bind so a recycled holder that last showed a reply does not carry it
            // into a row without one.
            row.replyLayout.setVisibility(View.GONE);

            if (this.listType == 3) {
                // The int cast drops any fraction, so a 4.7 rating picks the 4 icon. Values
                // outside 1 to 5 match no case and keep the image set above.
                int rating = (int) this.list.get(position).rating;
                switch (rating) {
                    case 1:
                        row.actionImg.setImageResource(R.drawable.i_rating_1_on);
                        break;
                    case 2:
                        row.actionImg.setImageResource(R.drawable.i_rating_2_on);
                        break;
                    case 3:
                        row.actionImg.setImageResource(R.drawable.i_rating_3_on);
                        break;
                    case 4:
                        row.actionImg.setImageResource(R.drawable.i_rating_4_on);
                        break;
                    case 5:
                        row.actionImg.setImageResource(R.drawable.i_rating_5_on);
                        break;

                }

                if (this.list.get(position).reply != null) {
                    row.replyLayout.setVisibility(View.VISIBLE);
                    row.replyDate.setText(this.list.get(position).reply.date);
                    row.replyBizname.setText(this.list.get(position).reply.name);
                    row.replyTxt.setText(this.list.get(position).reply.text);
                    // Dimension resource converted to whole pixels for the reply icon size.
                    int bigImageWH = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
                    ImageUtils.getInstance(this.activity.getApplicationContext()).displayImage(this.list.get(position).reply.pic, row.replyIcon, bigImageWH);
                }
            }

            // One like uses the single-user string; 3 likes give "3 " followed by the
            // multiple-users string; 0 or fewer hide the block.
            if (this.list.get(position).numoflikes > 0) {
                row.interactions.setVisibility(View.VISIBLE);
                if (this.list.get(position).numoflikes == 1) {
                    row.interactionsTxt.setText(activity.getString(R.string.single_user_said_helpful));
                } else {
                    row.interactionsTxt.setText(this.list.get(position).numoflikes + " " + activity.getString(R.string.multiple_users_said_helpful));
                }
            } else {
                row.interactions.setVisibility(View.GONE);
            }


        }
    }

    /**
     * Clears the loading flag so the scroll listener may request the next page.
     */
    public void setLoaded() {
        loading = false;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the progress row, so a caller can append null to show a spinner
        // while loading.
        return this.list.get(position) == null ? VIEW_PROG : VIEW_ITEM;
    }

    @Override
    public int getItemCount() {
        return this.list == null ? 0 : this.list.size();
    }

}
