/*
 * Shows favourite businesses as rows and lets the user mark rows for removal by tapping them.
 * onCreateViewHolder inflates a row and the holder looks up its views once. onBindViewHolder then
 * fills the row from the list item at that position and sets up the tap handler. A tap only sets
 * the item's remove flag and dims the row. The flag is written into the list passed to the
 * constructor, so whoever owns that list can read it afterwards.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class TopFavListsRemove_Adapter extends RecyclerView.Adapter<TopFavListsRemove_Adapter.TopFavRemoveRowViewHolder> {

    static final String LOG_TAG = TopFavListsRemove_Adapter.class.getSimpleName();

    ArrayList<TopFavBiz> mList;
    Context mContext;


    public TopFavListsRemove_Adapter(ArrayList<TopFavBiz> mList, Context mContext) {
        this.mList = mList;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public TopFavRemoveRowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.biz_row_topfav, null);

        TopFavRemoveRowViewHolder topFavRemoveRowViewHolder = new TopFavRemoveRowViewHolder(view);
        return topFavRemoveRowViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final TopFavRemoveRowViewHolder holder, final int position) {

        holder.bizname.setText(mList.get(position).name);
        holder.address.setText(mList.get(position).address);
        holder.bestcat.setText(mList.get(position).category);
        Trace.d(LOG_TAG, "score:" + mList.get(position).score);
        // The score is a string and is shown only when it is non-null and its float value is
        // nonzero. For example, "4.5" shows the rating view, while "0" or "0.0" hides it.
        if (mList.get(position).score != null && Float.valueOf(mList.get(position).score) != 0) {
            holder.rating.setVisibility(View.VISIBLE);
            holder.rating.setText(mList.get(position).score);
        } else {
            holder.rating.setVisibility(View.GONE);
        }


        // The logo is blanked before loading, so a reused row does not keep showing an earlier
        // row's image.
        holder.bizlogo.setImageResource(android.R.color.transparent);
        int imageCorner = (int) mContext.getResources().getDimension(R.dimen.rounded_big_image_corner);
        ImageUtils.getInstance(mContext).displayImage(mList.get(position).logo, holder.bizlogo, imageCorner);


        // Rows are reused, so full opacity is restored here; otherwise a row dimmed by an earlier
        // tap would stay dimmed when bound to another item.
        holder.mView.setAlpha(1);
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap only marks the item bound at this position; nothing is taken out of the
                // list here.
                mList.get(position).remove = true;
                holder.mView.setAlpha(0.4f);
            }
        });

    }

    class TopFavRemoveRowViewHolder extends RecyclerView.ViewHolder {
        TextView bizname;
        TextView address;
        TextView rating;
        TextView bestcat;
        ImageView bizlogo;
        View mView;

        TopFavRemoveRowViewHolder(@NonNull View itemView) {
            super(itemView);
            mView = itemView;
            bizlogo = itemView.findViewById(R.id.bizlogo);
            rating = itemView.findViewById(R.id.easy_rating);
            bizname = itemView.findViewById(R.id.bizname);
            bestcat = itemView.findViewById(R.id.bestsubcat);
            address = itemView.findViewById(R.id.bizaddress);

        }
    }



    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mList != null ? mList.size() : 0;
    }


}
