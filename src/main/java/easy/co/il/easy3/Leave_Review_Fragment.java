/*
 * Drives a screen where a signed-in user rates a business on a five-face scale, writes review
 * text, attaches pictures and posts the review. The selected face is stored only as the "On"/"Off"
 * tag on five ImageViews, and getRating reads those tags back. Choosing a face opens the text box
 * and user details, and clicking the same face again closes them. Fragment arguments supply the
 * business id and name, and may preselect a face and prefill an earlier review. Submitting with
 * pictures in pics first starts their upload and returns; the next submitReview call posts the
 * text with the picfiles names, removes the fragment and may start follow-up flows on the host
 * activity.
 */
package easy.co.il.easy3;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public class Leave_Review_Fragment extends Fragment {

    private final String LOG_TAG = Leave_Review_Fragment.class.getSimpleName();

    /**
     * Host activity, set in onCreateView. Listeners and helpers read login state and system
     * services through it, and onResume and onPause skip their work while it is null.
     */
    Root_FragmentActivity activity;
    /**
     * Root of the inflated layout. Every findViewById lookup goes through it, so any method that
     * uses it needs onCreateView to have run with a host present.
     */
    View view;
    /**
     * Business id and name from the arguments, sent with every analytics event and with the review
     * request.
     */
    String bizid, bizname;
    View header;
    /**
     * File names joined with commas into the "pics" parameter of the review request; null or empty
     * means no such parameter is sent.
     */
    ArrayList<String> picfiles;
    /**
     * Pictures picked for the review. showPics draws them and removes entries on tap, and a
     * non-empty list makes submitReview upload them before posting.
     */
    ArrayList<UploadImage> pics;
    /**
     * Set once the upload of pics has been started, so the next submitReview call posts the review
     * instead of uploading again; nothing here sets it back to false.
     */
    boolean picsLoaded = false;


    /**
     * Argument keys. FACE_KEY holds a preselected rating from 1 to 5, where 0 or absent means
     * none; the two review keys prefill an earlier review.
     */
    public static final String FACE_KEY = "face_key";
    public static final String MYREVIEW_DATE = "myreview_date";
    public static final String MYREVIEW_STORY = "myreview_story";
    public static final String BIZID = "bizid";
    public static final String BIZNAME = "bizname";

    /**
     * Tag values marking a face as selected or not. getRating compares against the literal "On",
     * so FACE_ON must keep that exact value.
     */
    private static final String FACE_OFF = "Off";
    private static final String FACE_ON = "On";
    View faces;

    /**
     * Reads bizid and bizname before initfrag because the header and analytics use them. With no
     * host it pops the back stack and returns null, leaving activity and view null, which onResume
     * and onPause check for. After setup it hides the host's progress bar and registers this
     * fragment as the host's leaveReviewFragment.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Trace.d(LOG_TAG, "onCreateView");
        // The host is cast to BelroDorActivity, so another host type throws a ClassCastException
        // here.
        if ((activity = (BelroDorActivity) getActivity()) == null) {
            getFragmentManager().popBackStack();
            return null;
        }
        bizid = getArguments().getString(BIZID);
        bizname = getArguments().getString(BIZNAME);
        view = inflater.inflate(R.layout.leave_review_screen, container, false);

        // initfrag looks everything up through view, so it must run after the inflate above.
        initfrag();
        if (activity instanceof BelroDorActivity) {
            BelroDorActivity a = (BelroDorActivity) activity;
            a.mainFrag.hideProgressBar();
            a.leaveReviewFragment = this;
        }
        return view;
    }

    /**
     * Builds the screen from the arguments in this order: header, preselected face, face
     * listeners, then user details. The preselected face must be tagged before any click can read
     * it, and showUserDetails does nothing for a guest. A nonzero FACE_KEY opens the text box at
     * once.
     */
    public void initfrag() {
        header = view.findViewById(R.id.app_header_layout);
        AppTools.setUpHeader(activity, header, bizname, getString(R.string.reviews_title));
        setInitialSelectedFace();
        setUpFacesClickable();
        showUserDetails();

        Bundle b = getArguments();
        if (b.getInt(FACE_KEY, 0) != 0) {
            showReviewBoxLayout();
        }

        String date = b.getString(MYREVIEW_DATE, "");
        String story = b.getString(MYREVIEW_STORY, "");

        // An earlier review is shown only when both its date and its text are non-empty. The date
        // label then stays until the text is edited.
        if (!date.equalsIgnoreCase("") && !story.equalsIgnoreCase("")) {
            final TextView tv = (TextView) view.findViewById(R.id.my_review_date);
            tv.setText(date);
            tv.setVisibility(View.VISIBLE);
            EditText review = (EditText) view.findViewById(R.id.review_edit_text);
            review.setText(story);
            // The watcher is added after setText, so prefilling the text does not hide the date
            // label; the first later edit of any kind hides it.
            review.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (tv.getVisibility() == View.VISIBLE)
                        tv.setVisibility(View.GONE);
                }
            });
        }

        setUpSubmitButtons();
        setUpUploadButton();

        // Guests are sent to log in with a toast. This check runs after all setup, so the views
        // and listeners exist either way.
        if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
            activity.sendToLogIn();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_LONG).show();

        }

    }

    /**
     * Gives each of the five faces a toggle listener. Clicking the selected face unselects it and
     * hides the text box and user details. Clicking any other face selects it alone, opens the
     * text box, shows user details and logs a "reviews" event whose last value is that face's
     * number. A guest is prompted to log in, but the face is still selected. Each face must
     * already carry a non-null tag, since the check calls equals on it.
     */
    private void setUpFacesClickable() {
        View facesView = view.findViewById(R.id.faces);

        final ImageView face1 = (ImageView) facesView.findViewById(R.id.img1);
        final ImageView face2 = (ImageView) facesView.findViewById(R.id.img2);
        final ImageView face3 = (ImageView) facesView.findViewById(R.id.img3);
        final ImageView face4 = (ImageView) facesView.findViewById(R.id.img4);
        final ImageView face5 = (ImageView) facesView.findViewById(R.id.img5);

        face1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this face is switched off here. The others are already off, because
                // selecting any face clears all the rest.
                if (face1.getTag().equals(new String(FACE_ON))) {
                    face1.setImageResource(R.drawable.i_rating_1);
                    face1.setTag(FACE_OFF);
                    hideReviewBoxLayout();
                    hideUserDetails();
                } else {
                    if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                        activity.sendToLogIn();
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_LONG).show();
                    }
                    // All five images and tags are reset together so that exactly one face is on,
                    // which keeps getRating unambiguous.
                    face1.setImageResource(R.drawable.i_rating_1_on);
                    face2.setImageResource(R.drawable.i_rating_2);
                    face3.setImageResource(R.drawable.i_rating_3);
                    face4.setImageResource(R.drawable.i_rating_4);
                    face5.setImageResource(R.drawable.i_rating_5);
                    face1.setTag(FACE_ON);
                    face2.setTag(FACE_OFF);
                    face3.setTag(FACE_OFF);
                    face4.setTag(FACE_OFF);
                    face5.setTag(FACE_OFF);
                    showReviewBoxLayout();
                    showUserDetails();
                    // Keys and values are matched by position. The third value is the rating, here
                    // 1.
                    String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
                    String[] dims = new String[]{bizname, bizid, String.valueOf(1)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", keys, dims);
                }

            }
        });


        // Same toggle as face1, with this face as rating 2.
        face2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (face2.getTag().equals(new String(FACE_ON))) {
                    face2.setImageResource(R.drawable.i_rating_2);
                    face2.setTag(FACE_OFF);
                    hideReviewBoxLayout();
                    hideUserDetails();
                } else {
                    if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                        activity.sendToLogIn();
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_LONG).show();
                    }
                    face1.setImageResource(R.drawable.i_rating_1);
                    face2.setImageResource(R.drawable.i_rating_2_on);
                    face3.setImageResource(R.drawable.i_rating_3);
                    face4.setImageResource(R.drawable.i_rating_4);
                    face5.setImageResource(R.drawable.i_rating_5);
                    face1.setTag(FACE_OFF);
                    face2.setTag(FACE_ON);
                    face3.setTag(FACE_OFF);
                    face4.setTag(FACE_OFF);
                    face5.setTag(FACE_OFF);
                    showReviewBoxLayout();
                    showUserDetails();
                    String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
                    String[] dims = new String[]{bizname, bizid, String.valueOf(2)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", keys, dims);
                }

            }
        });

        // Same toggle, with this face as rating 3.
        face3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (face3.getTag().equals(new String(FACE_ON))) {
                    face3.setImageResource(R.drawable.i_rating_3);
                    face3.setTag(FACE_OFF);
                    hideReviewBoxLayout();
                    hideUserDetails();
                } else {
                    if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                        activity.sendToLogIn();
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_LONG).show();
                    }
                    face1.setImageResource(R.drawable.i_rating_1);
                    face2.setImageResource(R.drawable.i_rating_2);
                    face3.setImageResource(R.drawable.i_rating_3_on);
                    face4.setImageResource(R.drawable.i_rating_4);
                    face5.setImageResource(R.drawable.i_rating_5);
                    face1.setTag(FACE_OFF);
                    face2.setTag(FACE_OFF);
                    face3.setTag(FACE_ON);
                    face4.setTag(FACE_OFF);
                    face5.setTag(FACE_OFF);
                    showReviewBoxLayout();
                    showUserDetails();
                    String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
                    String[] dims = new String[]{bizname, bizid, String.valueOf(3)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", keys, dims);
                }
            }
        });

        // Same toggle, with this face as rating 4.
        face4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (face4.getTag().equals(new String(FACE_ON))) {
                    face4.setImageResource(R.drawable.i_rating_4);
                    face4.setTag(FACE_OFF);
                    hideReviewBoxLayout();
                    hideUserDetails();
                } else {
                    if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                        activity.sendToLogIn();
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_LONG).show();
                    }
                    face1.setImageResource(R.drawable.i_rating_1);
                    face2.setImageResource(R.drawable.i_rating_2);
                    face3.setImageResource(R.drawable.i_rating_3);
                    face4.setImageResource(R.drawable.i_rating_4_on);
                    face5.setImageResource(R.drawable.i_rating_5);
                    face1.setTag(FACE_OFF);
                    face2.setTag(FACE_OFF);
                    face3.setTag(FACE_OFF);
                    face4.setTag(FACE_ON);
                    face5.setTag(FACE_OFF);
                    showReviewBoxLayout();
                    showUserDetails();
                    String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
                    String[] dims = new String[]{bizname, bizid, String.valueOf(4)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", keys, dims);
                }
            }
        });

        // Same toggle, with this face as rating 5.
        face5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (face5.getTag().equals(new String(FACE_ON))) {
                    face5.setImageResource(R.drawable.i_rating_5);
                    face5.setTag(FACE_OFF);
                    hideReviewBoxLayout();
                    hideUserDetails();
                } else {
                    if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext())) {
                        activity.sendToLogIn();
                        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_LONG).show();
                    }
                    face1.setImageResource(R.drawable.i_rating_1);
                    face2.setImageResource(R.drawable.i_rating_2);
                    face3.setImageResource(R.drawable.i_rating_3);
                    face4.setImageResource(R.drawable.i_rating_4);
                    face5.setImageResource(R.drawable.i_rating_5_on);
                    face1.setTag(FACE_OFF);
                    face2.setTag(FACE_OFF);
                    face3.setTag(FACE_OFF);
                    face4.setTag(FACE_OFF);
                    face5.setTag(FACE_ON);
                    showReviewBoxLayout();
                    showUserDetails();
                    String[] keys = new String[]{"bizname", "bizid", "review-write-click"};
                    String[] dims = new String[]{bizname, bizid, String.valueOf(5)};
                    Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", keys, dims);
                }
            }
        });
    }


    /**
     * Turns on the face numbered by FACE_KEY. A value of 0, an absent key, or any value outside 1
     * to 5 selects nothing and sets no tag. Only the chosen face gets a tag here. Example:
     * FACE_KEY 4 shows i_rating_4_on and tags face4 "On", so getRating returns 4 before any click.
     */
    private void setInitialSelectedFace() {
        Bundle b = getArguments();
        int face_key = b.getInt(FACE_KEY, 0);
        View facesView = view.findViewById(R.id.faces);

        final ImageView face1 = (ImageView) facesView.findViewById(R.id.img1);
        final ImageView face2 = (ImageView) facesView.findViewById(R.id.img2);
        final ImageView face3 = (ImageView) facesView.findViewById(R.id.img3);
        final ImageView face4 = (ImageView) facesView.findViewById(R.id.img4);
        final ImageView face5 = (ImageView) facesView.findViewById(R.id.img5);

        switch (face_key) {
            case 1:
                face1.setImageResource(R.drawable.i_rating_1_on);
                face1.setTag(FACE_ON);
                break;
            case 2:
                face2.setImageResource(R.drawable.i_rating_2_on);
                face2.setTag(FACE_ON);
                break;
            case 3:
                face3.setImageResource(R.drawable.i_rating_3_on);
                face3.setTag(FACE_ON);
                break;
            case 4:
                face4.setImageResource(R.drawable.i_rating_4_on);
                face4.setTag(FACE_ON);
                break;
            case 5:
                face5.setImageResource(R.drawable.i_rating_5_on);
                face5.setTag(FACE_ON);
                break;
        }

    }

    /**
     * Returns all five faces to their off image and "Off" tag; getRating then yields 0.
     */
    private void clearFaces() {
        View facesView = view.findViewById(R.id.faces);
        final ImageView face1 = (ImageView) facesView.findViewById(R.id.img1);
        final ImageView face2 = (ImageView) facesView.findViewById(R.id.img2);
        final ImageView face3 = (ImageView) facesView.findViewById(R.id.img3);
        final ImageView face4 = (ImageView) facesView.findViewById(R.id.img4);
        final ImageView face5 = (ImageView) facesView.findViewById(R.id.img5);

        face1.setImageResource(R.drawable.i_rating_1);
        face2.setImageResource(R.drawable.i_rating_2);
        face3.setImageResource(R.drawable.i_rating_3);
        face4.setImageResource(R.drawable.i_rating_4);
        face5.setImageResource(R.drawable.i_rating_5);
        face1.setTag(FACE_OFF);
        face2.setTag(FACE_OFF);
        face3.setTag(FACE_OFF);
        face4.setTag(FACE_OFF);
        face5.setTag(FACE_OFF);

    }

    /**
     * Shows the text box, focuses the review field and makes an implicit request for the soft
     * keyboard.
     */
    private void showReviewBoxLayout() {
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.leave_review_layout);
        ll.setVisibility(View.VISIBLE);
        EditText et = (EditText) view.findViewById(R.id.review_edit_text);
        et.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the text box and closes the keyboard using the field's window token. Any typed text
     * stays in the field.
     */
    private void hideReviewBoxLayout() {
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.leave_review_layout);
        ll.setVisibility(View.GONE);
        EditText et = (EditText) view.findViewById(R.id.review_edit_text);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);

    }


    /**
     * Fills in and shows the signed-in user's picture and name; for a guest it returns early and
     * changes nothing. A non-empty picture URL is loaded with the corner radius from resources,
     * truncated to int pixels. Otherwise the picture view gets 3 dp of padding on every side.
     */
    private void showUserDetails() {

        if (!EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext()))
            return;
        LinearLayout user_layout = (LinearLayout) view.findViewById(R.id.user_details);
        ImageView user_pic = (ImageView) user_layout.findViewById(R.id.user_pic);
        TextView user_name = (TextView) user_layout.findViewById(R.id.user_name);
        String user_pic_url = EasyLoginManager.getInstance().getUserPic(activity.getApplicationContext());
        if (user_pic_url != null && !user_pic_url.equalsIgnoreCase("")) {
            int radius = (int) activity.getResources().getDimension(R.dimen.rounded_big_image_corner);
            ImageUtils.getInstance(activity.getApplicationContext()).displayImage(user_pic_url, user_pic, radius);
        } else {
            user_pic.setPadding(AppTools.DpToPix(activity.getResources(), 3), AppTools.DpToPix(activity.getResources(), 3), AppTools.DpToPix(activity.getResources(), 3), AppTools.DpToPix(activity.getResources(), 3));
        }
        user_name.setText(EasyLoginManager.getInstance().getUserDisplayName(activity.getApplicationContext()));

        user_pic.setVisibility(View.VISIBLE);
        user_name.setVisibility(View.VISIBLE);

    }

    /**
     * Hides only the picture and the name, not the user_details container they sit in.
     */
    private void hideUserDetails() {
        ImageView user_pic = (ImageView) view.findViewById(R.id.user_pic);
        TextView user_name = (TextView) view.findViewById(R.id.user_name);

        user_pic.setVisibility(View.GONE);
        user_name.setVisibility(View.GONE);
    }


    /**
     * Shows the submit bar again after onPause hid it. User details are shown only while the text
     * box is open and the user is logged in; otherwise they are hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            LinearLayout ll = (LinearLayout) view.findViewById(R.id.submit_review_layout);
            ll.setVisibility(View.VISIBLE);
            if (((LinearLayout) view.findViewById(R.id.leave_review_layout)).getVisibility() == View.VISIBLE && EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext()))
                showUserDetails();
            else {
                hideUserDetails();
            }
        }
    }

    /**
     * Hides the submit bar and closes the keyboard for whichever view has focus. The null checks
     * skip this when the fragment had no host or nothing is focused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (activity != null) {
            ((LinearLayout) view.findViewById(R.id.submit_review_layout)).setVisibility(View.GONE);
            if (activity.getCurrentFocus() != null) {
                Trace.d(LOG_TAG, "ClearFocus");
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Shows the submit bar and wires its button. A logged-in user goes to submitReview; a guest is
     * sent to log in and nothing is posted.
     */
    private void setUpSubmitButtons() {
        final LinearLayout ll = (LinearLayout) view.findViewById(R.id.submit_review_layout);
        ll.setVisibility(View.VISIBLE);
        TextView tv = (TextView) ll.findViewById(R.id.submit_review);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EasyLoginManager.getInstance().isLoggedIn(activity.getApplicationContext()))
                    submitReview();
                else {
                    activity.sendToLogIn();
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.message_login), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Only a BelroDorActivity host can pick pictures. With any other host the button is hidden.
     */
    private void setUpUploadButton() {
        View upload = view.findViewById(R.id.upload_button);
        if (activity instanceof BelroDorActivity) {
            upload.setVisibility(View.VISIBLE);
            final BelroDorActivity bizActivity = (BelroDorActivity) activity;
            upload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same request code, 1997, is passed to AppTools.uploadImage in
                    // submitReview.
                    bizActivity.uploadImageGallery(1997);
                }
            });
        } else
            upload.setVisibility(View.GONE);

    }


    /**
     * Rebuilds the picture strip from pics on every call, removing the old views first so none are
     * duplicated. Each picture is inserted at position 0, so the last entry in pics appears first.
     */
    void showPics() {
        final LinearLayout picsLL = (LinearLayout) view.findViewById(R.id.upload_pics_ll);
        picsLL.removeAllViews();

        if (pics != null && pics.size() > 0) {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < pics.size(); i++) {
                final View curImgLayout = inflater.inflate(R.layout.uploaded_image, picsLL, false);
                curImgLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list and the strip shrink together, so the reversed index stays
                        // right for later taps. Example: pics [A, B, C] shows C, B, A; tapping B
                        // gives index 1 and removes entry 3 - 1 - 1 = 1, which is B.
                        int index = picsLL.indexOfChild(curImgLayout);
                        // Views are added at the front, so the layout order is the reverse of the list
                        pics.remove(pics.size() - 1 - index);
                        picsLL.removeView(curImgLayout);
                    }
                });

                // The rotation comes from the EXIF orientation of each picture's content URI, read
                // fresh every time. Only the three plain rotations are mapped, so normal, flipped
                // or missing orientations leave the angle at 0.
                int angle = 0;

                ContentResolver cr = activity.getContentResolver();
                // try-with-resources closes the stream whether reading succeeds or throws.
                try (InputStream in = cr.openInputStream(pics.get(i).uri)) {

                    ExifInterface ei = new ExifInterface(in);
                    int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_NORMAL);

                    switch (orientation) {
                        case ExifInterface.ORIENTATION_ROTATE_90:
                            angle = 90;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_180:
                            angle = 180;
                            break;
                        case ExifInterface.ORIENTATION_ROTATE_270:
                            angle = 270;
                            break;

                    }
                } catch (Exception e) {
                    // Orientation unreadable: show the image unrotated
                    angle = 0;
                }
                ImageView image = (ImageView) curImgLayout.findViewById(R.id.img);
                // The bitmap is shown unchanged; the ImageView is rotated instead.
                image.setImageBitmap(pics.get(i).bitmap);
                if (angle != 0)
                    image.setRotation(angle);

                picsLL.addView(curImgLayout, 0);
            }
        }

    }


    /**
     * Validates, then either starts the picture upload or posts the review, never both in one
     * call. Example: with two pictures in pics and picsLoaded false, the first call only starts
     * the upload and returns. The next call, with picsLoaded now true, builds the request, posts
     * it, removes the fragment and runs the follow-ups.
     */
    public void submitReview() {
        String review = ((EditText) view.findViewById(R.id.review_edit_text))
                .getText().toString();

        String rating = Integer.toString(getRating());

        // A rating of 0 means no face is selected, and text made only of whitespace counts as
        // empty. Either case shows a toast and posts nothing.
        if (rating.equals("0") || review.trim().equals("")) {
            Toast.makeText(activity, getString(R.string.message_empty_review),
                    Toast.LENGTH_SHORT).show();
            return;
        } else {

            // Upload the pictures first; the review is sent on a later call
            if (pics != null && pics.size() > 0 && !picsLoaded) {
                // The flag is set before the upload starts, so another call cannot start the
                // upload a second time.
                picsLoaded = true;
                AppTools.uploadImage(pics, bizid, activity, 1997);
                return;
            }

            String url = AppTools.generateAddReview(activity, bizid, review, rating);
            HashMap<String, String> params = new HashMap<String, String>();
            // This local String shadows the pics field, which is why the field is reached through
            // this.pics further down.
            String pics = "";
            if (picfiles != null && picfiles.size() > 0) {
                // Example: picfiles [a.jpg, b.jpg] builds "a.jpg,b.jpg," and the trailing comma is
                // cut, giving "a.jpg,b.jpg".
                for (String s : picfiles)
                    pics += s + ",";
                params.put("pics", pics.length() > 0 ? pics.substring(0, pics.length()-1) : pics);
            }
            try {
                // The text is URL-encoded as UTF-8 for params, while generateAddReview above
                // received the raw text.
                params.put("comment", URLEncoder.encode(review, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The request is sent asynchronously, so the fragment is removed and success is shown
            // without waiting for a reply.
            AppTools.sendPostRequestAsync(activity, url, params);

            // Remove this fragment
            FragmentManager mngr = activity.getSupportFragmentManager();
            // The lookup uses the class's simple name, so removal happens only if the fragment was
            // added under that tag.
            Fragment fragment = mngr.findFragmentByTag(Leave_Review_Fragment.class.getSimpleName());
            if (fragment != null)
                mngr.beginTransaction().remove(fragment).commit();
            Toast.makeText(activity, getString(R.string.message_success_review), Toast.LENGTH_SHORT).show();
            String[] keys = new String[]{"bizname", "bizid", "review-write-send"};
            String[] dims = new String[]{bizname, bizid, String.valueOf(true)};
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("reviews", keys, dims);
            // Follow-ups on the host. A rating of 5 for a business whose topFav is enabled and not
            // yet selected shows the progress bar and starts LoadingData with code 18 for that
            // business. Otherwise the on-action questions appear, but only if none were shown yet,
            // the business has some, and no pictures are attached.
            if (activity instanceof BelroDorActivity) {
                BelroDorActivity a = (BelroDorActivity) activity;

                // getRating still works here because it reads the faces through view, which this
                // fragment keeps after the removal above.
                if (getRating() == 5 && a != null && a.currentBiz != null && a.currentBiz.topFav != null && a.currentBiz.topFav.enabled && !a.currentBiz.topFavSelected) {
                    a.mainFrag.showProgressBar();
                    new LoadingData(activity, 18).execute(new String[]{"get", a.currentBiz.bizid});

                } else if (!a.questionShown) {
                    if (a.currentBiz != null && a.currentBiz.onActionQuestions != null && a.currentBiz.onActionQuestions.size() > 0 && (this.pics == null || this.pics.size() == 0))
                        a.showOnActionQuestions();
                }
            }
        }
    }

    /**
     * Maps the selected face to a rating from 1 to 5 by reading the tags in order, with a later
     * "On" overriding an earlier one, so the highest wins if several are on and 0 means none.
     * Example: tags Off, On, Off, Off, Off give 2. Each face needs a non-null tag, since equals is
     * called on it.
     */
    private int getRating() {
        View facesView = view.findViewById(R.id.faces);
        final ImageView face1 = (ImageView) facesView.findViewById(R.id.img1);
        final ImageView face2 = (ImageView) facesView.findViewById(R.id.img2);
        final ImageView face3 = (ImageView) facesView.findViewById(R.id.img3);
        final ImageView face4 = (ImageView) facesView.findViewById(R.id.img4);
        final ImageView face5 = (ImageView) facesView.findViewById(R.id.img5);

        int rating = face1.getTag().equals("On") ? 1 : 0;
        rating = face2.getTag().equals("On") ? 2 : rating;
        rating = face3.getTag().equals("On") ? 3 : rating;
        rating = face4.getTag().equals("On") ? 4 : rating;
        rating = face5.getTag().equals("On") ? 5 : rating;
        return rating;
    }


}
