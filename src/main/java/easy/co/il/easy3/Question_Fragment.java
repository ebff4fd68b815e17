/*
 * Shows one question about a business as a page of a questions pager. It reads the business
 * header, the question list and its own index from its arguments, puts $bizname$ and a bold word
 * into the question text, and adds a coloured button for each answer to a FlowLayout. Tapping an
 * answer or "don't know" finds the parent Questions_Fragment by the tag passed in the arguments,
 * sends a question-action request, sets didAnswer, and then either moves the pager one page down
 * or pops the back stack after page 0. Analytics events are sent when the page loads and when an
 * answer is tapped.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import org.apmem.tools.layouts.FlowLayout;

public class Question_Fragment extends Fragment {

    Root_FragmentActivity activity;
    View view;

    public ArrayList<Question> questionsToShow;
    public static final String TRIGGER_ONPHONE = "onphone";
    public static final String TRIGGER_ONVIEW = "onview";
    public static final String TRIGGER_ONACTION = "onaction";

    public String logo;
    public String bizname;
    public String address;
    public String bizid;
    private final String POSITIVE = "positive";
    private final String NEGATIVE = "negative";
    private final String NEUTRAL = "neutral";
    private final String REPORT_SENT = "הדיווח נשלח";
    /**
     * Set in onCreate from the "fragment_tag" argument; both click handlers use it to find the
     * parent Questions_Fragment in the activity's support fragment manager.
     */
    private String parentFragmentTag = null;
    private Questions_Fragment parentFrag = null;
    /**
     * Total number of questions in the flow; sent together with a remaining count on each answer.
     */
    private int numOfQuestions;
    private static final String LOG_TAG = Question_Fragment.class.getSimpleName();


    public Question_Fragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            parentFragmentTag = args.getString("fragment_tag");
            Trace.i(LOG_TAG, "onCreate - tag:" + parentFragmentTag);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a Root_FragmentActivity, or this cast throws.
        activity = (Root_FragmentActivity) getActivity();
        view = inflater.inflate(R.layout.biz_question, container, false);

        final Bundle args = getArguments();
        // Index of this page's question in questionsToShow. The arguments are used here without a
        // null check, so they must be set.
        final int position = args.getInt("ARG_IDX");
        logo = args.getString("logo");
        bizname = args.getString("biznanme");
        address = args.getString("address");
        bizid = args.getString("bizid");
        numOfQuestions = getArguments().getInt("num_of_questions");
        questionsToShow = args.getParcelableArrayList("questions");


        ImageView imageView = (ImageView) view.findViewById(R.id.bizlogo);
        int cornerRadius = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
        ImageUtils.getInstance(activity.getApplicationContext()).displayImage(logo, imageView, cornerRadius);
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(bizname);
        textView = (TextView) view.findViewById(R.id.sub_title);
        textView.setText(address);

        // For example, text "Is $bizname$ $bold$?" with bizname "X" and boldword "open" becomes
        // "Is X <b>open</b>?", which is then shown as HTML.
        String questionText = questionsToShow.get(position).questiontext.replace("$bizname$", bizname).replace("$bold$", "<b>" + questionsToShow.get(position).boldword + "</b>");
        textView = (TextView) view.findViewById(R.id.bubble);
        textView.setText(AppTools.fromHtml(questionText));
        FlowLayout flowLayout = (FlowLayout) view.findViewById(R.id.answers);

        for (int i = 0; i < questionsToShow.get(position).answers.size(); i++) {
            // inflate a button for each answer
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.answer, container, false);
            TextView txtView = (TextView) linearLayout.findViewById(R.id.txt);
            txtView.setText(questionsToShow.get(position).answers.get(i).displaytext);
            String sign = questionsToShow.get(position).answers.get(i).sign;
            // Any sign other than the three known ones keeps the default background of the answer
            // layout.
            switch (sign) {
                case POSITIVE:
                    txtView.setBackgroundResource(R.drawable.positive_button_selector);
                    break;
                case NEGATIVE:
                    txtView.setBackgroundResource(R.drawable.negative_button_selector);
                    break;
                case NEUTRAL:
                    txtView.setBackgroundResource(R.drawable.neutral_button_selector);
                    break;
            }

            // Copied into finals for each answer, so each button's listener sends its own answer's
            // data name and current data.
            final String dataName = questionsToShow.get(position).answers.get(i).dataname;
            final String currentData = questionsToShow.get(position).answers.get(i).currentdata;
            final String ansText = questionsToShow.get(position).answers.get(i).displaytext;
            final String questionid = questionsToShow.get(position).questionid;

            txtView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    // The parent is found again when the tap happens, not kept from view creation,
                    // so the fragment the manager holds at that moment is used.
                    parentFrag = (Questions_Fragment) activity.getSupportFragmentManager().findFragmentByTag(parentFragmentTag);
                    Trace.i(LOG_TAG, "parentFragmentTag1:" + parentFragmentTag);

                    // The sixth value is the count of questions left: with numOfQuestions 5 and
                    // currentPageShown 3 it is 2, and on page 0 it is 5.
                    AppTools.sendRequestAsync(AppTools.generateQuestionActionURL(activity.getApplicationContext(), questionid, bizid, dataName, currentData, currentData, numOfQuestions - parentFrag.questionsPagerAdapter.currentPageShown, numOfQuestions));
                    parentFrag.didAnswer = true;
                    // The flow moves toward index 0, so page 0 is the last question and answering
                    // it ends the flow.
                    if (parentFrag.questionsPagerAdapter.currentPageShown == 0) {
                        exitQuestions();
                    } else {
                        parentFrag.mViewPager.setCurrentItem(parentFrag.questionsPagerAdapter.currentPageShown - 1);
                    }

                    String[] keys = new String[]{"bizname", "bizid", "question-type", "button-type", "answer-text"};
                    String[] vals = new String[]{bizname, bizid, questionsToShow.get(position).topic, "answer", ansText};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("question", keys, vals);

                }
            });
            flowLayout.addView(linearLayout);
        }
        textView = (TextView) view.findViewById(R.id.dont_know);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                parentFrag = (Questions_Fragment) activity.getSupportFragmentManager().findFragmentByTag(parentFragmentTag);
                Trace.i(LOG_TAG, "parentFragmentTag2:" + parentFragmentTag);
                int pageShown = parentFrag.questionsPagerAdapter.currentPageShown;
                // The question id and skip data name come from the pager's current page, while
                // currentdata comes from this fragment's own position.
                AppTools.sendRequestAsync(
                        AppTools.generateQuestionActionURL(activity.getApplicationContext(), questionsToShow.get(pageShown).questionid, bizid, questionsToShow.get(pageShown).datanameskip, questionsToShow.get(position).currentdata, questionsToShow.get(position).currentdata, numOfQuestions - parentFrag.questionsPagerAdapter.currentPageShown, numOfQuestions));
                parentFrag.didAnswer = true;
                if (pageShown == 0) {
                    exitQuestions();
                } else {
                    parentFrag.mViewPager.setCurrentItem(pageShown - 1);
                }
            }
        });
        // This "loaded" event is sent each time the view is created, so recreating the page sends
        // it again.
        String topic = questionsToShow.get(position).topic;

        String[] keys = new String[]{"bizname", "bizid", "question-type", "loaded"};
        String[] vals = new String[]{bizname, bizid, topic, "true"};
        Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("question", keys, vals);

        return view;
    }

    /**
     * Pops the most recent back-stack entry, which closes the questions flow, and thanks the user
     * with a short toast.
     */
    public void exitQuestions() {
        Trace.d(LOG_TAG, "exitQuestions");
        activity.getSupportFragmentManager().popBackStack();
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.thank_you_for_updating), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy () {
        Trace.d(LOG_TAG, "exitQuestions");
        super.onDestroy();
    }

}
