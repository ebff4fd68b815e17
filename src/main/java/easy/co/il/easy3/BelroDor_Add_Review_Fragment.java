/*
 * Builds the add-review screen for the business held in the host activity's currentBiz. onAttach
 * stores the host as the On_Fragment_Biz_Click callback, onCreateView inflates the shared
 * secondary layout, and initfrag fills a two-row list: a submit-button row that holds a reference
 * to this fragment, and a row with the review input widgets. SubmitReview reads the rating and
 * text back from the list's views and checks them. If they pass, AppTools turns them into a
 * request URL and sends it, and the fragment pops itself off the back stack.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Toast;

import java.util.LinkedList;

public class BelroDor_Add_Review_Fragment extends Fragment {

    private static final String TITLE = "ביקורות";

    private static final String MESSAGE_SUCCESS_REVIEW = "הביקורת נשלחה בהצלחה";
    private static final String MESSAGE_EMPTY_REVIEW = "אנא סמנו מספר כוכבים וכתבו משהו";
    private static final String TITLE_BTN_SEND_REVIEW = "שלח ביקורת";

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
        // currentBiz is copied once, so later changes to activity.currentBiz are not seen by this
        // fragment.
        currentBiz= activity.currentBiz;

        // With no selected business there is nothing to review, so the fragment removes itself;
        // the inflated view is still returned to onCreateView, but with no adapter or header set
        // up.
        if (currentBiz == null)
        {
            activity.getSupportFragmentManager().popBackStack();
            return;
        }

        createList();

        //tool bar with arrow
        View header = v.findViewById(R.id.app_header);

        lv.setAdapter(new BizListBiz_Adapter(activity, bizrows));

        activity.setUpHeaderSecondaryFragment("הוספת ביקורת", header);
    }











    /**
     * The submit-button row is added before the input row, so the button appears first in the
     * list.
     */
    private void createList()
    {
        addRowListBiz_Review_Add_Review_Button(TITLE_BTN_SEND_REVIEW, null, null, null, null);
        addRowListBiz_Review_Add_Review();


    }


  private void addRowListBiz_Review_Add_Review_Button(String data_clickTxt, String data_rateTitle, String data_title, String data_txt, String data_link)
  {
      // The row is given this fragment, so it keeps a path back to SubmitReview.
      ListView_Row_Button_Submit_Review listrow = new ListView_Row_Button_Submit_Review(data_clickTxt, data_rateTitle, data_title, data_txt, data_link, this);
      bizrows.add(listrow);
  }

    private void addRowListBiz_Review_Add_Review()
    {
        ListView_Row_Biz_Add_Review listrow = new ListView_Row_Biz_Add_Review();
        bizrows.add(listrow);
    }

    public  void SubmitReview(){

        //Sharing the Review to the server

        EditText editTxt;
        RatingBar ratBar;

        // The input widgets are found by searching the ListView's children, which include the
        // inflated input row.
        editTxt = (EditText)lv.findViewById(R.id.editreview_edit_txt);

        ratBar = (RatingBar)lv.findViewById(R.id.editreview_rat_bar);
        String text = editTxt.getText().toString();
        // The rating is truncated to a whole number. For example, 3.5 stars becomes "3" and 0.5
        // stars becomes "0".
        String rate = Integer.toString((int) ratBar.getRating());
        // The keyboard is hidden before validation, so it closes whether or not the review is
        // accepted.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(getView().getWindowToken(),0);

        // A rating under one full star (so "0") or an empty text rejects the submission and keeps
        // the screen open. Text made only of spaces still passes.
        if (rate.equals("0") || text.equals(""))
        {
            Toast.makeText(activity, MESSAGE_EMPTY_REVIEW,Toast.LENGTH_SHORT).show();
            return;
        }

        String url = AppTools.generateAddReview(activity, currentBiz.bizid, text, rate);

        // The request is sent asynchronously and not awaited, so the success toast below does not
        // depend on the server's reply.
        AppTools.sendRequestAsync(url);

        // Popping the back stack returns the user to the previous screen before the confirmation
        // toast appears.
        activity.getSupportFragmentManager().popBackStack();

        Toast.makeText(activity, MESSAGE_SUCCESS_REVIEW,Toast.LENGTH_SHORT).show();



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
