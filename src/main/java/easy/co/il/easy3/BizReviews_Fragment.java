/*
 * Shows the reviews screen for the business held by the host BelroDorActivity. onCreateView leaves
 * by popping the back stack when the activity, its currentBiz or its reviews are missing.
 * Otherwise it inflates the layout, resets review filtering and calls initfrag, which builds the
 * header, the rating circle, the question, the five rating faces and the reviews pager. If the
 * user already has a review, initfrag then locks the faces to that rating. A face tap and the edit
 * button both pass a rating from 1 to 5 to activity.initLeaveReviewLayout, and each face records
 * its highlighted state in its view tag as "On" or "Off".
 */
package easy.co.il.easy3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class BizReviews_Fragment extends Fragment {


    static final String LIST_TYPE_KEY = "list-type";
    static final int LIST_TYPE_ALL = 0;
    static final int LIST_TYPE_EASY = 1;
    static final int LIST_TYPE_CRITICS = 2;
    static final int LIST_TYPE_SITES = 3;
    static final int LIST_TYPE_PEEK = 4;
    /**
     * Tag values on each face ImageView; a face shows its "_on" drawable exactly when its tag is
     * FACE_ON.
     */
    static final String FACE_OFF = "Off";
    static final String FACE_ON = "On";
    private static final String LOG_TAG = BizReviews_Fragment.class.getSimpleName();


    View view;
    Reviews_Pager_Adapter reviewsPagerAdapter;
    LinearLayout header;
    private ViewPager mViewPager;
    private BelroDorActivity activity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The host must be a BelroDorActivity, or the cast throws; every piece of data shown here
        // comes from its currentBiz and bizParser.
        activity = (BelroDorActivity)getActivity();
        // With no business or reviews there is nothing to render, so the fragment removes itself
        // and returns no view instead of inflating an empty screen.
        if (activity == null || activity.currentBiz == null || activity.currentBiz.reviews == null) {
            getFragmentManager().popBackStack();
            return null;
        }

        view = inflater.inflate(R.layout.bizreviews2, container, false);

        //initiate reviews
        if (activity.currentBiz.reviews.filteredReviews != null)
        {
            // Clearing the filtered list before setAllAsOriginal keeps a filter applied on an
            // earlier visit from carrying over into this one.
            activity.currentBiz.reviews.filteredReviews.clear();

        }
        activity.currentBiz.reviews.setAllAsOriginal(); //every time you open/return to this fragment, let reset the filtering

        // initfrag looks everything up through view, so it can only run after the inflate above.
        initfrag();
        activity.mainFrag.hideProgressBar();
        return view;

    }

    /**
     * Must run after view is set; called once per onCreateView. setUpFacesClickable runs before
     * the own-review check, so setUpMyReviewView can replace the face listeners it sets.
     */
    public void initfrag() {

        //setup header
        header = (LinearLayout)view.findViewById(R.id.reviews_header);
        setUpHeader();

        //SETUP TOP CIRCLE
        LinearLayout rating_circle_layout = (LinearLayout)view.findViewById(R.id.rating_circle_layout);
        // With no easy rating the circle is hidden and the toolbar shrinks to its content, so the
        // leave-review block is padded down by the app header height plus 8 dp to sit below the
        // header.
        if (activity.currentBiz.reviews.easyRating == null){
            rating_circle_layout.setVisibility(View.GONE);
            CollapsingToolbarLayout collapsingToolbar = view.findViewById(R.id.htab_collapse_toolbar);

            //change appBarLayout height as there is no rating circle
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams)collapsingToolbar.getLayoutParams();
            params.height = AppBarLayout.LayoutParams.WRAP_CONTENT;
            collapsingToolbar.setLayoutParams(params);
            // requestLayout makes the new WRAP_CONTENT height take effect on the next layout pass.
            collapsingToolbar.requestLayout();

            LinearLayout leave_a_review_layout = (LinearLayout)view.findViewById(R.id.leave_review_layout);
            leave_a_review_layout.setPadding(0,getResources().getDimensionPixelSize(R.dimen.app_header_height)+ AppTools.DpToPix(getResources(), 8),0,0);
        }
        else {
            TextView tp = (TextView) view.findViewById(R.id.rating_circle);
            // Only reached when easyRating is non-null, so the circle always shows a real value.
            tp.setText(activity.currentBiz.reviews.easyRating);

        }

        //setup review_question
        TextView question = (TextView)view.findViewById(R.id.review_question);
        // Builds the question from two string resources with the business name between them and a
        // trailing "?".
        question.setText(getString(R.string.how_much) + " " + activity.currentBiz.bizname + " "+ getString(R.string.as_you_see_it) + "?");

        //setup faces
        setUpFacesClickable();

        //set up reviews pager
        reviewsPagerAdapter = new Reviews_Pager_Adapter(activity.getSupportFragmentManager(),activity);
        // The adapter is built on the activity's support fragment manager, not this fragment's
        // child manager.
        mViewPager = (ViewPager) view.findViewById(R.id.htab_viewpager);
        mViewPager.setAdapter(reviewsPagerAdapter);


        //setup edit review view
        if (activity != null && activity.bizParser != null && activity.bizParser.jsonBizAsync != null &&
            activity.bizParser.jsonBizAsync.belrodor != null && activity.bizParser.jsonBizAsync.belrodor.myreview != null)
            setUpMyReviewView(activity.bizParser.jsonBizAsync.belrodor.myreview.rating);

        // Logged on every initfrag run, that is, each time the fragment's view is created,
        // including returns to this screen.
        Analytics.getInstance(activity.getApplicationContext()).screenViewed("bizreviews",activity.getPageLoadedLabel());
    }

    /**
     * Locks the face row to the user's existing rating. All five listeners are removed, the face
     * for the rating is highlighted, the question and faces are dimmed, and an edit button reopens
     * the review form. For example, rating 3 lights only img3. A rating outside 1 to 5 lights no
     * face, but the row is still locked and dimmed.
     */
    public void setUpMyReviewView(int rating){
        LinearLayout faces = (LinearLayout)view.findViewById(R.id.faces);
        ImageView  img1 = (ImageView) faces.findViewById(R.id.img1),
                img2 = (ImageView) faces.findViewById(R.id.img2),
                img3 = (ImageView) faces.findViewById(R.id.img3),
                img4 = (ImageView) faces.findViewById(R.id.img4),
                img5 = (ImageView) faces.findViewById(R.id.img5);

        // Clearing the listeners overrides those set by setUpFacesClickable, which runs earlier in
        // initfrag, so taps no longer toggle faces.
        img1.setOnClickListener(null);img2.setOnClickListener(null);img3.setOnClickListener(null);img4.setOnClickListener(null);img5.setOnClickListener(null); //disable clicking

        switch(rating){
            case 1:img1.setImageResource(R.drawable.i_rating_1_on);break;
            case 2:img2.setImageResource(R.drawable.i_rating_2_on);break;
            case 3:img3.setImageResource(R.drawable.i_rating_3_on);break;
            case 4:img4.setImageResource(R.drawable.i_rating_4_on);break;
            case 5:img5.setImageResource(R.drawable.i_rating_5_on);break;
        }

        //dim the question and faces
        RelativeLayout layout2 = (RelativeLayout)view.findViewById(R.id.review_question_layout);
        // Question and faces drop to 40% opacity to show the answer is already given.
        layout2.setAlpha((float)0.4);
        faces.setAlpha((float)0.4);

        //handle edit my review button
        TextView editrev = (TextView)view.findViewById(R.id.edit_my_review);
        editrev.setVisibility(View.VISIBLE);
        Trace.d(LOG_TAG,"edit review visible");
        editrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // rating is captured from the parameter, so the form opens preset to the user's
                // stored rating.
                activity.initLeaveReviewLayout(rating);
            }
        });

    }

    /**
     * Each face acts as a toggle. Tapping a face tagged On only turns that face Off and calls
     * nothing else. Tapping an Off face makes it the single On face, resets the other four to
     * their plain drawables with Off tags, opens the review form with that face's number and sends
     * a "reviews" analytics event. The five listeners differ only in the face index.
     */
    private void setUpFacesClickable() {

        LinearLayout faces = (LinearLayout)view.findViewById(R.id.faces);
        // Declared final so the anonymous listeners can reach all five faces.
        final ImageView  img1 = (ImageView) faces.findViewById(R.id.img1),
                img2 = (ImageView) faces.findViewById(R.id.img2),
                img3 = (ImageView) faces.findViewById(R.id.img3),
                img4 = (ImageView) faces.findViewById(R.id.img4),
                img5 = (ImageView) faces.findViewById(R.id.img5);


        // getTag() is called on the face's tag, so each face needs a non-null tag before its first
        // tap.
        img1.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //test already on or off
                if (img1.getTag().equals(new String(FACE_ON))) //set off
                {

                    // Turning a face off leaves the others alone; since at most one face is On,
                    // every face ends Off.
                    img1.setImageResource(R.drawable.i_rating_1);
                    img1.setTag(FACE_OFF);
                } else { //set on
                    img1.setImageResource(R.drawable.i_rating_1_on);
                    img2.setImageResource(R.drawable.i_rating_2);
                    img3.setImageResource(R.drawable.i_rating_3);
                    img4.setImageResource(R.drawable.i_rating_4);
                    img5.setImageResource(R.drawable.i_rating_5);

                    img1.setTag(FACE_ON);
                    img2.setTag(FACE_OFF);
                    img3.setTag(FACE_OFF);
                    img4.setTag(FACE_OFF);
                    img5.setTag(FACE_OFF);

                    // Face 1 passes rating 1; faces 2 to 5 below pass 2 to 5 in the same way.
                    activity.initLeaveReviewLayout(1);

                        // Keys and values pair by index: "bizname" takes the business name,
                        // "bizid" the id and "review-write-click" the face number as a string,
                        // here "1".
                        String ar1[] = {"bizname", "bizid", "review-write-click"};
                        String ar2[] = {activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(1)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", ar1, ar2);
                }


            }
        }));

        // Same toggle as face 1, with face 2 as the one set On and rating 2 sent.
        img2.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //test already on or off
                if (img2.getTag().equals(new String(FACE_ON))) //set off
                {
                    img2.setImageResource(R.drawable.i_rating_2);
                    img2.setTag(FACE_OFF);
                } else { //set on
                    img1.setImageResource(R.drawable.i_rating_1);
                    img2.setImageResource(R.drawable.i_rating_2_on);
                    img3.setImageResource(R.drawable.i_rating_3);
                    img4.setImageResource(R.drawable.i_rating_4);
                    img5.setImageResource(R.drawable.i_rating_5);

                    img1.setTag(FACE_OFF);
                    img2.setTag(FACE_ON);
                    img3.setTag(FACE_OFF);
                    img4.setTag(FACE_OFF);
                    img5.setTag(FACE_OFF);

                    // Opens the form preset to 2 and logs "2" under review-write-click.
                    activity.initLeaveReviewLayout(2);

                        String ar1[] = {"bizname", "bizid", "review-write-click"};
                        String ar2[] = {activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(2)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", ar1, ar2);
                }

            }
        }));

        // Same toggle for face 3, sending rating 3.
        img3.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //test already on or off
                if (img3.getTag().equals(new String(FACE_ON))) //set off
                {
                    img3.setImageResource(R.drawable.i_rating_3);
                    img3.setTag(FACE_OFF);
                } else { //set on
                    img1.setImageResource(R.drawable.i_rating_1);
                    img2.setImageResource(R.drawable.i_rating_2);
                    img3.setImageResource(R.drawable.i_rating_3_on);
                    img4.setImageResource(R.drawable.i_rating_4);
                    img5.setImageResource(R.drawable.i_rating_5);

                    img1.setTag(FACE_OFF);
                    img2.setTag(FACE_OFF);
                    img3.setTag(FACE_ON);
                    img4.setTag(FACE_OFF);
                    img5.setTag(FACE_OFF);

                    activity.initLeaveReviewLayout(3);

                        String ar1[] = {"bizname", "bizid", "review-write-click"};
                        String ar2[] = {activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(3)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", ar1, ar2);
                }
            }
        }));


        // Same toggle for face 4, sending rating 4.
        img4.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //test already on or off
                if (img4.getTag().equals(new String(FACE_ON))) //set off
                {
                    img4.setImageResource(R.drawable.i_rating_4);
                    img4.setTag(FACE_OFF);
                } else { //set on
                    img1.setImageResource(R.drawable.i_rating_1);
                    img2.setImageResource(R.drawable.i_rating_2);
                    img3.setImageResource(R.drawable.i_rating_3);
                    img4.setImageResource(R.drawable.i_rating_4_on);
                    img5.setImageResource(R.drawable.i_rating_5);

                    img1.setTag(FACE_OFF);
                    img2.setTag(FACE_OFF);
                    img3.setTag(FACE_OFF);
                    img4.setTag(FACE_ON);
                    img5.setTag(FACE_OFF);

                    activity.initLeaveReviewLayout(4);

                        String ar1[] = {"bizname", "bizid", "review-write-click"};
                        String ar2[] = {activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(4)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", ar1, ar2);
                }
            }
        }));

        // Same toggle for face 5, sending rating 5.
        img5.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //test already on or off
                if (img5.getTag().equals(new String(FACE_ON))) //set off
                {
                    img5.setImageResource(R.drawable.i_rating_5);
                    img5.setTag(FACE_OFF);
                } else { //set on
                    img1.setImageResource(R.drawable.i_rating_1);
                    img2.setImageResource(R.drawable.i_rating_2);
                    img3.setImageResource(R.drawable.i_rating_3);
                    img4.setImageResource(R.drawable.i_rating_4);
                    img5.setImageResource(R.drawable.i_rating_5_on);

                    img1.setTag(FACE_OFF);
                    img2.setTag(FACE_OFF);
                    img3.setTag(FACE_OFF);
                    img4.setTag(FACE_OFF);
                    img5.setTag(FACE_ON);

                    activity.initLeaveReviewLayout(5);

                        String ar1[] = {"bizname", "bizid", "review-write-click"};
                        String ar2[] = {activity.currentBiz.bizname, activity.currentBiz.bizid, String.valueOf(5)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", ar1, ar2);
                }
            }
        }));





    }




    /**
     * Reuses the shared header for this screen. The search button is hidden, the back button gets
     * a close icon, and the title and subtitle show the business name and the reviews title.
     */
    private void setUpHeader() {
        Trace.i(LOG_TAG, "setUpHeader");

        LinearLayout  search_layout = (LinearLayout)header.findViewById(R.id.search_button);
        search_layout.setVisibility(View.GONE); //hide the search button

        final LinearLayout back_button = (LinearLayout)header.findViewById(R.id.back_button);
        // Assumes the back button's first child is the ImageView whose icon is swapped.
        ImageView back_button_image = (ImageView)back_button.getChildAt(0);
        back_button_image.setImageResource(R.drawable.i_close_mid);
        // Padding is 12 dp on the left, top and bottom and 0 on the right.
        back_button.setPadding(AppTools.DpToPix(getResources(), 12),AppTools.DpToPix(getResources(), 12),AppTools.DpToPix(getResources(),0),AppTools.DpToPix(getResources(), 12));
        back_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon still performs AppTools.goBack, the same action as a back button.
                AppTools.goBack(activity);
            }
        });

        TextView title = (TextView)header.findViewById(R.id.title);
        title.setText(activity.currentBiz.bizname);
        title.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.colorPrimaryDark));

        title.setVisibility(View.VISIBLE);

        // The subtitle is forced visible with the reviews title, under the business name.
        TextView text = (TextView)header.findViewById(R.id.subtitle);
        text.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.belrodor_text_black));
        text.setText(getString(R.string.reviews_title));
        text.setVisibility(View.VISIBLE);


    }



}
