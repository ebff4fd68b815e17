/*
 * Shows the profile screen's familiar card, one business at a time from the parsed familiar list,
 * with buttons that record whether the user knows it. The current position lives in the host
 * activity's actionIndex, so this fragment and ProfileActivity share it. Each button reads the
 * item at that index and then advances it. The unfamiliar path redraws here through setUpView. The
 * familiar path saves the item on the activity, starts a LoadingData task and raises
 * actionShowNext, which familiarShowNext later consumes by refreshing the main fragment's adapter
 * once.
 */
package easy.co.il.easy3;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Actions extends Fragment {

    private final String LOG_TAG = Actions.class.getSimpleName();

    /**
     * Set only in onAttach, and only when the host is a ProfileActivity; otherwise it stays null
     * and setUpView returns at once.
     */
    ProfileActivity activity;
    TextView bizname;
    TextView subcat;
    TextView address;
    View cardView;
    ImageView logo;
    TextView counter;
    View noResults;
    /**
     * Taken from the parser on the first setUpView call that finds it and kept after that, so
     * later calls don't re-read jsonRoot.familiar; it is the same list object, not a copy.
     */
    ArrayList<ProfileParser.FamiliarItem> familiarData;
    ProgressBar progressBar;

    View view;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ProfileActivity)
            activity = (ProfileActivity) context;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Trace.i(LOG_TAG, "onCreateView");

        view = inflater.inflate(R.layout.actions_card, container, false);
        logo = (ImageView) view.findViewById(R.id.biz_logo);
        bizname = (TextView) view.findViewById(R.id.bizname);
        subcat = (TextView) view.findViewById(R.id.subcat);
        address = (TextView) view.findViewById(R.id.address);
        cardView = view.findViewById(R.id.card_layout);
        // Hidden until setUpView finds an item to show, so a card without data never appears.
        cardView.setVisibility(View.GONE);
        counter = (TextView) view.findViewById(R.id.counter);
        noResults = view.findViewById(R.id.no_results);

        TextView familiarButton = (TextView) view.findViewById(R.id.biz_familiar);
        familiarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Trace.i(LOG_TAG, "familiar-click");
                // The request and the fields below use the item at the current index, read before
                // the index is advanced.
                String url = AppTools.generateEditBizURL(activity.getApplicationContext(), familiarData.get(activity.actionIndex).bizid,
                        Analytics.FAMILIAR, Analytics.TRUE);
                AppTools.sendRequestAsync(url);
                // The answered item's details are stored on the activity before the index moves,
                // so later steps see this business rather than the next one.
                activity.currentActionBizid = familiarData.get(activity.actionIndex).bizid;
                activity.currentActionBizname = familiarData.get(activity.actionIndex).bizname;
                activity.currentActionLogo = familiarData.get(activity.actionIndex).image;
                activity.currentActionAddress = familiarData.get(activity.actionIndex).addressdisplay;
                activity.mainFragment.showProgressBarFrag();
                // Advancing the index and raising actionShowNext lets familiarShowNext refresh the
                // adapter later; the card is not redrawn here.
                activity.actionIndex++;
                activity.actionShowNext = true;
                new LoadingData(activity, 15).execute(new String[]{""});

                String[] keyArray = {Analytics.TITLE, Analytics.BUTTON_TYPE, Analytics.BUTTON_VALUE};
                String[] valueArray = {Analytics.ACTIONS, Analytics.FAMILIAR, Analytics.TRUE};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays(Analytics.SCREENNAME_PROFILE, keyArray, valueArray);
            }
        });

        TextView unfamiliarButton = (TextView) view.findViewById(R.id.biz_unfamiliar);
        unfamiliarButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Trace.i(LOG_TAG, "unfamiliar-click");
                String url = AppTools.generateEditBizURL(activity.getApplicationContext(), familiarData.get(activity.actionIndex).bizid,
                        Analytics.FAMILIAR, Analytics.FALSE);
                AppTools.sendRequestAsync(url);
                // Unlike the familiar path, this moves straight to the next item and redraws in
                // place with no loading step.
                activity.actionIndex++;
                setUpView();
                String[] keyArray = {Analytics.TITLE, Analytics.BUTTON_TYPE, Analytics.BUTTON_VALUE};
                String[] valueArray = {Analytics.ACTIONS, Analytics.FAMILIAR, Analytics.FALSE};
                Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays(Analytics.SCREENNAME_PROFILE, keyArray, valueArray);
            }
        });

        // Fills the card at once if the profile data is already parsed; otherwise the early return
        // in setUpView leaves the card hidden.
        setUpView();

        return view;
    }

    public void setUpView() {
        // Returns quietly until the activity and the parsed familiar list both exist.
        if (activity == null || activity.profileParser == null || activity.profileParser.jsonRoot == null
                || activity.profileParser.jsonRoot.familiar == null)
            return;

        Trace.i(LOG_TAG, "setUpView");

        int cornerRadius = (int) activity.getResources().getDimension(R.dimen.rounded_xlarge_image_corner);

        if (familiarData == null) {
            familiarData = new ArrayList<>();
            familiarData = activity.profileParser.jsonRoot.familiar;
        }

        // An item is shown only when the index is inside the list; an empty list, or index 5 in a
        // list of 5, falls to the no-results branch.
        if (familiarData.size() > 0 && activity.actionIndex <= familiarData.size() - 1) {
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(familiarData.get(activity.actionIndex).image, logo, cornerRadius);
            bizname.setText(familiarData.get(activity.actionIndex).bizname);
            subcat.setText(familiarData.get(activity.actionIndex).category);
            address.setText(familiarData.get(activity.actionIndex).addressdisplay);
            cardView.setVisibility(View.VISIBLE);
            noResults.setVisibility(View.GONE);
            // The counter is 1-based: index 0 of a 5-item list reads "1/5".
            counter.setText(Integer.toString(activity.actionIndex + 1) + "/" + familiarData.size());
            counter.setVisibility(View.VISIBLE);

            // The listener keeps the bizid of the item drawn here, so it always opens the
            // business currently shown.
            final String shownBizid = familiarData.get(activity.actionIndex).bizid;
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String bizid = shownBizid;
                    String params = Analytics.BIZID + "=" + bizid;
                    AppTools.openBelroDor(activity, params);
                    String[] keyArray = {Analytics.TITLE, Analytics.BUTTON_TYPE};
                    String[] valueArray = {Analytics.ACTIONS, Analytics.CARD};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays(Analytics.SCREENNAME_PROFILE, keyArray, valueArray);
                }
            });
        } else {
            // The no-results event is sent every time this branch runs, including repeated calls
            // after the list is used up.
            cardView.setVisibility(View.GONE);
            noResults.setVisibility(View.VISIBLE);
            counter.setVisibility(View.GONE);
            String[] keyArray = {Analytics.TITLE, Analytics.NO_RESULTS};
            String[] valueArray = {Analytics.ACTIONS, Analytics.TRUE};
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays(Analytics.SCREENNAME_PROFILE, keyArray, valueArray);
        }
    }

    public void familiarShowNext() {
        // Does nothing unless the familiar button raised the flag; clearing it afterwards means
        // each press leads to at most one adapter refresh.
        if (!activity.actionShowNext)
            return;

        activity.mainFragment.adapter.notifyDataSetChanged();
        activity.actionShowNext = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Trace.i(LOG_TAG, "onResume");
    }
}
