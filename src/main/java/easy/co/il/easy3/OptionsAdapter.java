package easy.co.il.easy3;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Pages are served right-to-left: pager position 0 shows the last option.
 */
public class OptionsAdapter extends FragmentStatePagerAdapter {

	private final static String LOG_TAG = OptionsAdapter.class.getSimpleName();

	/** The number of options in our list view (including hidden) */
	private int optionsCounter;

	/**
	 * Constructor
	 *
	 * @param fm
	 */
	public OptionsAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Set appropriate fragment position according to RTL support
	 *
	 * @param pos - position of fragment
	 * @return fragment at initial position
	 */
	public Fragment getItem(int pos) {
		return getItemRTL(pos);
	}

	/**
	 * Get the number of options in our (RTL) pager
	 *
	 * @return - the number of options in our (RTL) pager
	 */
	public int getCount() {
		return optionsCounter;
	}

	/**
	 * The count is 0 until this is called, and the pager then shows no pages.
	 */
	public void setOptionsCounter(int optionsCnt) {
		this.optionsCounter = optionsCnt;
	}

	/**
	 * RTL implementation of getItem
	 *
	 * @param pos - position of fragment
	 * @return an OptionsPageFragment
	 */
	public Fragment getItemRTL(int pos) {
		// Each call builds a new fragment that carries only the reversed index; the fragment looks
		// up its own row.
		int reverseIndex = reverseIndex(pos); // reverse the received index
		OptionsPageFragment opf = new OptionsPageFragment();
		Bundle args = new Bundle();
		args.putInt(OptionsPageFragment.ARG_IDX, reverseIndex);

		opf.setArguments(args);
		return opf;
	}

	/**
	 * From a given position, get a reverse position
	 *
	 * @param position
	 */
	public int reverseIndex(int position) {
		// With 5 options, position 0 maps to 4 and position 4 maps to 0.
		return (getCount() - position - 1);
	}
}
