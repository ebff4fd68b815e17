/*
 * Runs one BelroDorActivity operation off the main thread, chosen by requestId, then updates the
 * UI on the main thread according to the returned status string. doInBackground returns the
 * activity method's code, or "1" for ids it does not handle. onPostExecute opens the captcha
 * screen on "666", shows an error dialog on any other code except "1", and on "1" calls the layout
 * method that matches requestId. For favorite-list requests, the list id, name and biz id are
 * stored in fields during doInBackground and read back in onPostExecute; AsyncTask makes those
 * writes visible to the main thread.
 */
package easy.co.il.easy3.network;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import easy.co.il.easy3.activities.BaseActivity;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.activities.CaptchaActivity;
import easy.co.il.easy3.fragments.ErrorDialogFragment;
import easy.co.il.easy3.utils.Trace;

import java.util.HashMap;

public class LoadingData extends AsyncTask<String, Void, String> {

    private final String LOG_TAG = "LoadingData";
    private int requestId;
    private final BaseActivity activity;

    /**
     * Set only for requestId 19 (id and name) and 21 (all three); otherwise they stay null.
     */
    private String topFavListID;
    private String topFavListName;
    private String topFavBizid;

    public LoadingData(final BaseActivity activity, final int requestId) {

        this.activity = activity;
        this.requestId = requestId;
    }

    /**
     * Without network, the dialog gets hasInternetAccess false and no error code; with network, it
     * gets the code. show can throw, for instance after the activity saved its state, so the
     * exception is recorded in Crashlytics and logged instead of crashing.
     */
    private void showErrorDialog(final String code,final int requestId) {

        FragmentManager fm = activity.getSupportFragmentManager();
        ErrorDialogFragment errorDialog = new ErrorDialogFragment();
        errorDialog.failedRequestId = requestId;
        if(!activity.isNetworkAvailable()) {
            errorDialog.hasInternetAccess = false;
        }
        else {
            errorDialog.errorCode = code;
        }
        errorDialog.timeout = NetworkUtils.serverTimeout;
        try {
            errorDialog.show(fm, "server_error");
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            Trace.w(LOG_TAG, "failed showing error message");
            Trace.w(LOG_TAG, e.getMessage());
        }
    }


    @Override
    protected String doInBackground(String... params) {

        // Ids 2, 6, 13, 8, 16 and 17 cast directly, so they need a BelroDorActivity.
        if (requestId == 2) {
            return ((BelroDorActivity)activity).initData();
        }
        else if (requestId == 6) {
            return ((BelroDorActivity)activity).initAsyncExtraData();
        }
        else if (requestId == 13) {
            return ((BelroDorActivity)activity).initAsyncExtraPhotos();
        }
        else if (requestId == 8) {
            return ((BelroDorActivity)activity).initBizlinksData();
        }
        else if (requestId == 16) {
            return ((BelroDorActivity)activity).reorderReviews(false);
        }
        else if (requestId == 17) {
            return ((BelroDorActivity)activity).reorderReviews(true);
        }
        else if (requestId == 18||requestId == 19
                ||requestId == 20
                ||requestId == 21) {
            // favorite-list actions: 18 get lists, 19 set, 20 remove, 21 replace
            HashMap<String, String> paramsMap = new HashMap<String, String>();
            // Expected params: [0] action, [1] a biz value, [2] list id, [3] list name, [4] biz
            // id. For id 21 with {a, b, c, d, e}, the map gets action=a and bizim=b, and the
            // fields become c, d and e; for id 19, catid=c goes into the map as well.
            paramsMap.put("action", params[0]);
            if(requestId == 20 || requestId == 21)
                paramsMap.put("bizim", params[1]);
            else
                paramsMap.put("bizid", params[1]);
            if(this.requestId == 19) {
                paramsMap.put("catid", params[2]);
                topFavListID = params[2];
                topFavListName = params[3];
            }
            if(this.requestId == 21) {
                topFavListID = params[2];
                topFavListName = params[3];
                topFavBizid = params[4];
            }
            // When the activity is not a BelroDorActivity, execution falls through to the default
            // "1".
            if(activity instanceof BelroDorActivity)
                return ((BelroDorActivity) activity).topFavAction(paramsMap);
        }

        // The default "1" counts as success, so an id without background work, such as 7, goes
        // straight to its layout step.
        return "1";
    }

    @Override
    public void onPostExecute(final String code) {
        // "666" means the server requires a captcha
        if(code.equalsIgnoreCase("666")) {
            // Once the captcha screen starts, nothing below runs.
            startCaptchaActivity(activity);
            return;
        }
        // Any code besides "1" and "666" is treated as an error and passed to the dialog together
        // with requestId.
        if(!code.equals("1")){

            Trace.i(LOG_TAG, "Activity ID - "+ requestId);
            showErrorDialog(code,requestId);
        }else {

            if(requestId == 2) {
                ((BelroDorActivity)activity).initLayout();
            }
            else if(requestId == 6) {
                ((BelroDorActivity)activity).initAsyncExtraDataLayout();
            }
            else if(requestId == 13) {
                ((BelroDorActivity)activity).initAsyncExtraPhotosLayout();
            }
            else if(requestId == 7) {
                ((BelroDorActivity)activity).initReviewsLayout();
            }
            else if(requestId == 8) {
                ((BelroDorActivity)activity).initBizlinksLayout();
            }
            else if(requestId == 16) {
                ((BelroDorActivity)activity).reorderReviewsLayout(false);
            }
            else if(requestId == 17) {
                ((BelroDorActivity)activity).reorderReviewsLayout(true);
            }
            else if(requestId == 18) {
                ((BelroDorActivity)activity).topFavShowLists();
            }
            else if(requestId == 19) {
                ((BelroDorActivity)activity).topFavShowResult(topFavListName,"set",topFavListID);
            }
            else if(requestId == 20) {

                // Only id 20 checks the activity type here; the other ids cast directly.
                if(activity instanceof BelroDorActivity)
                    ((BelroDorActivity)activity).topFavShowResult("","delete","");

            }
            else if(requestId == 21) {
                ((BelroDorActivity) activity).topFavReplace(topFavBizid, topFavListID,topFavListName);
            }
        }

    }

    private void startCaptchaActivity(Activity act) {

        Intent intent;

        // The calling activity finishes right after the launch, so the captcha screen takes its
        // place.
        intent = new Intent(act, CaptchaActivity.class);
        act.startActivityForResult(intent,0);
        act.finish();
    }
}
