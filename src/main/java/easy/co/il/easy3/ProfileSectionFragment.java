/*
 * Shows one profile section in a fragment, picked by the "list-type" argument: 0, 2 and 3 page
 * through jsonRoot.edits, pics and reviews in a ProfileListAdapter, while 1 shows the user's lists
 * in one RecyclerView and the businesses of an opened list in a second one under a header. All
 * data is read from the hosting ProfileActivity's profileParser.jsonRoot, so that must be filled
 * before onActivityCreated runs. openList and closeList swap which recycler is visible and keep
 * the lists' selected flags in step for the edit action. Paging appends a null progress row, waits
 * one second, then adds the next MAX_SIZE_LIST items through addToList.
 */
package easy.co.il.easy3;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileSectionFragment extends Fragment {
    private final String LOG_TAG = ProfileSectionFragment.class.getSimpleName();
    View view;
    View listsHeader;
    /**
     * Read from the arguments in onCreateView; any value other than 1 gets a ProfileListAdapter,
     * but addToList and setUpNoResultsView only act on 0, 1, 2 and 3.
     */
    public int listType;
    /**
     * Set only when listType is not 1; a null value here means no paging listener is installed.
     */
    ProfileListAdapter profileAdapter;
    RecyclerView mRecyclerView;
    RecyclerView mRecyclerViewListBizes;
    /**
     * Both list adapters are created only for listType 1.
     */
    ProfileListsAdapter profileListsAdapter;
    ProfileListBizesAdapter profileListBizesAdapter;

    public ProfileSectionFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() must be non-null here; a missing key defaults to 0, the edits section.
        listType = getArguments().getInt("list-type", 0);
        // Inflated with a null parent, so the layout root's layout_* attributes are not applied
        // against container; the fragment manager attaches the view itself.
        view = inflater.inflate(R.layout.profile_section, null);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs before any adapter is set; it returns without touching the views when the parser or
        // its jsonRoot is not ready yet.
        setUpNoResultsView();
        final ProfileActivity profileActivity = (ProfileActivity) getActivity();
        // general stuff
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(profileActivity);
        // Both recyclers get a layout manager for every list type, though the second one only gets
        // an adapter for type 1.
        mRecyclerView = (RecyclerView) view.findViewById(R.id.profile_recycler);
        mRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.LayoutManager mLayoutManagerListBiz = new LinearLayoutManager(profileActivity);
        mRecyclerViewListBizes = (RecyclerView) view.findViewById(R.id.biz_recycler);
        mRecyclerViewListBizes.setLayoutManager(mLayoutManagerListBiz);
        Trace.d(LOG_TAG, "listType:" + listType);
        if (listType == 1) {
            // lists
            // first recycler
            profileListsAdapter = new ProfileListsAdapter(profileActivity, this);
            // The adapter is handed this fragment as well as the activity.
            mRecyclerView.setAdapter(profileListsAdapter);

            // divider
            VerticalSpaceItemDecoration verticalSpaceItemDecoration = new VerticalSpaceItemDecoration(AppTools.DpToPix(getResources(), 8));
            // One 8dp spacing decoration is shared by both recyclers; the padding below sets 16dp
            // left and right and 8dp top, keeping the bottom padding from the layout.
            mRecyclerView.addItemDecoration(verticalSpaceItemDecoration);
            // padding
            mRecyclerView.setPadding(AppTools.DpToPix(getResources(), 16), AppTools.DpToPix(getResources(), 8), AppTools.DpToPix(getResources(), 16), mRecyclerView.getPaddingBottom());

            // second recycler

            profileListBizesAdapter = new ProfileListBizesAdapter(profileActivity);
            mRecyclerViewListBizes.setAdapter(profileListBizesAdapter);
            mRecyclerViewListBizes.addItemDecoration(verticalSpaceItemDecoration);

            // header list
            listsHeader = view.findViewById(R.id.profile_lists_header);
            // The close icon leaves an open list and returns to the lists recycler.
            ImageView close = (ImageView) listsHeader.findViewById(R.id.close);
            Drawable dCloseWrapped = DrawableCompat.wrap(close.getDrawable());
            DrawableCompat.setTintMode(dCloseWrapped, PorterDuff.Mode.SRC_ATOP);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    closeList();
                }
            });
            ImageView edit = (ImageView) listsHeader.findViewById(R.id.edit_icon);
            // When isPublic is true the edit icon is hidden, and both its handler and the
            // reopening of originalListName below are skipped.
            if (profileActivity.isPublic)
                edit.setVisibility(View.GONE);
            else {
                edit.setVisibility(View.VISIBLE);
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The progress bar is shown before the removal fragment is added.
                        profileActivity.mainFragment.showProgressBarFrag();
                        TopFavListRemoveFragment topFavListRemoveFragment = new TopFavListRemoveFragment();
                        Bundle args = new Bundle();
                        Trace.d(LOG_TAG, "EDIT");
                        // Looks for the list openList marked as selected; if none is selected,
                        // args stay empty and the removal fragment opens without a list or name.
                        for (int i = 0; i < profileActivity.profileParser.jsonRoot.lists.size(); i++) {
                            if (profileActivity.profileParser.jsonRoot.lists.get(i).selected) {
                                Trace.d(LOG_TAG, "EDIT - SELECTED");
                                // sending the parcelable arrayList bizes of current list and name
                                ArrayList<TopFavBiz> arrayList = getParcelableList(i);
                                args.putParcelableArrayList(TopFavListRemoveFragment.LIST_KEY, arrayList);
                                args.putString(TopFavListRemoveFragment.LISTNAME_KEY, profileActivity.profileParser.jsonRoot.lists.get(i).name);
                                break;
                            }
                        }
                        topFavListRemoveFragment.setArguments(args);
                        FragmentManager fragmentManager = profileActivity.getSupportFragmentManager();
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        // The four animations are for enter, exit, pop-enter and pop-exit.
                        ft.setCustomAnimations(R.anim.fadein_delay,R.anim.fadeout,R.anim.fadein_delay,R.anim.fadeout);
                        ft.add(R.id.fragment_content, topFavListRemoveFragment);
                        // Adding to the back stack lets Back remove the removal fragment again.
                        ft.addToBackStack(null);
                        ft.commit();
                    }
                });
                // Reopens the list named by originalListName when one is set; an index of -1 from
                // getListIdxFromName leaves the overview of all lists showing.
                if (profileActivity != null && !profileActivity.originalListName.equalsIgnoreCase("")) {
                    int i = profileActivity.getListIdxFromName(profileActivity.originalListName);
                    if (i != -1)
                        openList(i);
                }
            }
        } else {
            // Edits, photos and reviews share this adapter, told apart by listType, with
            // ProfileItemDecorator for item styling.
            profileAdapter = new ProfileListAdapter((ProfileActivity) this.getActivity(), listType, mRecyclerView);
            mRecyclerView.setAdapter(profileAdapter);
            ProfileItemDecorator itemDecorator = new ProfileItemDecorator((ProfileActivity) this.getActivity());
            mRecyclerView.addItemDecoration(itemDecorator);
        }

        // Below API 21 nested scrolling is switched on explicitly through ViewCompat; newer
        // versions keep the default.
        if (Build.VERSION.SDK_INT < 21) {
            ViewCompat.setNestedScrollingEnabled(mRecyclerView, true);
        }

        // Only the non-list sections page, since profileAdapter stays null for type 1.
        if (profileAdapter != null) {
            // A new Handler replaces the activity's shared one; it is bound to the main thread,
            // where onActivityCreated runs.
            profileActivity.handler = new Handler();

            profileAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    Trace.i(LOG_TAG, "OnLoadMoreListener");
                    // progress placeholder at the end of the list
                    profileAdapter.getList().add(null);

                    // The insert notification is posted to the recycler's queue rather than sent
                    // from inside the onLoadMore call.
                    mRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            // The placeholder was just appended, so its position is the last
                            // index, size - 1.
                            profileAdapter.notifyItemInserted(profileAdapter.getList().size() - 1);

                            // The 1000 ms delay keeps the progress row visible before the next
                            // batch is added.
                            profileActivity.handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // remove progress item
                                    profileAdapter.getList().remove(profileAdapter.getList().size() - 1);
                                    // After removal the size equals the removed position: 20 items
                                    // plus the placeholder become 20 again, and position 20 is
                                    // reported removed.
                                    profileAdapter.notifyItemRemoved(profileAdapter.getList().size());
                                    // add the next batch of items
                                    addToList();
                                    // Called after the batch is added, so the adapter is told
                                    // loading is finished only once its list holds real items
                                    // again.
                                    profileAdapter.setLoaded();
                                }
                            }, 1000);
                        }
                    });
                }
            });
        }
    }

    /**
     * Copies list idx's businesses into TopFavBiz objects by building a JSONObject per business
     * and reading it back with Gson, with bizname sent under the key "name". A detached fragment
     * returns an empty list, and a JSONException drops only that business. JSONObject.put with a
     * null value removes the key, so null fields keep TopFavBiz's defaults.
     */
    private ArrayList<TopFavBiz> getParcelableList(int idx) {
        ArrayList<TopFavBiz> arrayList = new ArrayList<>();
        ProfileActivity profileActivity = (ProfileActivity) getActivity();
        if (profileActivity != null) {
            ProfileParser.ProfileList profileList = profileActivity.profileParser.jsonRoot.lists.get(idx);
            for (int i = 0; i < profileList.bizim.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("bizid", profileList.bizim.get(i).bizid);
                    jsonObject.put("name", profileList.bizim.get(i).bizname);
                    jsonObject.put("address", profileList.bizim.get(i).address);
                    jsonObject.put("category", profileList.bizim.get(i).category);
                    jsonObject.put("score", profileList.bizim.get(i).score);
                    jsonObject.put("logo", profileList.bizim.get(i).logo);
                    TopFavBiz biz = new Gson().fromJson(jsonObject.toString(), TopFavBiz.class);
                    arrayList.add(biz);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return arrayList;
    }

    /**
     * Appends the next page, from start (the adapter's current size) up to min(source size, start
     * + MAX_SIZE_LIST). With 45 reviews, a page size of 20 and 20 shown, items 20 to 39 are added;
     * the next call adds 40 to 44, and after that end equals start and nothing happens. start
     * counts adapter rows, so the adapter list must hold only the source's leading items, which is
     * why the progress placeholder is removed before this runs.
     */
    public void addToList() {
        Trace.i(LOG_TAG, "addToList: listType - " + listType);
        ProfileActivity pa = (ProfileActivity) getActivity();

        int start = profileAdapter.getList().size();
        int end = start;
        // Type 1 and unknown types match no case, leaving end equal to start so nothing changes.
        switch (listType) {
            case 3:
                end = Math.min(pa.profileParser.jsonRoot.reviews.size(), start + pa.MAX_SIZE_LIST);
                for (int i = start; i < end; i++) {
                    profileAdapter.getList().add(pa.profileParser.jsonRoot.reviews.get(i));
                }
                break;
            case 2:
                end = Math.min(pa.profileParser.jsonRoot.pics.size(), start + pa.MAX_SIZE_LIST);
                for (int i = start; i < end; i++) {
                    profileAdapter.getList().add(pa.profileParser.jsonRoot.pics.get(i));
                }
                break;
            case 0:
                end = Math.min(pa.profileParser.jsonRoot.edits.size(), start + pa.MAX_SIZE_LIST);
                for (int i = start; i < end; i++) {
                    profileAdapter.getList().add(pa.profileParser.jsonRoot.edits.get(i));
                }

                break;
        }
        // The adapter is refreshed only when at least one item was added.
        if (end > start) {
            Trace.i(LOG_TAG, "notifyDataSetChanged");
            profileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hides the header and the business recycler and shows the lists recycler again, fading the
     * hidden views out and the shown one in; the lists' selected flags are left as they are.
     */
    void closeList() {
        ProfileActivity profileActivity = (ProfileActivity) getActivity();
        listsHeader.setVisibility(View.GONE);
        mRecyclerViewListBizes.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
        final Animation in = AnimationUtils.loadAnimation(profileActivity.getApplicationContext(), R.anim.fadein);
        final Animation out = AnimationUtils.loadAnimation(profileActivity.getApplicationContext(), R.anim.fadeout);
        listsHeader.setAnimation(out);
        mRecyclerViewListBizes.setAnimation(out);
        mRecyclerView.setAnimation(in);
    }

    /**
     * Shows list idx of jsonRoot.lists, which must be a valid index: sets its name in the header,
     * hands the whole ProfileList to the business adapter, and swaps the recyclers with fades.
     */
    void openList(int idx) {
        ProfileActivity profileActivity = (ProfileActivity) getActivity();
        final Animation in = AnimationUtils.loadAnimation(profileActivity.getApplicationContext(), R.anim.fadein);
        final Animation out = AnimationUtils.loadAnimation(profileActivity.getApplicationContext(), R.anim.fadeout);
        listsHeader.setVisibility(View.VISIBLE);
        TextView listname = (TextView) listsHeader.findViewById(R.id.listname);
        listname.setText(profileActivity.profileParser.jsonRoot.lists.get(idx).name);
        profileListBizesAdapter.setList(profileActivity.profileParser.jsonRoot.lists.get(idx));
        profileListBizesAdapter.notifyDataSetChanged();
        mRecyclerViewListBizes.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        listsHeader.setAnimation(in);
        mRecyclerViewListBizes.setAnimation(in);
        mRecyclerView.setAnimation(out);
        // mark only the opened list as selected
        for (int i = 0; i < profileActivity.profileParser.jsonRoot.lists.size(); i++) {
            // The edit button depends on exactly this one list being marked, to know which list to
            // send.
            if (i == idx)
                profileActivity.profileParser.jsonRoot.lists.get(i).selected = true;
            else
                profileActivity.profileParser.jsonRoot.lists.get(i).selected = false;
        }
    }
    /**
     * Decides what the no_results panel shows for this section. It only ever makes the panel
     * visible, never hides it, so when the section has data the layout's own visibility stays. A
     * public, locked profile overrides every section with the lock image; otherwise the panel
     * appears when the section's collection is null or empty.
     */
    public void setUpNoResultsView() {
        final ProfileActivity activity = (ProfileActivity) getActivity();
        if (activity == null || activity.profileParser == null || activity.profileParser.jsonRoot==null)
            return;
        View noResultsView = view.findViewById(R.id.no_results);
        TextView tv_title = (TextView) noResultsView.findViewById(R.id.no_results_title);
        TextView tv_explain = (TextView) noResultsView.findViewById(R.id.no_results_explain_txt);
        View tv_explain_container = noResultsView.findViewById(R.id.no_results_explain);
        ImageView iv = (ImageView) noResultsView.findViewById(R.id.no_results_img);
        // The lock case shows only the title, with a white-tinted icon on a circle and 32dp
        // padding on each side.
        if (activity.isPublic && activity.isLocked) {
            tv_title.setText(R.string.profile_locked);
            tv_explain_container.setVisibility(View.GONE);
            iv.setImageResource(R.drawable.ic_lock_outline_large);
            iv.setBackgroundResource(R.drawable.circle_easy_user);
            iv.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            iv.setPadding(AppTools.DpToPix(activity.getResources(),32), AppTools.DpToPix(activity.getResources(),32),  AppTools.DpToPix(activity.getResources(),32),AppTools.DpToPix(activity.getResources(),32));
            noResultsView.setVisibility(View.VISIBLE);
            return;
        }
        switch (listType) {
            case 0:
                // Edits have no public variant and never change the explanation container's
                // visibility.
                if (activity.profileParser.jsonRoot.edits == null || activity.profileParser.jsonRoot.edits.size() == 0) {
                    tv_title.setText(R.string.no_edits_title);
                    tv_explain.setText(R.string.no_edits_explanation);
                    iv.setImageResource(R.drawable.i_empty_updates);
                    noResultsView.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                // lists
                if (activity.profileParser.jsonRoot.lists == null || activity.profileParser.jsonRoot.lists.size() == 0) {
                    // Public profiles show only the public title and hide the explanation, here
                    // and in the photo and review cases below.
                    if (activity.isPublic) {
                        tv_title.setText(R.string.no_lists_title_public);
                        tv_explain_container.setVisibility(View.GONE);
                    }
                    else {
                        tv_title.setText(R.string.no_lists_title);
                        tv_explain.setText(R.string.no_lists_explanation);
                        tv_explain_container.setVisibility(View.VISIBLE);
                    }
                    iv.setImageResource(R.drawable.i_toplist_empty);
                    noResultsView.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                if (activity.profileParser.jsonRoot.pics == null || activity.profileParser.jsonRoot.pics.size() == 0) {
                    if (activity.isPublic) {
                        tv_title.setText(R.string.no_photos_title_public);
                        tv_explain_container.setVisibility(View.GONE);
                    }
                    else {
                        tv_title.setText(R.string.no_photos_title);
                        tv_explain.setText(R.string.no_photos_explanation);
                        tv_explain_container.setVisibility(View.VISIBLE);
                    }
                    iv.setImageResource(R.drawable.i_empty_photos);
                    noResultsView.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                // reviews
                if (activity.profileParser.jsonRoot.reviews == null || activity.profileParser.jsonRoot.reviews.size() == 0) {
                    if (activity.isPublic) {
                        tv_title.setText(R.string.no_reviews_title_public);
                        tv_explain_container.setVisibility(View.GONE);
                    }
                        else {
                        tv_title.setText(R.string.no_reviews_title);
                        tv_explain.setText(R.string.no_reviews_explanation);
                        tv_explain_container.setVisibility(View.VISIBLE);
                    }
                    iv.setImageResource(R.drawable.i_empty_reviews);
                    noResultsView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

}
