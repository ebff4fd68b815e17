/*
 * Shows the profile header and a tabbed pager of sections. Building the view sets up the pager,
 * its adapter and tabs, sends an analytics event, and swaps the activity's spinner for this
 * fragment's loading overlay. Once the activity is created, a LoadingData task starts. The
 * activity later calls showUserDetails to fill the picture, name, join date, lock and badges from
 * its parser's jsonRoot, and calls dismissProgressBarFrag to hide the overlay. Page listeners keep
 * activity.actions pointing at the Actions page when one is scrolled to or selected.
 */
package easy.co.il.easy3;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends Fragment {

	public static final String LIST_TYPE_KEY = "list-type";

	public static final String LOG_TAG = ProfileFragment.class.getSimpleName();
	/**
	 * Read by the activity for notifyDataSetChanged, getIndex and getRegisteredFragment.
	 */
	Profile_Pager_Adapter adapter;
	ViewPager viewPager;
	public View mainView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Runs in onActivityCreated, after onCreateView has built mainView and the adapter that
		// the loaded data refreshes.
		LoadingData loadingData = new LoadingData((Root_FragmentActivity) getActivity(), 14);

		loadingData.execute("");
	}



	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super .onViewCreated(view, savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mainView = inflater.inflate(R.layout.profile_fragment_main, container, false);
		// get a random color
		Random rnd = new Random();
		// Fully opaque background with random red, green and blue, chosen anew on each view
		// creation.
		int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
		mainView.setBackgroundColor(color);
		viewPager = (ViewPager) mainView.findViewById(R.id.viewpager);

		final ProfileActivity activity = (ProfileActivity) getActivity();

		adapter = new Profile_Pager_Adapter(activity, getChildFragmentManager());

		// Keeps up to three pages on each side of the current one alive, instead of destroying
		// them when off screen.
		viewPager.setOffscreenPageLimit(3);

		viewPager.setAdapter(adapter);

		TabLayout tabLayout = (TabLayout) mainView.findViewById(R.id.viewpagertabs);
		tabLayout.setupWithViewPager(viewPager);


		// Own profile uses scrollable tabs; a public profile keeps the layout's tab mode.
		if (!activity.isPublic) {
			tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
		}

		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrolled(int position, float v, int i1) {
				Trace.i(LOG_TAG, "onPageScrolled: pos - " + position);
				ProfileActivity activity = (ProfileActivity) getActivity();
				if (activity == null) {
					return;
				}

				if (activity.actions == null) {
					Fragment fragmentRegistered = adapter.getRegisteredFragment(position);
					if (fragmentRegistered instanceof Actions) {
						activity.actions = (Actions) fragmentRegistered;
					}
				}
			}

			@Override
			public void onPageSelected(int position) {
				Fragment fragmentRegistered = adapter.getRegisteredFragment(position);
				Trace.i(LOG_TAG, "onPageSelected: pos - " + position);
				if (fragmentRegistered instanceof Actions) {
					ProfileActivity activity = (ProfileActivity) getActivity();
					if (activity != null) {
						activity.actions = (Actions) fragmentRegistered;
					}
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		// JSONException can only come from put here; the event is then not sent.
		JSONObject obj = new JSONObject();
		try {
			obj.put("loaded", "true");
			obj.put("public", activity.isPublic);
			Analytics.getInstance(activity.getApplicationContext()).sendMixPanelGroup("profile", obj);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Hides the activity-level spinner and shows this fragment's overlay until
		// dismissProgressBarFrag runs.
		dismissProgressBar();
		showProgressBarFrag();
		return mainView;
	}

	/**
	 * The lock shows only on the user's own locked profile. INVISIBLE keeps its layout space.
	 */
	private void setUpPrivateLock() {
		ProfileActivity activity = (ProfileActivity) getActivity();
		if (activity == null) {
			return;
		}
		ImageView lock = (ImageView) mainView.findViewById(R.id.lock_private);
		if (!activity.isPublic && activity.isLocked) {
			lock.setVisibility(View.VISIBLE);
		} else {
			lock.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Inflates one row per badge and appends it to llBadges without clearing it first. It returns
	 * early if any link from the activity to the badge list is null.
	 */
	private void addBadges() {
		HorizontalScrollView hsvB = (HorizontalScrollView) mainView.findViewById(R.id.badges_hsv);
		LinearLayout llBadges = (LinearLayout) mainView.findViewById(R.id.badges_ll);
		ProfileActivity activity = (ProfileActivity) getActivity();

		if (activity == null || activity.profileParser == null || activity.profileParser.jsonRoot == null || activity.profileParser.jsonRoot.badges == null) {
			return;
		}

		for (int i = 0; i < activity.profileParser.jsonRoot.badges.size(); i++) {
			View badge = getLayoutInflater().inflate(R.layout.badge, llBadges, false);
			View badgeUnit = badge.findViewById(R.id.badge_details);
			ImageView img = (ImageView) badge.findViewById(R.id.img);
			TextView txtSub = (TextView) badge.findViewById(R.id.txt_subtitle);
			ProgressBar progressBadge = (ProgressBar) badge.findViewById(R.id.progress_badge);
			// Levels 1 to 3 pick a drawable; any other level keeps the layout's default image.
			if (activity.profileParser.jsonRoot.badges.get(i).level == 3) {
				img.setImageResource(R.drawable.i_badge_3);
			}
			if (activity.profileParser.jsonRoot.badges.get(i).level == 2) {
				img.setImageResource(R.drawable.i_badge_2);
			}
			if (activity.profileParser.jsonRoot.badges.get(i).level == 1) {
				img.setImageResource(R.drawable.i_badge_1);
			}
			txtSub.setText(activity.profileParser.jsonRoot.badges.get(i).text);
			// Gained badges show at full opacity with no bar. Others show at 40% opacity with a
			// progress bar set from progress.
			if (activity.profileParser.jsonRoot.badges.get(i).gained) {
				badgeUnit.setAlpha(1);
				progressBadge.setVisibility(View.GONE);
			} else {
				badgeUnit.setAlpha((float) 0.4);
				progressBadge.setProgress(activity.profileParser.jsonRoot.badges.get(i).progress);
				progressBadge.setVisibility(View.VISIBLE);
			}

			llBadges.addView(badge);
		}

		// The scroll is posted so that it runs after the new rows are laid out.
		if(AppTools.isRTL()){
			// In RTL layouts the badges start at the right end
			hsvB.post(new Runnable() {
				@Override
				public void run() {
					hsvB.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				}
			});
		}
	}

	/**
	 * Values default to empty strings when the parser has no data. Each view is changed only when
	 * its value is present: a missing picture leaves the image as it is, and a missing date leaves
	 * the date text as it is.
	 */
	public void showUserDetails() {

		String picUrl = "";
		String nameStr = "";
		String joinDate = "";
		ProfileActivity activity = (ProfileActivity) getActivity();

		if (activity != null && activity.profileParser != null && activity.profileParser.jsonRoot != null) {
			Trace.i(LOG_TAG, "user details: ---WRITE---");
			picUrl = activity.profileParser.jsonRoot.userimg;
			nameStr = activity.profileParser.jsonRoot.username;
			if (activity.profileParser.jsonRoot.usersince != null) {
				joinDate = getString(R.string.member_since) + " " + activity.profileParser.jsonRoot.usersince;
			}
		}
		Trace.d(LOG_TAG, "user details: pic - " + picUrl + ", name - " + nameStr + ", date - " + joinDate);


		ImageView img = (ImageView) mainView.findViewById(R.id.user_pic);
		if ((picUrl != null) && !(picUrl.equalsIgnoreCase(""))) {
			int cornerRadius = ((int) getResources().getDimension(R.dimen.rounded_big_image_corner));
			ImageUtils.getInstance(getActivity().getApplicationContext()).displayImage(
					picUrl, img, cornerRadius);
			// Padding is cleared only when a real picture is loaded.
			img.setPadding(0, 0, 0, 0);

		}

		TextView txtName = (TextView) mainView.findViewById(R.id.user_name);
		if ((nameStr != null) && !(nameStr.equalsIgnoreCase(""))) {
			txtName.setText(nameStr);
		} else {
			txtName.setText("");
		}

		TextView txtJoinDate = (TextView) mainView.findViewById(R.id.user_date);
		if (!(joinDate.equalsIgnoreCase(""))) {
			txtJoinDate.setText(joinDate);
		}

		setUpPrivateLock();
		
		addBadges();

	}

	public void showProgressBarFrag() {
		mainView.findViewById(R.id.progress_layout).setVisibility(View.VISIBLE);
	}

	/**
	 * Searches the activity's whole view tree, so it works once mainView is attached; it needs an
	 * attached activity.
	 */
	public void dismissProgressBarFrag() {
		getActivity().findViewById(R.id.progress_layout).setVisibility(View.GONE);
	}

	public void dismissProgressBar() {
		getActivity().findViewById(R.id.progressbar).setVisibility(View.GONE);
	}
}
