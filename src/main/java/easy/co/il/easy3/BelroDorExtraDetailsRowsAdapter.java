/*
 * Feeds a RecyclerView with one row per BizExtraDetail, each row showing a title and an icon that
 * ImageUtils loads from the detail's URL. Binding reads the activity's currentBiz every time a row
 * is bound, so a phone row shows the generic phone label instead of its own title while that
 * business requires login to call.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class BelroDorExtraDetailsRowsAdapter extends  RecyclerView.Adapter<BizExtraDetailViewHolder> {
    private ArrayList <BizExtraDetail> mDetailsList;
    private BelroDorActivity bact;


    BelroDorExtraDetailsRowsAdapter(BelroDorActivity bact,ArrayList <BizExtraDetail> details) {
        mDetailsList =details;
        this.bact =bact;
    }

    @NonNull
    @Override
    public BizExtraDetailViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The inflater comes from the application context rather than the activity, so the row is
        // inflated without the activity's theme.
        LayoutInflater layoutInflater = (LayoutInflater) bact.getApplicationContext().getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With a null parent the row root receives no LayoutParams from the XML, so the
        // RecyclerView's layout manager supplies default ones when it adds the row.
        LinearLayout linearLayout = (LinearLayout)layoutInflater.inflate(R.layout.belrodor_extra_details_row, null);
        BizExtraDetailViewHolder holder = new BizExtraDetailViewHolder(linearLayout);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BizExtraDetailViewHolder viewHolder, int i) {
        BizExtraDetail detail=mDetailsList.get(i);

        // Both conditions must hold to hide the title, so non-phone rows, or phone rows of a
        // business without the login requirement, show detail.title.
        if((detail.isPhone())&&(bact.currentBiz.callrequirelogin)){

            viewHolder.textView.setText(bact.getString(R.string.phone));

        }else {
            viewHolder.textView.setText(detail.title);
        }
        // The text color is set again on every bind, so a recycled holder never keeps a color from
        // earlier use.
        viewHolder.textView.setTextColor(ContextCompat.getColor(bact.getApplicationContext(),R.color.belrodor_text_black));

        ImageUtils.getInstance(bact.getApplicationContext()).displayImage(detail.iconURL,viewHolder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception.
        return mDetailsList !=null? mDetailsList.size():0;
    }

}
