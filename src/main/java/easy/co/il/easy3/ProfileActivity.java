/*
 * Hosts a user profile screen: it reads extras choosing between the user's own profile and a
 * public one, the tab to open and a list name, then places a ProfileFragment in the content
 * container. initData builds the profile request and hands it to ProfileParser, whose jsonRoot is
 * the shared data the fragment and the list helpers read. initLayout then refreshes the fragment
 * with that data. The action fields and questionsToShow must be set before initQuestions or
 * showFragment_Questions, which read them.
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class ProfileActivity extends Root_FragmentActivity{

	/**
	 * Tab type constants; refreshList also uses TYPE_LISTS as the pager position of the lists
	 * section.
	 */
	public static final int TYPE_EDITS = 0;
	private static final String LOG_TAG = ProfileActivity.class.getSimpleName();
	public static final int TYPE_LISTS = 1;
	public static final int TYPE_PICS = 2;
	public static final int TYPE_REVIEWS = 3;
	/**
	 * Intent extra keys read in onCreate.
	 */
	public static final String PAGE_TYPE = "page-type";
	/**
	 * -1 means no tab was requested, so scrollToTab opens tab 0.
	 */
	public int pageType = -1;

	public ArrayList<Question> questionsToShow;
	public int actionIndex;
	public String currentActionBizid = "";
	public String currentActionBizname = "";
	public String currentActionLogo = "";
	public String currentActionAddress = "";
	public Actions actions;

	public static final String PUBLIC_UID = "public-uid";
	public boolean actionShowNext = false;
	protected Handler handler;
	ProfileFragment mainFragment;
	ProfileParser profileParser;

	public static final String PUBLIC_PROFILE = "public-profile";
	public String publicUID = "";

	boolean isPublic = false;
	public static final String LIST_CATEGORY = "list-category";
	String originalListName = "";

	public int MAX_SIZE_LIST = 20;
	boolean isLocked = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Trace.i(LOG_TAG, "onCreate");

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isPublic = extras.getBoolean(PUBLIC_PROFILE, false);
			// getString returns null when the extra is absent; initData only appends publicUID
			// when isPublic is true.
			publicUID = extras.getString(PUBLIC_UID);
			pageType = extras.getInt(PAGE_TYPE, -1);
			originalListName = extras.getString(LIST_CATEGORY, "");
		}
		actionIndex = 0;

		setContentView(R.layout.activity_main);
		profileParser = new ProfileParser(this);
		// After a recreation the framework restores the fragment, so it is looked up by its
		// class-name tag instead of being added a second time.
		if(savedInstanceState == null) {
			addMainFrag();
		}
		else {
			mainFragment = (ProfileFragment)
					getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
		}
	}

	private void addMainFrag() {
		mainFragment = new ProfileFragment();
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_content, mainFragment, ProfileFragment.class.getSimpleName());
		// Commits even if state was already saved, at the cost of losing this change on a later
		// restore.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Case-insensitive linear search over the parsed lists that returns the first matching index.
	 * It returns -1 when nothing matches or when the parser, its root or its lists are missing.
	 * Example: lists "Food", "Bars" and name "bars" give 1.
	 */
	int getListIdxFromName(String name) {
		for(int i = 0; profileParser != null && profileParser.jsonRoot != null &&
						profileParser.jsonRoot.lists != null && i < profileParser.jsonRoot.lists.size(); i++) {
			if (name.equalsIgnoreCase(profileParser.jsonRoot.lists.get(i).name)) {
				return i;
			}
		}

		return -1;

	}

	/**
	 * Both queries request familiar, pics, edits, reviews and lists; the public one adds publicuid
	 * so another user's profile is fetched. It returns whatever parseJson gives for the built URL.
	 */
	public String initData() {
		String tmpUrl;
		if (isPublic) {
			tmpUrl ="getfamiliar=true&getpics=true&getedits=true&getreviews=true&getlists=true&publicuid=" + publicUID;
		} else {
			tmpUrl ="getfamiliar=true&getpics=true&getedits=true&getreviews=true&getlists=true";
		}
		String profileURL = AppTools.generateProfileURL(getApplicationContext(), tmpUrl);
		Trace.d(LOG_TAG, "profileURL=" + profileURL);
		return profileParser.parseJson(profileURL);
	}

	/**
	 * Needs mainFragment's view and adapter to exist and the parser to hold data. It refreshes the
	 * pages and header, then selects a tab and hides the loading overlay.
	 */
	public void initLayout() {
		Trace.i(LOG_TAG, "initLayout");
		mainFragment.adapter.notifyDataSetChanged();
		mainFragment.showUserDetails();
		setUpNavDrawer();
		scrollToTab();
		mainFragment.dismissProgressBarFrag();
		Trace.i(LOG_TAG, "initLayout - finish");
	}

	void scrollToTab() {
		final TabLayout tabLayout = (TabLayout) mainFragment.mainView.findViewById(R.id.viewpagertabs);
		// Selection runs 100 ms later. With a requested pageType the adapter's getIndex picks the
		// tab; otherwise the first tab is selected.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				int indexTab = 0;
				if (pageType != -1) {
					indexTab =  mainFragment.adapter.getIndex();
				}

				tabLayout.getTabAt(indexTab).select();
			}
		}, 100);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Trace.i(LOG_TAG, "onResume");
		// An own profile needs a login, so a logged-out user closes the activity; public profiles
		// stay open. setUpNavDrawer still runs after finish().
		if (!EasyLoginManager.getInstance().isLoggedIn(getApplicationContext()) && !isPublic) {
			finish();
		}
		setUpNavDrawer();
	}

	/**
	 * The URL is built from currentActionBizid, so that field must be set first.
	 */
	public String initQuestions() {
		String urlStringQuestions = AppTools.generateHomeQuestions(this, currentActionBizid);
		String response = profileParser.parseJsonQuestions(urlStringQuestions);
		return response;
	}

	public void initActionsQuestionsLayout() {
		showFragment_Questions();
	}

	/**
	 * Creates a parser if none exists, then fetches the URL built from params and returns the
	 * parser's response.
	 */
	String topFavAction(HashMap<String, String> params) {
		if (profileParser == null) {
			profileParser = new ProfileParser(this);
		}
		String topFavURL = AppTools.generateTopFavUrl(getApplicationContext(), params);
		String response = profileParser.parseJsonLists(topFavURL, params);
		return response;
	}

	/**
	 * result is a comma-separated list of business ids. Both list adapters are refreshed. The
	 * pager adapter is notified only when a whole list became empty and was removed.
	 */
	void refreshList(String result) {
		ProfileSectionFragment profileListsFrag =((ProfileSectionFragment)
				mainFragment.adapter.getRegisteredFragment(ProfileActivity.TYPE_LISTS));

		mainFragment.dismissProgressBarFrag();

		boolean deleteLists = removeBizes(result);

		profileListsFrag.profileListBizesAdapter.notifyDataSetChanged();
		profileListsFrag.profileListsAdapter.notifyDataSetChanged();

		if (deleteLists) {
			mainFragment.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Example: result "12,40". List A holding 12 and 7 keeps 7. List B holding only 40 becomes
	 * empty and is removed, so the method returns true.
	 */
	private boolean removeBizes(String result) {
		String[] split = result.split(",");
		ArrayList<ProfileParser.ProfileList> deleteList = new ArrayList<>();
		ArrayList<ProfileParser.ProfileList.ProfileListsBiz> toDeleteBizes = new ArrayList<>();
		boolean listDeleted = false;

		for (ProfileParser.ProfileList list : profileParser.jsonRoot.lists ) {
			for (ProfileParser.ProfileList.ProfileListsBiz bizim : list.bizim) {
				// Exact string match, so an id with surrounding spaces such as " 40" would not
				// match.
				if (Arrays.asList(split).contains(bizim.bizid)) {
					toDeleteBizes.add(bizim);
				}
			}
			list.bizim.removeAll(toDeleteBizes);
			toDeleteBizes.clear();
			if (list.bizim == null || list.bizim.size() == 0) {
				deleteList.add(list);
				listDeleted = true;
			}
		}
		// Empty lists are removed after the loop, because removing them from jsonRoot.lists while
		// iterating it would throw ConcurrentModificationException.
		profileParser.jsonRoot.lists.removeAll(deleteList);
		return listDeleted;
	}

	/**
	 * questionsToShow must be non-null, because its size and parcelables go into the arguments. A
	 * random tag lets several question fragments be stacked.
	 */
	public void showFragment_Questions() {
		Bundle args = new Bundle();
		args.putInt("num_of_questions", questionsToShow.size());
		args.putString("bizid", currentActionBizid);
		// The receiving fragment must read this exact key.
		args.putString("biznanme", currentActionBizname);
		args.putString("logo", currentActionLogo);
		args.putString("address", currentActionAddress);
		String tag = AppTools.randomString();
		args.putString("fragment_tag", tag);
		args.putParcelableArrayList("questions", questionsToShow);


		Questions_Fragment sf = new Questions_Fragment();
		sf.setArguments(args);

		// Add the fragment to the 'fragment_content' container
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fadein_delay, R.anim.fadeout, R.anim.fadein_delay, R.anim.fadeout);
		// add, not replace, keeps the profile underneath; the back stack entry lets Back pop the
		// questions.
		transaction.add(R.id.fragment_content, sf, tag);
		transaction.addToBackStack(null);
		transaction.commit();
	}
}
