/*
 * Static helpers that activities call from their own lifecycle and menu callbacks, each taking the
 * activity it acts on. They set the app language on create, pick a favorites menu title, force the
 * action-bar overflow menu, route some activity results, and switch location listening between
 * background and foreground on pause and resume.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;

public class ActivityHandler {


    public static void onCreate(final Root_FragmentActivity activity) {
        AppTools.SetLanguageHebrew(activity);
    }


    /**
     * Only BizList_Activity and BelroDorActivity report favorite state; any other activity gets
     * the add title.
     */
    public static String getAddRemoveTitle(FragmentActivity activity) {

        boolean isFav = false;
        if (activity instanceof BizList_Activity)
            isFav = ((BizList_Activity) activity).isFav();
        else if (activity instanceof BelroDorActivity)
            isFav = ((BelroDorActivity) activity).isFav();

        if (isFav)
            return "הסר ממועדפים";

        else return "הוסף למועדפים";
    }


    public static void forceActionOverflow(Root_FragmentActivity activity) {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            // Clears the private ViewConfiguration flag for a hardware menu key through
            // reflection, so the overflow menu is drawn in the action bar; if the field is absent
            // the exception is printed and nothing changes.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setUpSearch(Root_FragmentActivity activity, Menu menu) {
        final MenuItem searchItem = menu.findItem(R.id.mnuSearch);
        final SearchView searchView = (SearchView) searchItem.getActionView();

        SearchManager searchManager = (SearchManager) activity.getSystemService(Context.SEARCH_SERVICE);

    }


    public static void onActivityResult(Root_FragmentActivity activity, int requestCode, int resultCode, Intent data) {

        // Only these three request codes with RESULT_OK are handled; any other code or result is
        // ignored.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK){
            AppTools.reloadActivity(activity);

        } else if (requestCode == 6 && resultCode == Activity.RESULT_OK){
            ArrayList<String> matches = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            // Uses the first recognition match, or an empty keyword when there are none.
            String txt = (matches != null && matches.size() > 0) ? matches.get(0) : "";
            AppTools.openBizlistByKeyword(activity, txt);

        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK){
            // Restarts the current screen by launching its own intent and then finishing this
            // instance.
            Intent i = activity.getIntent();
            activity.startActivityForResult(i, 0);
            AppTools.StartAnim(activity);
            activity.finish();
        }
    }

    public static void onPause(Root_FragmentActivity activity){
        EasyLocationManager.getInstance().backgroundListen(activity.getApplicationContext());
    }

    public static void onResume(Root_FragmentActivity activity) {
        EasyLocationManager.getInstance().foregroundListen(activity.getApplicationContext());
    }

    public static void onBackPressed(Root_FragmentActivity activity){
    }
}
