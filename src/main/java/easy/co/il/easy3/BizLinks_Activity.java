/*
 * Activity listing a business's information sources. It sets the bizlinks layout, sets up the
 * navigation drawer, and fills the app header through AppTools with the business name from the
 * launching intent and a fixed subtitle.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BizLinks_Activity extends Root_FragmentActivity {

    public static final String BIZLINKS_TITLE="מקורות מידע";
    public static final String BIZNAME_KEY = "bizname";
    View header;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.bizlinks);

        setUpNavDrawer();
        header = findViewById(R.id.app_header);

        Bundle extras = getIntent().getExtras();
        // The intent must carry extras with bizname; if there are no extras at all, getExtras
        // returns null and this line throws.
        String bizname = extras.getString(BIZNAME_KEY);
        AppTools.setUpHeader(this,header,bizname,BIZLINKS_TITLE);
    }

    /**
     * Restyles the header in place: it hides the search button, swaps the back icon for a close
     * icon, shows the business name as a white title, and shows the fixed subtitle.
     */
    void setUpHeader(String bizname) {
        // close button (=X)
        LinearLayout leftbtncont = header.findViewById(R.id.search_button);
        leftbtncont.setVisibility(View.INVISIBLE);
        LinearLayout backbutton = header.findViewById(R.id.back_button);
        ImageView bbiv = (ImageView)backbutton.getChildAt(0);
        bbiv.setImageResource(R.drawable.ic_close);

        TextView titleTV = (TextView)header.findViewById(R.id.title);
        titleTV.setText(bizname);
        titleTV.setTextColor(0xffffffff);
        titleTV.setVisibility(View.VISIBLE);

        TextView subTitleTV = (TextView)header.findViewById(R.id.subtitle);
        subTitleTV.setText(BIZLINKS_TITLE);
        subTitleTV.setVisibility(View.VISIBLE);
    }

}
