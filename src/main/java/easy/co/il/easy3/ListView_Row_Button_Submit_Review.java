/*
 * Button row whose click calls SubmitReview on the add-review fragment given at construction.
 * InitView first runs the parent setup, so rowView and its button exist, and then registers this
 * row as the button's click listener.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ListView_Row_Button_Submit_Review extends ListView_Row_Button implements View.OnClickListener {

    BelroDor_Add_Review_Fragment frag;
    public ListView_Row_Button_Submit_Review(String title, String backColor, String rowHeight, String rowWidth, String fontSize, BelroDor_Add_Review_Fragment frag) {
        super(title, backColor, rowHeight, rowWidth, fontSize);
        this.frag = frag;
    }

    @Override
    public synchronized View getView(LayoutInflater inflater, ViewGroup convertView, Activity activity, int position) {
        InitView(inflater, convertView, activity, position);
        return rowView;
    }

    @Override
    protected void InitView( LayoutInflater inflater, ViewGroup convertView, Activity activity, int position) {
        // Must come first, because it inflates rowView and the button lookup below searches inside
        // it.
        super.InitView(inflater, convertView, activity, position);
        Button button =(Button) rowView.findViewById(R.id.btnview);
        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every click goes to the single fragment stored at construction.
        frag.SubmitReview();
    }
}
