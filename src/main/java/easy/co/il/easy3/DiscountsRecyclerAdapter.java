/*
 * Binds a list of BizDiscount items to rows, each with a title, an optional percentage label and a
 * click handler that the discount itself installs on the row view.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DiscountsRecyclerAdapter extends RecyclerView.Adapter<DiscountsRecyclerAdapter.DiscountsViewHolder> {

    /**
     * May be null, in which case getItemCount reports 0 and no rows are bound.
     */
    private List<BizDiscount> feedItemList;
    private Activity act;


    public DiscountsRecyclerAdapter(Activity act, List<BizDiscount> feedItemList) {
        this.feedItemList = feedItemList;
        this.act = act;
    }

    @Override
    public DiscountsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discounts_row_layout, viewGroup, false);

        return new DiscountsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DiscountsViewHolder TemplatesMenuViewHolder, int i) {

        BizDiscount discount = feedItemList.get(i);
        // Runs on every bind, so a recycled row always gets the handler of the discount now at its
        // position.
        discount.setOnClick(act, TemplatesMenuViewHolder.view);
        TemplatesMenuViewHolder.textView.setText(discount.title);

        // Both branches set visibility because a recycled row keeps the state left by its previous
        // discount.
        if (discount.discount != null) {
            TemplatesMenuViewHolder.pctView.setText(discount.discount);
            TemplatesMenuViewHolder.pctView.setVisibility(View.VISIBLE);
        } else {
            TemplatesMenuViewHolder.pctView.setVisibility(View.GONE);

        }
    }


    @Override
    public int getItemCount() {
        return (null != feedItemList ? feedItemList.size() : 0);
    }

    /**
     * Caches the row view and its two text views once, so binding does no lookups.
     */
    public class DiscountsViewHolder extends RecyclerView.ViewHolder {

        protected TextView textView;
        protected TextView pctView;

        protected View view;


        public DiscountsViewHolder(View v) {
            super(v);
            view = v;
            textView = (TextView) v.findViewById(R.id.title);
            pctView = (TextView) v.findViewById(R.id.pct);
        }
    }
}
