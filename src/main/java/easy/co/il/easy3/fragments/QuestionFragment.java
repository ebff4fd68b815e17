/*
 * Shows one question page of a pager: the business logo, name and address, the question text with
 * placeholders filled in, and one button per answer. The arguments supply this page's index into
 * the question list and the business details. `fragment_tag` names the parent `QuestionsFragment`,
 * which is looked up on each click. An answer or "don't know" click sends an async question-action
 * request, marks the parent's `didAnswer`, and moves the pager down one page; on page 0 it leaves
 * via `exitQuestions`. Analytics events are sent when the page loads and when an answer is chosen.
 */
package easy.co.il.easy3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import easy.co.il.easy3.R;
import easy.co.il.easy3.activities.BaseActivity;
import easy.co.il.easy3.data.Question;
import easy.co.il.easy3.network.NetworkUtils;
import easy.co.il.easy3.utils.Analytics;
import easy.co.il.easy3.utils.AppTools;
import easy.co.il.easy3.utils.ImageUtilKt;
import easy.co.il.easy3.utils.Trace;
import easy.co.il.easy3.views.Bubble;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class QuestionFragment extends Fragment
{
    public String logo;
    public String address;
    public String bizid;
    public String bizname;
    public BaseActivity activity;
    /**
     * Values matched against each answer's `sign` to pick its background; any other sign keeps the
     * layout's default.
     */
    private final String POSITIVE = "positive", NEGATIVE = "negative", NEUTRAL = "neutral";
    private static final String LOG_TAG = "QuestionFragment";
    /**
     * Read once in `onCreate`; the parent fragment is found by this tag at click time, not held
     * from creation.
     */
    private String parentFragmentTag = null;
    private QuestionsFragment parentFrag = null;
    /**
     * Total questions, used to compute each request's progress position.
     */
    private int numOfQuestions;

    public ArrayList<Question> questionsToShow;

    public static final String TRIGGER_ONPHONE = "onphone";

    public QuestionFragment()
    {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle b = this.getArguments();
        if (b != null)
        {
            parentFragmentTag = b.getString("fragment_tag");
            Trace.i(LOG_TAG, "onCreate - tag:" + parentFragmentTag);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState)
    {
        activity = (BaseActivity) getActivity();

        view = inflater.inflate(R.layout.biz_question, container, false);

        Bundle args = getArguments();
        // This page's index into `questionsToShow`; the listeners capture it.
        final int i = args.getInt("ARG_IDX");
        logo = args.getString("logo");
        bizname = args.getString("biznanme");
        address = args.getString("address");
        bizid = args.getString("bizid");

        numOfQuestions = getArguments().getInt("num_of_questions");
        questionsToShow = args.getParcelableArrayList("questions");

        ImageUtilKt.displayCircleImage((ImageView) view.findViewById(R.id.bizlogo), logo);

        ((TextView) view.findViewById(com.facebook.R.id.title)).setText(bizname);
        ((TextView) view.findViewById(R.id.sub_title)).setText(address);
        Bubble mBubble = (Bubble) view.findViewById(R.id.bubble);
        // `$bizname$` becomes the business name and `$bold$` becomes the bold word wrapped in
        // `<b>` tags, then the result is parsed as HTML. For example, "Is $bizname$ $bold$?" with
        // bold word "open" renders "Is Cafe **open**?".
        mBubble.setText(AppTools.fromHtml(questionsToShow.get(i).
                questiontext.replace("$bizname$", bizname).replace("$bold$", "<b>"
                + questionsToShow.get(i).boldword + "</b>")));
        FlowLayout mFlowLayout = (FlowLayout) view.findViewById(R.id.answers);

        // A null answer list gives no answer buttons, leaving only "don't know".
        int numofanswers = (questionsToShow.get(i).answers == null ? 0 : questionsToShow.get(i).answers.size());
        for (int j = 0; j < numofanswers; j++)
        {
            LinearLayout mAnswerLayout = (LinearLayout) inflater.inflate(R.layout.answer, container, false);
            TextView mAnswerText = (TextView) mAnswerLayout.findViewById(R.id.txt);
            mAnswerText.setText(questionsToShow.get(i).answers.get(j).displaytext);

            switch (questionsToShow.get(i).answers.get(j).sign)
            {
                case POSITIVE:
                    mAnswerText.setBackgroundResource(R.drawable.positive_button_selector);
                    break;
                case NEGATIVE:
                    mAnswerText.setBackgroundResource(R.drawable.negative_button_selector);
                    break;
                case NEUTRAL:
                    mAnswerText.setBackgroundResource(R.drawable.neutral_button_selector);
                    break;
            }

            // Copied into finals so each button's lambda keeps its own answer's values.
            final String dataname = questionsToShow.get(i).answers.get(j).dataname;
            final String currentdata = questionsToShow.get(i).answers.get(j).currentdata;
            final String displaytext = questionsToShow.get(i).answers.get(j).displaytext;

            final String questionid = questionsToShow.get(i).questionid;

            mAnswerText.setOnClickListener(v ->
                    {
                        parentFrag = (QuestionsFragment)
                                activity.getSupportFragmentManager().findFragmentByTag(parentFragmentTag);
                        Trace.i(LOG_TAG, "parentFragmentTag1:" + parentFragmentTag);

                        // The position sent is `numOfQuestions - currentPageShown`; with 5
                        // questions and page 3 shown that is 2. `currentdata` fills both data
                        // arguments.
                        String s = NetworkUtils.generateQuestionActionURL(activity.getApplicationContext(), questionid, bizid, dataname, currentdata, currentdata, numOfQuestions - parentFrag.questionsPagerAdapter.currentPageShown, numOfQuestions);
                        NetworkUtils.sendRequestAsync(s);
                        parentFrag.didAnswer = true;

                        // Pages are walked downward, so page 0 is the last: leave there, otherwise
                        // show the next lower page.
                        if (parentFrag.questionsPagerAdapter.currentPageShown == 0)
                        {
                            exitQuestions();
                        }
                        else
                        {
                            parentFrag.mViewPager.setCurrentItem(parentFrag.questionsPagerAdapter.currentPageShown - 1);
                        }

                        String[] mKeys = new String[]{"bizname", "bizid", "question-type", "button-type", "answer-text"};
                        String[] mValues = new String[]{bizname, bizid, questionsToShow.get(i).topic, "answer", displaytext};

                        Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("question", mKeys, mValues);
                    }
            );

            mFlowLayout.addView(mAnswerLayout);
        }

        TextView dontKnow = (TextView) view.findViewById(R.id.dont_know);
        dontKnow.setOnClickListener(v ->
                {

                    parentFrag = (QuestionsFragment)
                            activity.getSupportFragmentManager().findFragmentByTag(parentFragmentTag);
                    Trace.i(LOG_TAG, "parentFragmentTag2:" + parentFragmentTag);

                    // The question id and skip data name come from the page the parent reports as
                    // shown, while `currentdata` comes from this fragment's own index `i`.
                    int position = parentFrag.questionsPagerAdapter.currentPageShown;

                    String s = NetworkUtils.generateQuestionActionURL(activity.getApplicationContext(), questionsToShow.get(position).questionid, bizid, questionsToShow.get(position).datanameskip, questionsToShow.get(i).currentdata, questionsToShow.get(i).currentdata, numOfQuestions - parentFrag.questionsPagerAdapter.currentPageShown, numOfQuestions);
                    NetworkUtils.sendRequestAsync(s);

                    parentFrag.didAnswer = true;

                    if (position == 0)
                    {
                        exitQuestions();
                    }
                    else
                    {
                        parentFrag.mViewPager.setCurrentItem(position - 1);
                    }
                }
        );

        // Sent every time the view is created, marking the question as loaded.
        String topic = questionsToShow.get(i).topic;

        String[] mKeys = new String[]{"bizname", "bizid", "question-type", "loaded"};
        String[] mValues = new String[]{bizname, bizid, topic, "true"};

        Analytics.getInstance(activity.getApplicationContext()).sendMixpanelEvent("question", mKeys, mValues);

        return view;
    }

    /**
     * Root layout, assigned in `onCreateView`.
     */
    public View view;

    /**
     * Pops the top back-stack entry, then shows a thank-you toast.
     */
    public void exitQuestions()
    {
        Trace.d(LOG_TAG, "exitQuestions");
        activity.getSupportFragmentManager().popBackStack();
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.thank_you_for_updating), Toast.LENGTH_SHORT).show();
    }
}
