/*
 * Runs a swipeable series of business questions passed in through the fragment arguments, showing
 * progress as "k/N" and reporting each move and each exit to the server. The pager is filled back
 * to front: it opens on its last page, and each swipe toward a lower index moves forward one
 * question. When a swipe lands on a lower index, the page just left is deleted once scrolling
 * settles, so it cannot be swiped back to. Closing by the X, a tap on the background or the back
 * key sends an exit report and pops the fragment.
 */
package easy.co.il.easy3.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BaseActivity;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.adapters.QuestionsPagerAdapter;
import easy.co.il.easy3.data.Question;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionsFragment extends Fragment {

    private static final String LOG_TAG = "QuestionsFragment";
    private BaseActivity activity;

    private View view;

    public ViewPager mViewPager;

    public static final String FRAGMENT_TAG = "fragment_tag";
    public static final String QUESTION_TRIGGER_ONACTION = "onaction";
    public static final String QUESTION_TRIGGER_ONPHONE = "onphone";
    public static final String QUESTION_TRIGGER_ONDEMAND = "ondemand";
    private final String EXIT_QUESTIONS = "exit-questions";
    public static final String BIZNAME = "biznanme";
    public static final String BIZID = "bizid";
    public static final String ADDRESS = "address";
    public static final String LOGO = "logo";
    public static final String QUESTIONS = "questions";
    public static final String NUM_OF_QUESTIONS = "num_of_questions";

    public ProgressBar progressBar;
    private TextView progressText;
    private int numOfQuestions;

    public String bizid;
    public String bizname;
    public String logo;
    public String address;

    /**
     * The list the pager adapter is built from; delPrevPage removes entries from it and then
     * notifies the adapter.
     */
    private ArrayList<Question> questionsToShow;
    public QuestionsPagerAdapter questionsPagerAdapter;
    /**
     * When true, the next page selection sends no question request; every selection resets it to
     * false afterwards.
     */
    public boolean didAnswer = false;

    /**
     * Read in onCreate from the FRAGMENT_TAG argument and handed to the pager adapter; stays null
     * when there are no arguments.
     */
    private String fragmentTag = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            fragmentTag = bundle.getString(FRAGMENT_TAG);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        Trace.d(LOG_TAG, "onCreateView");

        activity = (BaseActivity) getActivity();
        FragmentManager fm = getFragmentManager();
        // Without a host activity nothing can be built, so the fragment takes itself off the back
        // stack and returns no view.
        if (activity == null) {
            if (fm != null)
                fm.popBackStack();
            return null;
        }

        if (getArguments() != null) {
            numOfQuestions = getArguments().getInt(NUM_OF_QUESTIONS);
            bizid = getArguments().getString(BIZID);
            bizname = getArguments().getString(BIZNAME);
            logo = getArguments().getString(LOGO);
            address = getArguments().getString(ADDRESS);
            questionsToShow = getArguments().getParcelableArrayList(QUESTIONS);
        }

        // Missing input (no questions, a zero count or an empty bizid) also pops the fragment
        // instead of showing an empty pager.
        if (questionsToShow == null || questionsToShow.size() == 0 || numOfQuestions == 0 || TextUtils.isEmpty(bizid)) {
            if (fm != null)
                fm.popBackStack();
            return null;
        }

        //init layout
        view = inflater.inflate(R.layout.questions, container, false);

        initFrag();

        // hide mainFrag progressBar
        if (activity instanceof BelroDorActivity) {
            ((BelroDorActivity) activity).mainFrag.hideProgressBar();
        }

        // hide keyboard
        InputMethodManager imm = (InputMethodManager) activity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through the decor view's window token, so a keyboard left open by
        // the previous screen does not cover the questions.
        if (imm != null)
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

        return view;
    }


    private void initFrag() {

        progressBar = view.findViewById(R.id.progress_bar);
        progressBar.setMax(numOfQuestions);
        // Progress starts at 1 of N because the opening page already counts as question 1.
        progressBar.setProgress(1);
        progressText = view.findViewById(R.id.progress_text);

        String progressString = 1 + "/" + numOfQuestions;
        progressText.setText(progressString);

        questionsPagerAdapter = new QuestionsPagerAdapter(
                activity.getSupportFragmentManager(),
                questionsToShow,
                numOfQuestions, bizid, bizname, logo, address, fragmentTag);

        mViewPager = view.findViewById(R.id.questions_pager);
        mViewPager.setAdapter(questionsPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Set by onPageSelected when the pager moves to a lower index; the deletion waits for
            // SCROLL_STATE_IDLE so the list does not change while the page is still animating.
            boolean delPage = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                Trace.i(LOG_TAG, "onPageScrollStateChanged - state:" + state + ", pageShown:" + questionsPagerAdapter.currentPageShown);

                if (delPage && state == ViewPager.SCROLL_STATE_IDLE) {
                    delPrevPage();
                    delPage = false;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Trace.i(LOG_TAG, "onPageSelected - position:" + position + ", pageShown:" + questionsPagerAdapter.currentPageShown);
                // Positions count down, so position p is question N - p; with N = 5, the opening
                // position 4 shows 1/5 and position 2 shows 3/5.
                progressBar.setProgress(numOfQuestions - position);
                String progressString = (numOfQuestions - position) + "/" + numOfQuestions;
                progressText.setText(progressString);

                //don't send on the first shown page. If answered already, don't send again.
                if (position != numOfQuestions - 1 && !didAnswer) {
                    //define parameters to send post request
                    int pageIndex = questionsPagerAdapter.currentPageShown;
                    // The request describes the page held in currentPageShown before it is updated
                    // below, which is the question being left; its number is N minus that index,
                    // so index 4 of 5 reports question 1.
                    String qUrl = NetworkUtils.generateQuestionActionURL(
                            activity.getApplicationContext(), //Context
                            questionsToShow.get(pageIndex).questionid,
                            bizid,
                            questionsToShow.get(pageIndex).datanameskip,
                            questionsToShow.get(pageIndex).currentdata, //data value skip
                            questionsToShow.get(pageIndex).currentdata, //data value
                            numOfQuestions - questionsPagerAdapter.currentPageShown, //question number
                            numOfQuestions
                    );

                    Trace.i(LOG_TAG, "qURL:" + qUrl);
                    NetworkUtils.sendRequestAsync(qUrl);

                }

                // reset didAnswer var - set to false
                didAnswer = false;


                // Only moves to a lower index update currentPageShown and schedule a deletion; a
                // move to a higher index changes neither.
                if (questionsPagerAdapter.currentPageShown > position) {
                    //shows prev page.
                    //next time page's idle, remove one from questionsToShow so it won't show when coming back.
                    delPage = true;
                    questionsPagerAdapter.currentPageShown = position;
                }
            }
        });


        ImageView closeImg = view.findViewById(R.id.close);
        closeImg.setOnClickListener(view -> doNotDisturb());
        // Tapping the root view closes the questions the same way the close icon does.
        view.setOnClickListener(view -> doNotDisturb());
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        // The root view needs focus to receive key events. Back is consumed on both down and up,
        // but doNotDisturb runs only on ACTION_UP, so one press sends one exit report.
        view.setOnKeyListener((view, i, keyEvent) -> {
            if (i == KeyEvent.KEYCODE_BACK) {
                if (keyEvent.getAction() == KeyEvent.ACTION_UP)
                    doNotDisturb();
                return true;
            }
            return false;
        });

        TextView reportMitsake = view.findViewById(R.id.report_mistake);
        reportMitsake.setOnClickListener(view -> {
            // The questions fragment is popped synchronously first, so the report screen or
            // BelroDor page does not open on top of it.
            activity.getSupportFragmentManager().popBackStackImmediate();
            if (activity instanceof BelroDorActivity) {
                ((BelroDorActivity) activity).showFragmentReportOptions();
            } else {
                // then called from popup
                HashMap<String, String> params = new HashMap<>();
                params.put("url", "bizid=" + bizid); // Special key. Put the String to load the belrodor
                params.put("action", "reportmistake");
                AppTools.openBelroDor(activity, params);
            }

        });

        // Posted so it runs after the pager is laid out; jumping to the last adapter item starts
        // the series at its first question.
        mViewPager.post(() -> mViewPager.setCurrentItem(questionsPagerAdapter.getCount() - 1));

    }

    private void doNotDisturb() {
        Trace.d(LOG_TAG, "doNotDisturb");
        // The exit report names the page now shown, with EXIT_QUESTIONS in place of the skip data
        // name and empty data values, and then the fragment closes.
        int pageIndex = questionsPagerAdapter.currentPageShown;

        String qUrl = NetworkUtils.generateQuestionActionURL(
                activity.getApplicationContext(), //Context
                questionsToShow.get(pageIndex).questionid,
                bizid,
                EXIT_QUESTIONS,
                "", //data value skip
                "", //data value
                numOfQuestions - questionsPagerAdapter.currentPageShown, //question number
                numOfQuestions
        );

        NetworkUtils.sendRequestAsync(qUrl);

        // close the questions
        activity.getSupportFragmentManager().popBackStack();

    }

    private void delPrevPage() {
        // The page to delete is one index above the current item, the page the user just swiped
        // away from. With 5 questions and the pager settling on item 3, index 4 is removed.
        // Indices at or below the current item keep their positions, so currentPageShown still
        // points to the same question, and the size check keeps at least one question.
        int current = mViewPager.getCurrentItem() + 1;
        Trace.i(LOG_TAG, "delPrevPage:" + current);
        if (questionsToShow.size() > 1 && questionsToShow.size() > current) {
            questionsToShow.remove(current);
            questionsPagerAdapter.notifyDataSetChanged();
        }
    }

}
