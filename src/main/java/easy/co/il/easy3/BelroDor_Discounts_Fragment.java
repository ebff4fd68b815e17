/*
 * Lists the discounts of the business in the host activity's currentBiz and lets each discount row
 * handle its own click. initfrag reads currentBiz, builds rows into bizrows and hands them to a
 * BizListBiz_Adapter. onItemClick then uses the clicked position to index the same bizrows list,
 * so list positions and rows must stay in the same order. Once the list is set up, the screen view
 * is reported to Analytics.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.LinkedList;

public class BelroDor_Discounts_Fragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TITLE = "הנחות ומבצעים";

    private BelroDorActivity activity;

    private ListView lv;
    private Biz currentBiz;
    private LinkedList<BizListRow> bizrows;



    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.biz_fragment_secondary, container, false);

        initfrag(v);
        return v;
    }

    public void initfrag(View v)
    {
        // The host must be a BelroDorActivity; any other activity throws ClassCastException here.
        activity = (BelroDorActivity) getActivity();
         bizrows= new LinkedList<BizListRow>();
        lv = (ListView)v.findViewById(R.id.bizlist);
        currentBiz= activity.currentBiz;

        // With no business, the fragment pops itself and skips the list, click listener, header
        // and analytics.
        if (currentBiz == null)
        {
            activity.getSupportFragmentManager().popBackStack();
            return;
        }

        createList();

        lv.setOnItemClickListener(this);
        //tool bar with arrow
        lv.setAdapter(new BizListBiz_Adapter(activity, bizrows));
        View header = v.findViewById(R.id.app_header);

        activity.setUpHeaderSecondaryFragment(TITLE, header);

        Analytics.getInstance(activity).screenViewed("bizdiscounts", activity.getPageLoadedLabel());
    }







    private void createList()
    {

        // A null discounts list gives an empty screen with no title row. A non-null empty list
        // gives the title row alone.
        if (currentBiz.discounts != null) {
            addRowListTitle(TITLE);
            for (int i = 0; i < currentBiz.discounts.size(); i++) {
                addRowListDiscount(currentBiz.discounts.get(i));
            }
        }

    }

  private void addRowListDiscount(BizDiscount d)
  {
      ListView_Row_Biz_Discount listrow = new ListView_Row_Biz_Discount(d);
      bizrows.add(listrow);
  }

    private void addRowListTitle(String title)
    {
        ListView_Row_Title listrow = new ListView_Row_Title(title);
        bizrows.add(listrow);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Title rows share the list, so only discount rows respond. A tap on the title at position
        // 0 does nothing.
        if (bizrows.get(position) instanceof ListView_Row_Biz_Discount  )
        {
            ((ListView_Row_Biz_Discount )bizrows.get(position)).Click(activity);
        }
    }
}
