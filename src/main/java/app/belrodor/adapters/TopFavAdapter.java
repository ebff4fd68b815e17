/*
 * Lists favourite topics in a RecyclerView and lets the user pick at most one of them. The
 * selected flag lives on each TopFavModel.TopFavList item in the shared list, not in the adapter.
 * bindItem fills a row from its item and attaches a click listener. A click calls toggleSelection,
 * which rewrites the flags across the whole list and then asks for a full rebind, so every row's
 * button matches the flags again.
 */
package app.belrodor.adapters;

import app.ui.AppLogger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.belrodor.model.TopFavModel;

import java.util.ArrayList;

public class TopFavAdapter extends RecyclerView.Adapter<TopFavAdapter.TopFavViewHolder> {
    public final static String LOG_TAG = "m";
    /**
     * Elements are cast to TopFavModel.TopFavList wherever they are read, so any other element
     * type fails with a ClassCastException at bind or click time.
     */
    public ArrayList topFavArrayList;
    public Context context;

    public TopFavAdapter(ArrayList topFavArrayList, Context context) {
        this.topFavArrayList = topFavArrayList;
        this.context = context;
    }

    /**
     * Keeps single selection: the tapped index flips its flag and its button, and every other
     * index is cleared. For example, with item 0 selected, tapping 2 leaves only 2 selected;
     * tapping 2 again leaves none selected.
     */
    private void toggleSelection(int meow, TopFavViewHolder holder, View v) {

        for (int i = 0; i < topFavArrayList.size(); i++) {
            if (i == meow) {
                if (((TopFavModel.TopFavList) topFavArrayList.get(i)).getSelected()) {
                    ((TopFavModel.TopFavList) topFavArrayList.get(i)).setSelected(false);
                    holder.selectButton.setSelected(false);
                    AppLogger.logDebug(LOG_TAG, "position:" + meow + ", Selected");
                } else {
                    ((TopFavModel.TopFavList) topFavArrayList.get(i)).setSelected(true);
                    holder.selectButton.setSelected(true);
                    AppLogger.logDebug(LOG_TAG, "position:" + meow + ", UnSelected");
                }
            } else {
                ((TopFavModel.TopFavList) topFavArrayList.get(i)).setSelected(false);
            }
        }
        // Rows other than the tapped one only had their flags changed, so a full rebind is needed
        // to clear their buttons on screen.
        notifyDataSetChanged();

    }


    public class TopFavViewHolder extends RecyclerView.ViewHolder {
        protected View rowView;
        public ImageButton selectButton;
        public TextView nameText;
        public TextView bizNamesText;
        public TextView counterText;
        public TopFavViewHolder(View v) {
            super(v);
            this.rowView = v;
            selectButton = (ImageButton) v.findViewById(R.id.selectBtn);
            nameText = (TextView) v.findViewById(R.id.name_text);
            bizNamesText = (TextView) v.findViewById(R.id.bizNames_text);
            counterText = (TextView) v.findViewById(R.id.counter_text);

        }
    }

    /**
     * Holders are recycled, so all three texts are hidden first and shown again only when this
     * item has data; otherwise a row could keep text from an earlier item.
     */
    public void bindItem(TopFavViewHolder holder, int position) {
        holder.nameText.setVisibility(View.GONE);
        holder.bizNamesText.setVisibility(View.GONE);
        holder.counterText.setVisibility(View.GONE);
        if(((TopFavModel.TopFavList) topFavArrayList.get(position)).getBiznames() != null) {
            holder.bizNamesText.setText(((TopFavModel.TopFavList) topFavArrayList.get(position)).getBiznames());
            holder.bizNamesText.setVisibility(View.VISIBLE);
        }

        if(((TopFavModel.TopFavList) topFavArrayList.get(position)).getName() != null) {
            holder.nameText.setText(((TopFavModel.TopFavList) topFavArrayList.get(position)).getName());
            holder.nameText.setVisibility(View.VISIBLE);
        }

        // A counter of zero or less leaves the counter hidden.
        if (((TopFavModel.TopFavList) topFavArrayList.get(position)).getCounter() > 0){
            String text = context.getString(R.string.item_selection_counter_2);
            text = text + ": ";

            // For a count above 1 the text is rebuilt with the number in front. With a counter of
            // 3 it reads "3", a space, item_selection_counter_1 and ": ". A count of exactly 1
            // keeps item_selection_counter_2 followed by ": ".
            if(((TopFavModel.TopFavList) topFavArrayList.get(position)).getCounter() > 1){
                text = Integer.toString(((TopFavModel.TopFavList) topFavArrayList.get(position)).getCounter()) + " " +  context.getString(R.string.item_selection_counter_1) + ": ";
            }

            holder.counterText.setText(text);
            holder.counterText.setVisibility(View.VISIBLE);
        }

        if (((TopFavModel.TopFavList) topFavArrayList.get(position)).getSelected()) {
            holder.selectButton.setSelected(true);
        } else {
            holder.selectButton.setSelected(false);
        }

        // The listener captures the position from bind time. This stays correct because every
        // toggle calls notifyDataSetChanged, which rebinds all rows and replaces their listeners.
        holder.rowView.setOnClickListener((v) -> {
            toggleSelection(position, holder, v);
        });

    }

    @Override
    public TopFavViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout parameters on the XML root are not
        // applied.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fav_topic_select_item, null);
        return new TopFavViewHolder(v);
    }


    @Override
    public int getItemCount() {
        return topFavArrayList.size();
    }

    @Override
    public void onBindViewHolder(TopFavViewHolder holder, final int position) {
        bindItem(holder, position);
    }

}
