/*
 * Builds the search screen's suggestion rows and turns taps on them into navigation. The
 * constructor fills one list. When the query is empty it uses plain history strings; otherwise it
 * copies the activity's parsed autocomplete results and appends a free-text row for the query.
 * onBindViewHolder picks a binder by each row's type string: business rows show address, distance
 * and logo, category rows show a padded icon on a circle background, and every other type shows a
 * search glass. All binders read and write the same SearchActivity, relying on its parser results,
 * search field and query store.
 */
package easy.co.il.easy3.adapters;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.SearchActivity;
import easy.co.il.easy3.data.AutocompleteItem;
import easy.co.il.easy3.managers.EasyLocationManager;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.ImageUtilKt;

import java.util.ArrayList;

/// Adapter for the RecyclerView of autocomplete and history rows on the search screen.
public class SearchListAdapter extends RecyclerView.Adapter<SearchListAdapter.SearchRowViewHolder> {

    /**
     * Rows in display order. The list is only filled in the constructor and never changed
     * afterwards, so getItemCount stays fixed for the adapter's life.
     */
    private ArrayList<AutocompleteItem> acList;

    /**
     * Used by every binder and click handler, so rows can only be bound and tapped while this is
     * non-null.
     */
    private SearchActivity activity;

    /**
     * Row type values matched in onBindViewHolder. Only TYPE_BIZ and TYPE_CAT get their own
     * binders; all other values, including history and free text, fall to the default binder.
     */
    public static final String TYPE_PHRASE = "phrase";
    public static final String TYPE_BIZ = "biz";
    public static final String TYPE_CAT = "cat";
    public static final String TYPE_HISTORY = "history";
    public static final String TYPE_FREE_TEXT = "freetext";

    //Fill the list from History or from parser.
    public SearchListAdapter(SearchActivity act, ArrayList<String> searchHistory, String t) {
        this.activity = act;
        acList = new ArrayList<>();

        // An empty or null query turns each history string into a history row with only
        // displayname set. Those rows bind through the default binder. searchHistory must be
        // non-null on this path.
        if (TextUtils.isEmpty(t)) { // fill list from history
            for (int i = 0; i < searchHistory.size(); i++) {
                AutocompleteItem aci = new AutocompleteItem();
                aci.type = TYPE_HISTORY;
                aci.displayname = searchHistory.get(i);
                acList.add(aci);
            }
        } else {
            // With a query, rows come only from the parser's acresults. If any link in this chain
            // is null, the list stays empty and not even the free-text row is added.
            if (activity != null && activity.searchParser != null && activity.searchParser.jsonRoot != null &&
                    activity.searchParser.jsonRoot.acresults != null) {
                for (int i = 0; i < activity.searchParser.jsonRoot.acresults.size(); i++) {
                    AutocompleteItem aci = new AutocompleteItem();
                    aci.type = activity.searchParser.jsonRoot.acresults.get(i).type;
                    // name keeps the bare display name while displayname may gain the branches
                    // suffix. For example, a group result "X" shows as "X " plus the suffix, but
                    // "X" is what gets stored as a past query.
                    aci.name = activity.searchParser.jsonRoot.acresults.get(i).displayname;
                    String displayStr = activity.searchParser.jsonRoot.acresults.get(i).displayname;
                    if (activity.searchParser.jsonRoot.acresults.get(i).isgroup) displayStr += " " + act.getString(R.string.branches_suffix);
                    aci.displayname = displayStr;
                    aci.addressdisplay = activity.searchParser.jsonRoot.acresults.get(i).addressdisplay;
                    aci.url = activity.searchParser.jsonRoot.acresults.get(i).url;
                    aci.logourl = activity.searchParser.jsonRoot.acresults.get(i).logourl;
                    if (activity.searchParser.jsonRoot.acresults.get(i).location != null) {
                        aci.location.lat = activity.searchParser.jsonRoot.acresults.get(i).location.lat;
                        aci.location.lng = activity.searchParser.jsonRoot.acresults.get(i).location.lng;
                    }
                    acList.add(aci);
                }

                // add the last item in list for complete query as default phrase
                AutocompleteItem aci = new AutocompleteItem();
                aci.type = TYPE_FREE_TEXT;
                // value keeps the raw query so the default click handler can put it back in the
                // search field without the quotes and the more-results text.
                aci.value = t;
                aci.displayname = "'" + t + "'" + " - " + activity.getString(R.string.more_results); // ex: 'pizza hai' - more results
                acList.add(aci);
            }
        }
    }

    @NonNull
    @Override
    public SearchRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflated without a parent, so layout attributes on the row's XML root are not applied to
        // the returned view.
        View view = layoutInflater.inflate(R.layout.search_list_item, null);
        return new SearchRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SearchRowViewHolder holder, int position) {

        // type must be non-null, because a switch on a null String throws NullPointerException.
        // Parser rows take their type straight from the results.
        switch (acList.get(position).type) {
            case TYPE_BIZ: onBindViewHolderBiz(holder, position); break;
            case TYPE_CAT: onBindViewHolderCat(holder, position); break;
            default: onBindViewHolderDefault(holder, position); break;
        }
    }

    public void onBindViewHolderBiz(final SearchRowViewHolder holder, final int position) {

        holder.title.setText(acList.get(position).displayname);
        holder.address.setText(acList.get(position).addressdisplay);
        holder.address.setVisibility(View.VISIBLE);

        // Zero in either coordinate counts as no location and hides the distance. For example, lat
        // 32.1 with lng 0 hides it.
        if (acList.get(position).location == null || acList.get(position).location.lat == 0 || acList.get(position).location.lng == 0) {
            holder.distance.setVisibility(View.GONE);
        } else {
            String douDistance = EasyLocationManager.getInstance().getDistanceFromPointStr(activity.getApplicationContext(), acList.get(position).location.lat, acList.get(position).location.lng);
            // An empty string from the location manager also hides the distance instead of showing
            // a blank label.
            if (!TextUtils.isEmpty(douDistance)) {
                holder.distance.setText(douDistance);
                holder.distance.setVisibility(View.VISIBLE);
            }else {
                holder.distance.setVisibility(View.GONE);
            }
        }

        ImageUtilKt.displayCircleImage(holder.img, acList.get(position).logourl);

        // Padding and background are reset because a recycled holder may last have been bound as a
        // category row with 4dp padding and a circle drawable.
        holder.img.setPadding(0,0,0,0);
        holder.img.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(), android.R.color.transparent));

        // The order is analytics with the shown name, then open the business page by url, then
        // record the bare name as a past query, then close the search screen.
        holder.mView.setOnClickListener(view -> {
            activity.sendAnalytics(acList.get(position).displayname);
            AppTools.openBelroDor(activity, acList.get(position).url, acList.get(position).displayname);
            activity.suggestUrlProvider.insertQuery(activity, acList.get(position).name);
            activity.finish();
        });
    }

    public void onBindViewHolderCat(SearchRowViewHolder holder, final int position) {

        final String name = acList.get(position).displayname;
        final String url = acList.get(position).url;

        holder.title.setText(name);

        holder.address.setVisibility(View.GONE);;
        holder.distance.setVisibility(View.GONE);

        // Converts 4dp to pixels for the device density. The padding insets the logo inside the
        // view that gets the circle drawable as background below.
        int dp4 = AppTools.DpToPix(activity.getResources(), 4);
        holder.img.setPadding(dp4, dp4, dp4, dp4);

        ImageUtilKt.displayCircleImage(holder.img, acList.get(position).logourl);

        holder.img.setBackgroundResource(R.drawable.circle_autocomplete_cat);

        // Unlike business rows, this keeps the search screen open. It writes the shown name into
        // the search field, records the bare name and opens the business list for url.
        holder.mView.setOnClickListener(view -> {
            activity.binding.searchView.setText(name);
            activity.suggestUrlProvider.insertQuery(activity, acList.get(position).name);
            AppTools.openBizlist(activity, url, new Bundle());
        });
    }

    public void onBindViewHolderDefault(SearchRowViewHolder holder, final int position) {

        holder.title.setText(acList.get(position).displayname);

        // Both secondary texts are hidden and the image styling is cleared, since a recycled
        // holder may still carry a business or category row's state.
        holder.address.setVisibility(View.GONE);;
        holder.distance.setVisibility(View.GONE);

        holder.img.setPadding(0,0,0,0);
        holder.img.setBackgroundColor(ContextCompat.getColor(activity.getApplicationContext(),android.R.color.transparent));

        holder.img.setImageResource(R.drawable.ic_search_glass_blue);

        // Free-text rows restore the raw query from value; history and all other rows put
        // displayname in the field. Then the activity continues with nextStep(4).
        holder.mView.setOnClickListener(view -> {
            if (acList.get(position).type.equalsIgnoreCase(TYPE_FREE_TEXT)) {
                activity.binding.searchView.setText(acList.get(position).value);
            } else {
                activity.binding.searchView.setText(acList.get(position).displayname);
            }
            activity.nextStep(4);
        });
    }

    @Override
    public int getItemCount() {
        return acList.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not search the view
     * tree again.
     */
    class SearchRowViewHolder extends RecyclerView.ViewHolder {
        protected View mView;
        protected TextView title;
        protected TextView address;
        protected TextView distance;
        protected ImageView img;

        public SearchRowViewHolder(View view) {
            super(view);
            this.mView = view;
            title = (TextView) view.findViewById(R.id.title);
            address = (TextView) view.findViewById(R.id.address);
            distance = (TextView) view.findViewById(R.id.distance);
            img = (ImageView) view.findViewById(R.id.img);
        }
    }
}
