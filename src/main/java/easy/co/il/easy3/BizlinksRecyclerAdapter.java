/*
 * Binds a list of BizExtraDetail items to RecyclerView rows that show each item's title. The row
 * click is handed to BizExtraDetail.setOnClick. Each holder keeps the title TextView, whose parent
 * is used as the clickable container.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class BizlinksRecyclerAdapter extends RecyclerView.Adapter<BizlinksRecyclerAdapter.BizlinkViewHolder> {

    private List<BizExtraDetail> feedItemList;
    private Activity act;

    public BizlinksRecyclerAdapter(Activity act, List<BizExtraDetail> feedItemList) {
        this.feedItemList = feedItemList;
        this.act = act;
    }

    @Override
    public BizlinksRecyclerAdapter.BizlinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bizlinks_row_layout, viewGroup, false);
        BizlinksRecyclerAdapter.BizlinkViewHolder mh = new BizlinksRecyclerAdapter.BizlinkViewHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(BizlinksRecyclerAdapter.BizlinkViewHolder holder, int position) {
        BizExtraDetail feedItem = feedItemList.get(position);
        // Requires the title view's parent in bizlinks_row_layout to be a LinearLayout; the click
        // is rewired on every bind so a recycled row acts on its current item.
        BizExtraDetail.setOnClick(act, (LinearLayout) holder.textView.getParent(), feedItem);
        holder.textView.setText(feedItem.title);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public class BizlinkViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;

        public BizlinkViewHolder(View view) {
            super(view);

            // Looked up once per holder so that binding needs no repeated findViewById calls.
            this.textView = (TextView) view.findViewById(R.id.title);

        }
    }
}
