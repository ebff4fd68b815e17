/*
 * RecyclerView adapter typed to the inner ReviewRowViewHolder. It reports zero items, so
 * RecyclerView never asks it to create or bind a holder, and the list it backs stays empty.
 */
package easy.co.il.easy3;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class BizlistOptions_Adapter extends RecyclerView.Adapter<BizlistOptions_Adapter.ReviewRowViewHolder> {


    @Override
    public ReviewRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ReviewRowViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    class ReviewRowViewHolder extends RecyclerView.ViewHolder {


        public ReviewRowViewHolder(View itemView) {
            super(itemView);


        }




    }
}
