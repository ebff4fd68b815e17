/*
 * Pages through a list of questions for a business, with one QuestionFragment per page. Each page
 * is built fresh in getItem. Its arguments carry its index, the question count, the business
 * details and the whole question list. getItemPosition forces every page to be rebuilt whenever
 * the adapter is notified of a change. The page-change callbacks have empty bodies.
 */
package easy.co.il.easy3.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import easy.co.il.easy3.data.Question;
import easy.co.il.easy3.fragments.QuestionFragment;
import easy.co.il.easy3.utils.Trace;

import java.util.ArrayList;

public class QuestionsPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    private final String LOG_TAG = "QuestionsPagerAdapter";
    public int numOfQuestions;
    public ArrayList<Question> questionsToShow = null;
    public int currentPageShown;
    public String bizid, bizname, logo, address, fragmentTag;

    public QuestionsPagerAdapter(FragmentManager fm, ArrayList<Question> oQuestionsToShow,
                                 int oNumOfQuestions, String oBizid, String oBizname,
                                 String oLogo, String oAddress, String oFragmentTag) {
        super(fm);
        numOfQuestions = oNumOfQuestions;
        questionsToShow = oQuestionsToShow;
        // Starts at the last question index, so 5 questions give 4.
        currentPageShown = oNumOfQuestions - 1;
        bizid = oBizid;
        bizname = oBizname;
        logo = oLogo;
        address = oAddress;
        fragmentTag = oFragmentTag;
    }

    @Override
    public Fragment getItem(int position) {
        Trace.i(LOG_TAG, "getItem:" + String.valueOf(position));

        Fragment fragment = new QuestionFragment();
        Bundle args = new Bundle();
        // The fragment reads its page through ARG_IDX and these other keys, so renaming any key
        // here needs the same change in QuestionFragment.
        args.putInt("ARG_IDX", position);
        args.putInt("num_of_questions", numOfQuestions);
        args.putString("bizid", bizid);
        args.putString("biznanme", bizname);
        args.putString("logo", logo);
        args.putString("address", address);
        args.putString("fragment_tag", fragmentTag);
        args.putParcelableArrayList("questions", questionsToShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows the list size, not numOfQuestions, and a null list gives no
        // pages.
        return (null != questionsToShow ? questionsToShow.size() : 0);
    }

    @Override
    public int getItemPosition(Object object) {
        // always recreate pages when the data set changes
        return POSITION_NONE;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
