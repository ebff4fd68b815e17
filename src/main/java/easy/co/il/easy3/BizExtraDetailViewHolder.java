/*
 * Caches the icon ImageView of one extra-detail row so a RecyclerView adapter need not look it up
 * again on every rebind.
 */
package easy.co.il.easy3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BizExtraDetailViewHolder extends RecyclerView.ViewHolder
{
    protected TextView textView;
    protected ImageView imageView;

    public BizExtraDetailViewHolder(View v) {
        super(v);
        imageView = (ImageView) v.findViewById(R.id.belrodor_row_detail_icon);
    }
}
