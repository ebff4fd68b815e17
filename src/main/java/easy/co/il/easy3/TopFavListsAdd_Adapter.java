/*
 * Binds TopFavList entries to rows and provides single-choice selection. Name, business names and
 * count are each shown only when present. Tapping a row toggles that entry and clears the selected
 * flag on every other entry, then rebinds all rows so the check icons match the flags. The flags
 * live on the list objects shared with TopFavListAddFragment, which reads them when the user adds.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TopFavListsAdd_Adapter extends RecyclerView.Adapter<TopFavListsAdd_Adapter.TopFavAddRowViewHolder>
{
    final static String LOG_TAG = TopFavListsAdd_Adapter.class.getSimpleName();
    Context mContext;
    ArrayList<TopFavList> mLists;

    public TopFavListsAdd_Adapter(ArrayList<TopFavList> lists, Context context)
    {
        mLists = lists;
        mContext = context;
    }

    @Override
    public TopFavAddRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.top_fav_list_item, null);
        return new TopFavAddRowViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final TopFavAddRowViewHolder holder, final int position)
    {
        // Rows are recycled, so every optional view is hidden first and shown again only when this
        // entry has data; otherwise text from an earlier row could remain.
        holder.listname.setVisibility(View.GONE);
        holder.biznames.setVisibility(View.GONE);
        holder.counter.setVisibility(View.GONE);

        if (mLists.get(position).biznames != null)
        {
            holder.biznames.setText(mLists.get(position).biznames);
            holder.biznames.setVisibility(View.VISIBLE);
        }
        if (mLists.get(position).name != null)
        {
            holder.listname.setText(mLists.get(position).name);
            holder.listname.setVisibility(View.VISIBLE);
        }
        // A counter of 1 shows the singular string; a counter of 4 shows "4 " followed by the
        // plural string and ": ". Zero or less hides the label.
        if (mLists.get(position).counter > 0)
        {
            String text = mContext.getString(R.string.one_business) + ": ";
            if (mLists.get(position).counter > 1)
                text = Integer.toString(mLists.get(position).counter) + " " + mContext.getString(R.string.businesses) + ": ";
            holder.counter.setText(text);
            holder.counter.setVisibility(View.VISIBLE);
        }
        // The selected state is set both ways because a recycled holder may still carry the state
        // of another row.
        if (mLists.get(position).selected) holder.checkBox.setSelected(true);
        else holder.checkBox.setSelected(false);

        // position is captured at bind time; the full rebind below refreshes every row's listener,
        // so the captured value stays current.
        holder.mView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Walks every entry so that turning one on leaves all the others off; tapping the
                // selected entry again leaves none selected.
                for (int i = 0; i < mLists.size(); i++)
                {
                    if (i == position)//this is the item that the user selected
                    {
                        if (mLists.get(i).selected)//de-select
                        {
                            mLists.get(i).selected = false;
                            holder.checkBox.setSelected(false);
                            Trace.d(LOG_TAG, "position:" + position + ", Selected");
                        } else//selected
                        {
                            mLists.get(i).selected = true;
                            holder.checkBox.setSelected(true);
                            Trace.d(LOG_TAG, "position:" + position + ", UnSelected");
                        }
                    } else mLists.get(i).selected = false;
                }
                // Rebinds all rows so the icons of entries cleared in the loop update, not just
                // the tapped row.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mLists.size();
    }

    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    class TopFavAddRowViewHolder extends RecyclerView.ViewHolder
    {
        protected View mView;
        TextView biznames;
        ImageButton checkBox;
        TextView counter;
        TextView listname;

        public TopFavAddRowViewHolder(View v)
        {
            super(v);
            mView = v;
            checkBox = v.findViewById(R.id.checkbox);
            listname = v.findViewById(R.id.listname);
            biznames = v.findViewById(R.id.biznames);
            counter = v.findViewById(R.id.counter);
        }
    }
}
