/*
 * Shows the reviews screen for the business in the host activity's currentBiz, currently a title
 * row followed by a button row that leads to adding a review. onAttach stores the host as
 * On_Fragment_Biz_Click, and AddReview forwards to the host's showFragment_Add_Review, so the host
 * decides how the add-review screen is shown. initfrag builds the rows, registers this fragment as
 * the item-click listener, installs the adapter and header, and reports the screen to Analytics.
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

public class BelroDor_Reviews_Fragment extends Fragment implements AdapterView.OnItemClickListener {

    private static final String TITLE = "ביקורות";
    private static final String TITLE_REVIEW = "ביקורות אחרונות";
    private static final String TITLE_BTN_ADD_REVIEW = "הוסף ביקורת";
    private static final String TITLE_REVIEW_SITE = "לצפיית הביקורות באתרים";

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
        // currentBiz is read once here, when the view is created.
        currentBiz= activity.currentBiz;

        // Without a business the fragment pops itself and returns before any rows, listener or
        // analytics are set up.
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

        Analytics.getInstance(activity).screenViewed("bizreviews", activity.getPageLoadedLabel());
    }




    private void createList()
    {
        // Rows show in insertion order: the title, then the button that opens the add-review screen.
        addRowListTitle(TITLE_REVIEW);
        addRowListBiz_Review_Add_Review(TITLE_BTN_ADD_REVIEW, null, null, null, null);
    }

    /**
     * Wraps a BizExtraDetail in a property row built with the activity. Property rows are the only
     * rows onItemClick acts on.
     */
    private void addRowListBiz(BizExtraDetail d)
    {
        ListView_Row_Biz_Prop listrow = new ListView_Row_Biz_Prop(d, activity);
        bizrows.add(listrow);
    }

    private void addRowListBiz_Review_Add_Review(String data_clickTxt, String data_rateTitle, String data_title, String data_txt, String data_link)
    {
        // The button row is given this fragment, so it keeps a reference through which AddReview
        // can be reached.
        ListView_Row_Button_Add_Review listrow = new ListView_Row_Button_Add_Review(data_clickTxt, data_rateTitle, data_title, data_txt, data_link, this);
        bizrows.add(listrow);
    }

    private void addRowListBiz_Review_Sources(BizReviewSource d)
    {
        // Review-source rows are a separate row type, and onItemClick does not dispatch clicks to
        // them.
        ListView_Row_Biz_Review_Sources listrow = new ListView_Row_Biz_Review_Sources(d);
        bizrows.add(listrow);
    }

    private void addRowListTitle(String title)
    {
        ListView_Row_Title listrow = new ListView_Row_Title(title);
        bizrows.add(listrow);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks are dispatched by row type. The title row and the add-review button row are not
        // ListView_Row_Biz_Prop, so item clicks on them are ignored here.
        if (bizrows.get(position) instanceof ListView_Row_Biz_Prop) {
            ((ListView_Row_Biz_Prop) bizrows.get(position)).onClick(activity);
        }
    }

    /**
     * Delegates to the host through the callback captured in onAttach.
     */
    public void AddReview(){

        mCallback.showFragment_Add_Review();


    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
