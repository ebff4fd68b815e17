/*
 * Runs a screen's data loading off the main thread, then hands the outcome back to that screen on
 * the main thread. The numeric activityId picks both the load method called in doInBackground and
 * the layout method called in onPostExecute, and the activity is cast to the type that id expects.
 * For ids 18 to 21, the execute arguments become a request map, and some of them are saved in
 * fields so that onPostExecute, which runs after doInBackground, can pass them on. A captcha
 * result opens the captcha screen, and any other result besides DownLoadComplete shows an error
 * dialog.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.fragment.app.FragmentManager;

import java.util.HashMap;

public class LoadingData extends AsyncTask<String, Void, String> {
    private final String LOG_TAG = LoadingData.class.getSimpleName();

    private final Root_FragmentActivity activity;
    /**
     * Must match the activity's real type for that id, for example 4 needs a BizList_Activity, or
     * the cast throws ClassCastException.
     */
    private int activityId;
    private final CustomizeDialog errAlert;

    //Additional data parameters for top fav actions
    String topFavBizesDel;
    String topFavListID;
    String topFavListName;
    String topFavBizid;

    public LoadingData(Root_FragmentActivity activity,int activityId)
    {
        this.activity=activity;
        this.activityId=activityId;
        this.errAlert = new CustomizeDialog(activity);
    }

    private void showErrorDialog(String errMsg){
        FragmentManager manager = activity.getSupportFragmentManager();
        ErrorDialogFragment errDialog = new ErrorDialogFragment();

        // Without a network the dialog gets only the no-internet flag and no error code; with a
        // network it gets the returned message as the code.
        if(!activity.isNetworkAvailable()){
            errDialog.hasInternetAccess = false;
        }else {
            errDialog.errorCode = errMsg;
        }

        if (AppTools.server_timeout)
        {
            errDialog.timeout = true;
        }

        // Showing a fragment can throw, for example after the activity has saved its state; the
        // failure is only logged and no dialog appears.
        try {
            errDialog.show(manager, "server_error");
        } catch (Exception ex){
            Trace.w(LOG_TAG, "failed showing error message");
            Trace.w(LOG_TAG, ex.getMessage());
        }
    }

    @Override
    protected String doInBackground(String... params) {
        // Ids with no branch below, such as 7, keep this value, so onPostExecute goes straight to
        // the layout step for them.
        String result= AppTools.DownLoadComplete;
        // Parse according to activity type
        if (activityId==2) result = ((BelroDorActivity)activity).InitData();
        else if (activityId==3) result =((HomePage_Activity)activity).initData();
        else if (activityId==4) result =((BizList_Activity)activity).initData();
        else if (activityId==14) result=((ProfileActivity)activity).initData();
        else if (activityId==15) result=((ProfileActivity)activity).initQuestions();
            //extras
        else if (activityId==6) result =((BelroDorActivity)activity).initAsyncExtraData();
        else if (activityId==13) result =((BelroDorActivity)activity).initAsyncExtraPhotos();
        else if (activityId==9) result =((HomePage_Activity)activity).initPersonalData("");
        else if (activityId==11) result =((HomePage_Activity)activity).initPersonalData("favorites");
        else if (activityId==12) result =((HomePage_Activity)activity).initPersonalData("history");
            //tabs
        else if (activityId==8) result =((BelroDorActivity)activity).initBizlinksData();
        else if (activityId==10) result =((BelroDorActivity)activity).initDiscountsData();
        //Reorder reviews
        else if (activityId==16) result =((BelroDorActivity)activity).reorderReviews(false);
        else if (activityId==17) result =((BelroDorActivity)activity).reorderReviews(true);

        //TOP FAV BIZES
        else if (activityId==18 || activityId==19 || activityId==20 || activityId==21){
            // params[0] is the action for all four ids. Ids 18 and 20 need two arguments, 19 needs
            // four (action, bizid, catid, list name), and 21 needs five (action, bizim, list id,
            // list name, bizid).
            HashMap<String, String> map = new HashMap<>();
            map.put("action", params[0]);//action type
            if(activityId==20 || activityId==21){
                map.put("bizim", params[1]);
                topFavBizesDel = (String)params[1];
            }
            else{
                map.put("bizid", params[1]);
            }
            if(activityId==19){
                map.put("catid", params[2]);
                topFavListID = (String)params[2];
                topFavListName = (String)params[3];
            }
            if(activityId==21){
                topFavListID = (String)params[2];
                topFavListName = (String)params[3];
                topFavBizid = (String)params[4];
            }

            // The activity's type, not the id, picks the target here, so an activity of neither
            // type leaves result as DownLoadComplete.
            if(activity instanceof BelroDorActivity){
                result =((BelroDorActivity)activity).topFavAction(map);
            }
            if(activity instanceof ProfileActivity){
                result =((ProfileActivity)activity).topFavAction(map);
            }

        }
        return result;
    }


    @Override
    public void onPostExecute(String result) {
        // result must be non-null. Once the captcha screen starts, nothing below runs.
        if (result.equalsIgnoreCase(AppTools.Error_Captcha)) {
            StartCaptchaActivity(activity);
            return;
        }
        // Any result other than DownLoadComplete is passed to the dialog as its error text, and no
        // layout method runs.
        if (result != AppTools.DownLoadComplete)
        {
            Trace.i(LOG_TAG, "Activity ID - " + activityId);
            showErrorDialog(result);
        } else
        {
            if (activityId==2) ((BelroDorActivity)activity).InitLayout();
            else if (activityId==3) {
                ((HomePage_Activity)activity).initLayout();
            }else if (activityId==4) ((BizList_Activity)activity).initLayout();
            else if (activityId==14) ((ProfileActivity)activity).initLayout();
            else if (activityId==15) ((ProfileActivity)activity).initActionsQuestionsLayout();
                //extras
            else if (activityId==6) ((BelroDorActivity)activity).initAsyncExtraDataLayout();
            else if (activityId==13) ((BelroDorActivity)activity).initAsyncExtraPhotosLayout();
            else if (activityId==9) ((HomePage_Activity)activity).initAsyncExtraDataLayout();
            else if (activityId==11) ((HomePage_Activity)activity).initFavoritesLayout();
            else if (activityId==12) ((HomePage_Activity)activity).initHistoryLayout();
                //tabs
            else if (activityId==7) ((BelroDorActivity)activity).initReviewsLayout();
            else if (activityId==8) ((BelroDorActivity)activity).initBizlinksLayout();
            else if (activityId==10) ((BelroDorActivity)activity).initDiscountsLayout();
            //Reorder reviews
            else if (activityId==16) ((BelroDorActivity)activity).reorderReviewsLayout(false);
            else if (activityId==17) ((BelroDorActivity)activity).reorderReviewsLayout(true);
            //TOP FAV BIZES
            else if (activityId==18) ((BelroDorActivity)activity).topFavShowLists();
            else if (activityId==19){ ((BelroDorActivity)activity).topFavShowResult((String)topFavListName, "set",  (String)topFavListID);}
            else if (activityId==20) {
                // Id 20 serves both BelroDorActivity and ProfileActivity.
                if(activity instanceof BelroDorActivity){
                    ((BelroDorActivity) activity).topFavShowResult("", "delete", "");
                }
                // An activity cannot be of both types, so at most one of these two calls runs.
                if(activity instanceof ProfileActivity){
                    ((ProfileActivity) activity).refreshList((String)topFavBizesDel);//refresh the list of favorites
                }
            }
            else if (activityId==21) ((BelroDorActivity)activity).topFavReplace((String)topFavBizid, (String)topFavListID, (String)topFavListName);
        }
    }

    /**
     * The current screen is finished right after the captcha screen starts, so going back from the
     * captcha screen does not return here.
     */
    private void StartCaptchaActivity(Activity activity) {
        Intent intent = new Intent(activity, Captcha_Activity.class);
        activity.startActivityForResult(intent, 0);
        activity.finish();
    }


    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
