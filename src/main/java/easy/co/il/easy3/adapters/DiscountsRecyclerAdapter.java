/*
 * Lists a business's discounts in a RecyclerView. Each row shows the discount title and an
 * optional percentage label, and the discount itself wires the click handling onto the whole row
 * view through setOnClick.
 */
package easy.co.il.easy3.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import easy.co.il.easy3.R;
import easy.co.il.easy3.data.BizDiscount;

import java.util.List;

public class DiscountsRecyclerAdapter extends RecyclerView.Adapter<DiscountsRecyclerAdapter.DiscountsViewHolder> {
    private List<BizDiscount> feedItemList;
    private Activity act;

    public DiscountsRecyclerAdapter(Activity oAct, List<BizDiscount> feedItemList) {
        this.feedItemList = feedItemList;
        this.act = oAct;
    }

    @Override
    public DiscountsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discounts_row_layout, viewGroup, false);
        DiscountsViewHolder vh = new DiscountsViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(DiscountsViewHolder customViewHolder, int i) {
        BizDiscount discount = feedItemList.get(i);
        // Setting the listener on every bind replaces the one left by the row's previous discount
        // when the holder is recycled.
        discount.setOnClick(act, customViewHolder.view);
        customViewHolder.textView.setText(discount.title);
        // Both branches set visibility because a recycled row may still show the previous item's
        // percentage. A null discount hides the label and frees its space.
        if (discount.discount != null) {
            customViewHolder.pctView.setText(discount.discount);
            customViewHolder.pctView.setVisibility(View.VISIBLE);
        } else {
            customViewHolder.pctView.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Keeps the row root, which is the target for clicks, alongside the title and percentage views
     * that are found once at creation.
     */
    public class DiscountsViewHolder extends RecyclerView.ViewHolder {
        protected View view;
        protected TextView textView, pctView;

        public DiscountsViewHolder(View view) {
            super(view);
            this.view = view;
            this.textView = (TextView) view.findViewById(R.id.title);
            this.pctView = (TextView) view.findViewById(R.id.pct);
        }
    }

}
