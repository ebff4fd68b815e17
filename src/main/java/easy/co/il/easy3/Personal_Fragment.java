/*
 * Shows a personal tab of the home page in one of two modes, chosen by the fragment_type argument.
 * Favorites mode has a business grid and a category grid in a two-page view switcher, toggled by
 * two tabs in the home fragment's lower bar. History mode has a business grid only. onAttach keeps
 * the home activity, and onCreateView builds two three-column grids and wires the mode. setUpView
 * then fills the adapters from the activity's parsed homepage data and shows empty-state layouts
 * where data is missing.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class Personal_Fragment extends Fragment {
	private final String LOG_TAG = Personal_Fragment.class.getSimpleName();


	HomePage_Activity activity;
	View view;
	ViewSwitcher viewSwitcher;

	HomeCardsAdapter bizAdapter;
	HomeCardsAdapter catAdapter;

	RecyclerView bizRecycler;
	RecyclerView catRecycler;

	private int fragType;

	static final int TYPE_FAVORITES = 0;
	static final int TYPE_HISTORY = 1;

	static final String FRAGMENT_TYPE = "fragment_type";

	static final int TYPE_BIZ = 0;
	static final int TYPE_CAT = 1;

	/**
	 * Tracks which switcher page the favorites tabs show: 0 for saved businesses, 1 for shortcuts.
	 * It stays -1 in history mode.
	 */
	int currentFavType = -1;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);

		// onCreateView dereferences this field at once, so the fragment must be hosted by
		// HomePage_Activity.
		if (context instanceof HomePage_Activity) {
			activity = (HomePage_Activity) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewSwitcher = (ViewSwitcher) inflater.inflate(R.layout.personal_home, container, false);

		bizRecycler = (RecyclerView) viewSwitcher.findViewById(R.id.recycler_view_biz);
		GridLayoutManager mLayoutManager = new GridLayoutManager(activity.getApplicationContext(), 3);
		bizRecycler.setLayoutManager(mLayoutManager);

		catRecycler = (RecyclerView) viewSwitcher.findViewById(R.id.recycler_view_cat);
		GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 3);
		catRecycler.setLayoutManager(layoutManager);

		// Check which fragment has been started
		fragType = getArguments().getInt(FRAGMENT_TYPE);

		// This particular listener belongs to the favorites fragment
		if (fragType == TYPE_FAVORITES) {
			currentFavType = TYPE_FAVORITES;

			// The tab views live in the home fragment's lower bar, not in this fragment's layout,
			// so they are looked up there.
			final TextView goShortCuts = (TextView) activity.homeFragment.lowerBar.findViewById(R.id.go_shortcuts);
			final TextView goFavBiz = (TextView) activity.homeFragment.lowerBar.findViewById(R.id.go_saved_biz);

			goShortCuts.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// This guard makes a repeat tap on the active tab do nothing. Without it,
					// showNext would wrap the two-page switcher back to the page already left.
					if (currentFavType == TYPE_FAVORITES) {
						currentFavType = 1;
						goShortCuts.setBackgroundResource(R.drawable.rounded_corners_cats_belrodor);
						goFavBiz.setBackgroundResource(R.color.white);

						viewSwitcher.showNext();
					}
				}
			});

			goFavBiz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (currentFavType == TYPE_HISTORY) {
						currentFavType = 0;
						goFavBiz.setBackgroundResource(R.drawable.rounded_corners_cats_belrodor);
						goShortCuts.setBackgroundResource(R.color.white);

						viewSwitcher.showPrevious();
					}
				}
			});
		}

		// History mode reuses the same layout but swaps in its own empty-state image and text.
		if (fragType == TYPE_HISTORY) {
			((ImageView) viewSwitcher.findViewById(R.id.no_results_img)).setImageResource(R.drawable.historyempty_3x);
			((TextView) viewSwitcher.findViewById(R.id.no_results_txt)).setText(R.string.no_history);
		}

		setUpView();

		return viewSwitcher;

	}

	/**
	 * Setup view with biz data for current fragment
	 */
	public void setUpView() {
		Trace.i(LOG_TAG, "setUpView");
		// Returns early while the homepage data has not been parsed, leaving both grids without
		// adapters until setUpView runs again.
		HomePage_Activity activity = (HomePage_Activity) getActivity();
		if (activity.homepageParser == null || activity.homepageParser.jsonRootAsyncData == null)
			return;

		LinearLayout noResultsLayout = (LinearLayout) viewSwitcher.findViewById(R.id.no_results);
		LinearLayout noShortcutsLayout = (LinearLayout) viewSwitcher.findViewById(R.id.no_shortcuts);

		// Create the cat list only upon favorites
		if (activity.homepageParser.jsonRootAsyncData.favorites != null) {
			bizAdapter = new HomeCardsAdapter(this.activity, TYPE_BIZ, TYPE_FAVORITES);
			bizRecycler.setAdapter(bizAdapter);

			catAdapter = new HomeCardsAdapter(this.activity, TYPE_CAT, TYPE_FAVORITES);
			catRecycler.setAdapter(catAdapter);

			// Show no results text view
			if (activity.homepageParser.jsonRootAsyncData.favorites.biz != null)
				noResultsLayout.setVisibility(View.GONE);

			else
				noResultsLayout.setVisibility(View.VISIBLE);

			// Show no results text view
			if (activity.homepageParser.jsonRootAsyncData.favorites.categories != null)
				noShortcutsLayout.setVisibility(View.GONE);

			else
				noShortcutsLayout.setVisibility(View.VISIBLE);
		}

		// Create the history list
		if (fragType == TYPE_HISTORY && activity.homepageParser.jsonRootAsyncData.history != null
			&& activity.homepageParser.jsonRootAsyncData.history.size() > 0)
		{
			bizAdapter = new HomeCardsAdapter(this.activity, TYPE_BIZ, TYPE_HISTORY);
			bizRecycler.setAdapter(bizAdapter);

			noResultsLayout.setVisibility(View.GONE);
		}
		// Show no results text view
		else if(fragType == TYPE_HISTORY)
			noResultsLayout.setVisibility(View.VISIBLE);
	}
}
