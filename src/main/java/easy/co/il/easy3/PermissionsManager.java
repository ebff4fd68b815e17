/*
 * Checks and requests runtime permissions for location, camera and phone calls. Each request
 * method first checks the grant and asks the system only when something is missing. It tags the
 * request with one of the three request codes, so the activity's result callback can tell the
 * requests apart. Call requests also save the phone number and business id in static fields,
 * leaving them for the code that handles the result.
 */
package easy.co.il.easy3;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionsManager
{
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 1;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 2;
    public static final int MY_PERMISSIONS_REQUEST_CALL = 3;

    /**
     * Both fine and coarse location must be granted; either one alone yields false.
     */
    static boolean hasLocationPermission(Context context)
    {
        // Return true if accessFineLocation and accessCoarseLocation permissions are granted
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    static void requestLocationPermission(Root_FragmentActivity activity)
    {
        if(!hasLocationPermission(activity))
        {
            // From API 29 on, background location is requested in the same dialog. It is not part
            // of hasLocationPermission, so the check can pass while background access is still
            // denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            {
                ActivityCompat.requestPermissions(activity, new String[]
                        {
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                "android.permission.ACCESS_BACKGROUND_LOCATION"
                        },
                        MY_PERMISSIONS_REQUEST_LOCATION);
            }
            else
                ActivityCompat.requestPermissions(activity, new String[]
                    {
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    },
                    MY_PERMISSIONS_REQUEST_LOCATION);
        }
    }

    /**
     * Return true if the given activity should accept the location permission
     *
     * @param activity
     * @return
     */
    public static boolean shouldRequestLocationPremission(Root_FragmentActivity activity)
    {
        // Only these three activity types answer true; any other host, including null, gets false.
        return activity instanceof HomePage_Activity
            || activity instanceof BizList_Activity
            || activity instanceof BelroDorActivity;
    }


    /**
     * Camera use also requires storage write access; both must be granted.
     */
    static boolean hasCameraPermission(Activity activity)
    {
        // return true if CAMERA & WRITE_EXTERNAL_STORAGE permissions are granted
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    static void requestCameraPermission(Root_FragmentActivity activity)
    {
        if(!hasCameraPermission(activity))
        {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }


    /**
     * These are overwritten only when a call permission request is actually sent. When the
     * permission is already granted, they keep whatever earlier values they held.
     */
    public static String lastPhone = "";
    public static String lastBizid = "";

    static boolean hasCallPermission(Activity activity)
    {
        //return true if CALL_PHONE permission is granted
        return (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED);
    }

    static void requestCallPermission(Root_FragmentActivity activity, String phone, String bizid)
    {
        if(!hasCallPermission(activity))
        {
            lastPhone = phone;
            lastBizid = bizid;

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL);
        }
    }
}
