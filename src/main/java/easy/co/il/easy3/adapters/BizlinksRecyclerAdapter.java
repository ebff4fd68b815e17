/*
 * Shows a business's extra-detail links in a RecyclerView. Each row holds the link title, and the
 * row's container gets its click behaviour from BizExtraDetail.setOnClick with the activity and
 * that link. The list is kept by reference, so changes to it show only after the adapter is
 * notified.
 */
package easy.co.il.easy3.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.data.BizExtraDetail;

import java.util.List;

public class BizlinksRecyclerAdapter extends RecyclerView.Adapter<BizlinksRecyclerAdapter.BizlinkViewHolder> {
    private final List<BizExtraDetail> feedItemList;
    private final Activity act;

    public BizlinksRecyclerAdapter(Activity oAct, List<BizExtraDetail> feedItemList) {
        this.feedItemList = feedItemList;
        this.act = oAct;
    }

    @Override
    public BizlinkViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.bizlinks_row_layout, viewGroup, false);
        BizlinkViewHolder vh = new BizlinkViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(BizlinkViewHolder customViewHolder, int i) {
        BizExtraDetail bizlink = feedItemList.get(i);
        // The click target is the title's parent, so bizlinks_row_layout must wrap the title
        // TextView directly in a LinearLayout or this cast fails.
        BizExtraDetail.setOnClick(act, (LinearLayout) customViewHolder.textView.getParent(), bizlink);
        customViewHolder.textView.setText(bizlink.title);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    public static class BizlinkViewHolder extends RecyclerView.ViewHolder {
        protected TextView textView;

        public BizlinkViewHolder(View view) {
            super(view);
            this.textView = (TextView) view.findViewById(R.id.title);
        }
    }

}
