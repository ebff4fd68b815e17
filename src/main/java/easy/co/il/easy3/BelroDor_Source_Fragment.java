/*
 * Lists the external links of the business in the host activity's currentBiz. Each BizSource is
 * converted into a BizExtraDetail marked as external and wrapped in a ListView_Row_Biz_Prop, so
 * links reuse the same row type as other business properties. Clicks are mapped by position back
 * into bizrows. A property row's onClick receives the host callback captured in onAttach, so the
 * host handles what opening a link does. The screen is also recorded in Analytics.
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

public class BelroDor_Source_Fragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TITLE_SOURCES = "קישורים";
    private static final int CLICK_BROWSE = 1;


    private BelroDorActivity activity;

    private ListView lv;
    private Biz currentBiz;
    private LinkedList<BizListRow> bizrows;



    private On_Fragment_Biz_Click mCallback;

    // Container Activity must implement this interface
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // This makes sure that the container activity has implemented
        // the callback interface. If not, it throws an exception
        try {
            mCallback = (On_Fragment_Biz_Click) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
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
        // currentBiz is copied once, when the view is created.
        currentBiz= activity.currentBiz;

        // With no business the fragment pops itself and skips building the list, header and
        // analytics.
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

        activity.setUpHeaderSecondaryFragment(TITLE_SOURCES, header);

        Analytics.getInstance(activity).screenViewed("bizlinks", activity.getPageLoadedLabel());
    }







    private void createList()
    {


        // A null Source list gives no rows at all. An empty one gives only the title row.
        if (currentBiz.Source != null) {
            addRowListTitle(TITLE_SOURCES);
            for (int i = 0; i < currentBiz.Source.size(); i++) {
                BizSource s = currentBiz.Source.get(i);
                // Fields are mapped as follows: favIcon goes to iconURL, siteLink to link and
                // siteName to title. linkType and yetzia both get the same "external" value for
                // every source.
                BizExtraDetail d = new BizExtraDetail();
                d.iconURL = s.favIcon;
                d.link = s.siteLink;
                d.title = s.siteName;
                d.linkType = "external";
                d.yetzia = "external";

                addRowListBiz(d);
            }
        }

    }

   private void addRowListBiz(BizExtraDetail d)
   {
       ListView_Row_Biz_Prop listrow = new ListView_Row_Biz_Prop(d, activity);
       bizrows.add(listrow);
   }

    private void addRowListTitle(String title)
    {
        ListView_Row_Title listrow = new ListView_Row_Title(title);
        bizrows.add(listrow);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here the row's onClick is given the host callback rather than the activity itself. Title
        // rows are skipped by the type check.
        if (bizrows.get(position) instanceof ListView_Row_Biz_Prop) {
            ((ListView_Row_Biz_Prop) bizrows.get(position)).onClick(mCallback);
        }
    }
}
