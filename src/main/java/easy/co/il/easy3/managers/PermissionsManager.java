/*
 * Static helpers that check and request the runtime permissions for location, background location,
 * camera and phone calls. Each request method asks the system only when the permission is missing,
 * and passes its own request code so the activity's result callback can tell the answers apart.
 * requestCallPermission also stores the phone and biz id in static fields, which can be read once
 * the asynchronous answer arrives. isRequestLocationPermissionActivity reports whether an activity
 * is one of the three screens that ask for location.
 */
package easy.co.il.easy3.managers;

import static android.Manifest.permission.ACCESS_BACKGROUND_LOCATION;
import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.CAMERA;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import easy.co.il.easy3.activities.BaseActivity;
import easy.co.il.easy3.activities.BelroDorActivity;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;
import easy.co.il.easy3.screens.home.HomePageActivity;

public class PermissionsManager {

    /**
     * Results return to onRequestPermissionsResult with one of these four distinct codes.
     */
    public static final int  LOCATION_PERMISSION_REQUEST_CODE = 1;
    public static final int  CAMERA_PERMISSION_REQUEST_CODE = 2;
    public static final int  CALL_PERMISSION_REQUEST_CODE = 3;
    public static final int  BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE = 4;

    /**
     * Both start empty and change only when requestCallPermission actually issues a request.
     */
    public static String lastPhone = "",lastBizid="";

    /**
     * Returns true only when both fine and coarse location are granted; if either is missing, it
     * returns false.
     */
    public static boolean hasLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasBackgroundLocationPermission(Context context) {

        return ContextCompat.checkSelfPermission(context, ACCESS_BACKGROUND_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public static void  requestLocationPermission(BaseActivity activity) {

        // If foreground location is already granted, nothing is requested, even when background
        // location is missing.
        if (!hasLocationPermission(activity)) {
            // Only on API 29 can background location share one dialog with foreground. From API 30
            // it must be asked separately, as requestBackgroundLocationPermission does, and before
            // API 29 it is not a runtime permission.
            if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {

                ActivityCompat.requestPermissions(activity,new String[]{ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION,ACCESS_BACKGROUND_LOCATION},LOCATION_PERMISSION_REQUEST_CODE);

            } else {
                ActivityCompat.requestPermissions(activity,new String[]{ACCESS_FINE_LOCATION,ACCESS_COARSE_LOCATION},LOCATION_PERMISSION_REQUEST_CODE);
            }
        }
    }

    public static void requestBackgroundLocationPermission(BaseActivity activity) {

        if (!hasBackgroundLocationPermission(activity)) {
            // The result arrives under BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE, separate from
            // the code the foreground request uses.
            ActivityCompat.requestPermissions(activity, new String[]{ACCESS_BACKGROUND_LOCATION}, BACKGROUND_LOCATION_PERMISSION_REQUEST_CODE);
        }
    }

    public static boolean isRequestLocationPermissionActivity(BaseActivity act) {

        // True only for HomePageActivity, BizListActivity and BelroDorActivity, including their
        // subclasses; every other activity gets false.
        if (act instanceof HomePageActivity || act instanceof BizListActivity || act instanceof BelroDorActivity) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean hasCameraPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
    public static void requestCameraPermission(BaseActivity activity) {
        if (!hasCameraPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{CAMERA},CAMERA_PERMISSION_REQUEST_CODE);
        }
    }

    public static boolean hasCallPermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCallPermission(BaseActivity activity,String phone,String bizid) {

        if (!hasCallPermission(activity)) {
            // The phone and biz id are saved only when a request is made; when the permission is
            // already granted, the earlier values stay.
            lastPhone = phone;
            lastBizid = bizid;
            ActivityCompat.requestPermissions(activity, new String[]{CALL_PHONE},CALL_PERMISSION_REQUEST_CODE);
        }
    }


}
