/*
 * Feeds the search screen's RecyclerView with rows that are built once, in the constructor. While
 * the user has typed text, the rows are the autocomplete results held by the activity's
 * searchParser, followed by a free-text row; otherwise they are the saved search history.
 * onBindViewHolder picks a row style by type. Each click hands control back to SearchActivity,
 * either opening a business directly or putting text into editSearch and moving the activity to
 * step 4.
 */
package easy.co.il.easy3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchRowViewHolder>{
    /**
     * Filled only in the constructor, so getItemCount and every bind read the same rows.
     */
    private ArrayList<AutocompleteItem> acList;
    private SearchActivity activity;

    public static final String TYPE_BIZ = "biz";
    public static final String TYPE_CAT = "cat";
    public static final String TYPE_FREE_TEXT = "freetext";
    public static final String TYPE_PHRASE = "phrase";
    public static final String TYPE_HISTORY = "history";

    class SearchRowViewHolder extends RecyclerView.ViewHolder {

        protected TextView title;
        protected TextView address;
        protected TextView distance;
        protected ImageView img;

        protected View mView;

        public SearchRowViewHolder(View view) {
            super(view);
            this.mView = view;
            this.title = (TextView) view.findViewById(R.id.title);
            this.address = (TextView) view.findViewById(R.id.address);
            this.distance = (TextView) view.findViewById(R.id.distance);
            this.img = (ImageView) view.findViewById(R.id.img);
        }
    }

    public SearchListAdapter(SearchActivity activity, ArrayList<String> searchHistoryList, String newText) {

        this.activity = activity;
        acList = new ArrayList<>();

        // A null or empty query means nothing is typed, so the history branch runs instead; that
        // branch needs a non-null searchHistoryList.
        if(newText != null && !newText.equalsIgnoreCase("")) {

            // If any link in this chain is null the list stays empty, with no free-text row
            // either.
            if(activity != null && activity.searchParser != null && activity.searchParser.jsonRoot != null && activity.searchParser.jsonRoot.acresults != null){
                for (int i = 0; i < activity.searchParser.jsonRoot.acresults.size(); i++) {

                    AutocompleteItem item = new AutocompleteItem();

                    // Each result is copied field by field into a new AutocompleteItem;
                    // coordinates are copied only when the result has a location.
                    item.type = activity.searchParser.jsonRoot.acresults.get(i).type;
                    item.displayname = activity.searchParser.jsonRoot.acresults.get(i).displayname;
                    item.addressdisplay = activity.searchParser.jsonRoot.acresults.get(i).addressdisplay;
                    item.url = activity.searchParser.jsonRoot.acresults.get(i).url;
                    item.logourl = activity.searchParser.jsonRoot.acresults.get(i).logourl;

                    if(activity.searchParser.jsonRoot.acresults.get(i).location != null){
                        item.location.lat = activity.searchParser.jsonRoot.acresults.get(i).location.lat;
                        item.location.lng = activity.searchParser.jsonRoot.acresults.get(i).location.lng;
                    }

                    acList.add(item);
                }

                // The free-text row keeps the raw query in value, while displayname decorates it:
                // typing pizza shows 'pizza' - followed by the more_results string, yet a click
                // searches for pizza alone.
                AutocompleteItem item = new AutocompleteItem();
                item.type = TYPE_FREE_TEXT;
                item.value = newText;
                item.displayname = "'" + newText + "' - " + activity.getString(R.string.more_results);

                acList.add(item);
            }

        } else{

            for(int i = 0; i < searchHistoryList.size(); i++){

                AutocompleteItem item = new AutocompleteItem();

                item.type = TYPE_HISTORY;
                item.displayname = searchHistoryList.get(i);
                acList.add(item);

            }
        }
    }

    public SearchRowViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_list_item, null);

        SearchRowViewHolder rcv = new SearchRowViewHolder(itemView);

        return rcv;
    }

    public void onBindViewHolder(final SearchRowViewHolder holder, final int position) {

        // Rows of type biz and cat get their own binding; freetext, phrase, history and any other
        // type use the default style.
        String type = acList.get(position).type;

        switch(type) {
            case TYPE_BIZ:
                onBindViewHolderBiz(holder, position);
                break;

            case TYPE_CAT:
                onBindViewHolderCat(holder, position);
                break;

            default:
                onBindViewHolderDefault(holder, position);
                break;
        }
    }

    /**
     * Recycled holders keep the visibility and background a previous row gave them, so each bind
     * method sets address, distance and the image background explicitly.
     */
    public void onBindViewHolderBiz(SearchRowViewHolder holder, final int position) {

        holder.title.setText(acList.get(position).displayname);
        holder.address.setText(acList.get(position).addressdisplay);
        holder.address.setVisibility(View.VISIBLE);

        // A latitude or longitude of exactly 0 counts as no location, so no distance is shown for
        // that row.
        if(acList.get(position).location != null && acList.get(position).location.lat != 0 && acList.get(position).location.lng != 0){
            String distance = EasyLocationManager.getInstance().getDistanceFromPointStr(activity.getApplicationContext(), acList.get(position).location.lat, acList.get(position).location.lng);

            // A null or empty distance string also hides the view rather than showing a blank
            // label.
            if(distance != null && !distance.equalsIgnoreCase("")) {
                holder.distance.setText(distance);
                holder.distance.setVisibility(View.VISIBLE);
            }else{
                holder.distance.setVisibility(View.GONE);
            }
        }else{
            holder.distance.setVisibility(View.GONE);
        }

        int round_corner = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);

        ImageUtils.getInstance(activity.getApplicationContext()).displayImage(acList.get(position).logourl, holder.img, round_corner);
        // Clears any circle background that a category row left on this recycled image view.
        holder.img.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));

        // The listener captures this bind's position; rebinding the holder replaces the listener,
        // so a click reads the row currently shown.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The order is: log the pick, open the business, save its name to search history,
                // then finish the search activity.
                activity.sendAnalytics(acList.get(position).displayname);

                AppTools.openBelroDor(activity, acList.get(position).url, acList.get(position).displayname);

                activity.suggestUrlProvider.insertQuery(activity, acList.get(position).displayname);

                activity.finish();
            }
        });
    }

    public void onBindViewHolderCat(SearchRowViewHolder holder, final int position) {

        holder.title.setText(acList.get(position).displayname);

        holder.address.setVisibility(View.GONE);
        holder.distance.setVisibility(View.GONE);

        int round_corner = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);

        ImageUtils.getInstance(activity.getApplicationContext()).displayImage(acList.get(position).logourl, holder.img, round_corner);
        holder.img.setBackgroundResource(R.drawable.circle_autocomplete_cat);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Category rows don't open anything themselves; they fill the search box and let
                // step 4 of the activity run the search.
                activity.editSearch.setText(acList.get(position).displayname);
                // step 4 of the search activity's flow
                activity.nextStep(4);
            }
        });
    }

    public void onBindViewHolderDefault(SearchRowViewHolder holder, final int position) {

        holder.title.setText(acList.get(position).displayname);

        holder.address.setVisibility(View.GONE);
        holder.distance.setVisibility(View.GONE);

        holder.img.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.transparent));
        holder.img.setImageResource(R.drawable.ic_search_glass_blue);

        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Free-text rows put back the raw typed query instead of the decorated
                // displayname; all other default rows use their displayname.
                if(acList.get(position).type.equalsIgnoreCase(TYPE_FREE_TEXT)){
                    activity.editSearch.setText(acList.get(position).value);
                    activity.nextStep(4);
                } else {
                    activity.editSearch.setText(acList.get(position).displayname);
                    activity.nextStep(4);
                }
            }
        });
    }

    public int getItemCount() {
        return acList.size();
    }
}
