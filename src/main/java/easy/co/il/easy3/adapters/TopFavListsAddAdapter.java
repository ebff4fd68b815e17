/*
 * Shows TopFavList entries as rows with a list name, business names and a business count, each
 * hidden when absent. Tapping a row toggles its selection and clears every other row, so after a
 * tap at most one list is selected. The selected flag lives on the TopFavList objects themselves.
 * The adapter keeps the caller's list by reference, so the caller reads the choice from those same
 * objects.
 */
package easy.co.il.easy3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.data.TopFavList;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;

public class TopFavListsAddAdapter extends RecyclerView.Adapter<TopFavListsAddAdapter.TopFavAddRowViewHolder> {
    public static final String LOG_TAG = "TopFavListsAddAdapter";
    public ArrayList<TopFavList> mLists;
    public Context mContext;


    public TopFavListsAddAdapter(ArrayList<TopFavList> lists, Context context) {
        this.mLists = lists;
        this.mContext = context;

    }


    @NonNull
    @Override
    public TopFavAddRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.top_fav_list_item, null);
        return new TopFavAddRowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TopFavAddRowViewHolder holder, final int position) {

        // All three texts are hidden first so a recycled row shows nothing stale when a field is
        // null or the counter is not positive.
        holder.listname.setVisibility(View.GONE);
        holder.biznames.setVisibility(View.GONE);
        holder.counter.setVisibility(View.GONE);

        final int pos = position;
        if (mLists.get(position).biznames != null) {
            holder.biznames.setText(mLists.get(position).biznames);
            holder.biznames.setVisibility(View.VISIBLE);
        }
        if (mLists.get(position).name != null) {
            holder.listname.setText(mLists.get(position).name);
            holder.listname.setVisibility(View.VISIBLE);
        }

        // A counter of 1 shows the one-business string. Above 1 it shows the number plus the
        // businesses string: for example, 3 becomes "3 " + businesses + ": ". Zero or less stays
        // hidden.
        if (mLists.get(position).counter > 0) {
            String counter = mContext.getString(R.string.one_business) + ": ";
            if (mLists.get(position).counter > 1) {
                counter = Integer.toString(mLists.get(position).counter) + " " + mContext.getString(R.string.businesses) + ": ";
            }
            holder.counter.setText(counter);
            holder.counter.setVisibility(View.VISIBLE);
        }


        // The checkbox image shows state through its selected flag. It is set on every bind
        // because row views are reused.
        if (mLists.get(position).selected) {
            holder.checkBox.setSelected(true);
        } else {
            holder.checkBox.setSelected(false);
        }
        // pos is the position at bind time. Tapping an unselected list selects it, tapping the
        // selected one leaves nothing selected, and every other list is cleared either way.
        holder.mView.setOnClickListener(view -> {

            for (int i = 0; i < mLists.size(); i++) {
                if (i == pos) {
                    if (mLists.get(i).selected == true) {
                        //unselect
                        mLists.get(i).selected = false;
                        holder.checkBox.setSelected(false);
                        Trace.d(LOG_TAG, "position:" + String.valueOf(pos) + ", Selected");
                    } else {
                        //select
                        mLists.get(i).selected = true;
                        holder.checkBox.setSelected(true);
                        Trace.d(LOG_TAG, "position:" + String.valueOf(pos) + ", UnSelected");
                    }
                } else {
                    //turn off all the rest
                    mLists.get(i).selected = false;
                }
            }

            // Rebinds all rows so checkboxes of lists cleared in the loop also update on screen.
            // The direct setSelected calls above only cover the tapped row.
            notifyDataSetChanged();

        });

    }

    @Override
    public int getItemCount() {
        return mLists.size();
    }

    /**
     * Caches the row's child views found at creation for reuse on every bind.
     */
    class TopFavAddRowViewHolder extends RecyclerView.ViewHolder {

        protected View mView;
        public TextView biznames;
        public TextView listname;
        public ImageButton checkBox;
        public TextView counter;


        public TopFavAddRowViewHolder(View itemView) {
            super(itemView);
            mView = itemView;

            checkBox = (ImageButton) itemView.findViewById(R.id.checkbox);
            listname = (TextView) itemView.findViewById(R.id.listname);
            biznames = (TextView) itemView.findViewById(R.id.biznames);
            counter = (TextView) itemView.findViewById(R.id.counter);

        }


    }

}
