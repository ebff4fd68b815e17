/*
 * Builds an alert dialog that lists navigation apps with icons, and sends the tapped entry to a
 * static launcher that opens the destination in an external app through a VIEW intent. The
 * constructor fills parallel label and icon lists, drops the Waze and Moovit entries when those
 * packages are missing, and snapshots both lists into arrays for the adapter. Each launcher logs
 * an exit link and starts the intent in a new task. The Google, Waze and Moovit launchers also
 * record the choice in shared preferences and refresh a view on the host, which casts the activity
 * to BelroDorActivity, and they add geofences and analytics for that host.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class DirectionsDialogBuilder extends AlertDialog.Builder {

    /**
     * Labels in display order; entry i here belongs with entry i of icons_list, so both lists must
     * always be changed together.
     */
    private List<String> list = new ArrayList<>();
    private List<Integer> icons_list = new ArrayList<>();
    public static String DIALOG_TITLE = "ניווט ל";

    private static int GOOGLE_ICON = R.drawable.googlemaps;
    private static int WAZE_ICON = R.drawable.waze;
    private static int MOOVIT_ICON = R.drawable.moovit_app_icon;
    private static int MORE_ICON = R.drawable.navtoall_green;

    /**
     * Copies of the constructor arguments; the click listener reads the final constructor
     * parameters directly.
     */
    private String dest_lat;
    private String dest_lng;
    private String bizId;

    /**
     * Set to the localized label of the Google, Waze or Moovit choice on click; the more-apps
     * choice leaves it unchanged.
     */
    public String lastSelected;


    public DirectionsDialogBuilder(final Activity activity, final String dest_lat, final String dest_lng, final String dest_name, final String bizId) {
        super(activity);
        AppTools.setAlertCancel(this);
        // Entries start in the order Waze, Google, Moovit, More, and removals below keep that
        // relative order.
        list.add(activity.getResources().getString(R.string.WAZE_STR));
        icons_list.add(WAZE_ICON);
        list.add(activity.getResources().getString(R.string.GOOGLE_STR));
        icons_list.add(GOOGLE_ICON);
        list.add(activity.getResources().getString(R.string.MOOVIT_STR));
        icons_list.add(MOOVIT_ICON);
        list.add(activity.getResources().getString(R.string.MORE_STR));
        icons_list.add(MORE_ICON);

        // Availability is checked by package name, "com.waze" for Waze and "com.tranzmate" for
        // Moovit.
        boolean wazeInstalled = AppTools.appInstalledOrNot("com.waze", activity);
        boolean moovitInstalled = AppTools.appInstalledOrNot("com.tranzmate", activity);

        // indexOf returns an int, so remove(int) drops by position rather than treating the icon
        // id as an element; with neither app installed both lists shrink from 4 to 2, Google then
        // More.
        if (!wazeInstalled) {
            list.remove(list.indexOf(activity.getResources().getString(R.string.WAZE_STR)));
            icons_list.remove(icons_list.indexOf(WAZE_ICON));
        }
        if (!moovitInstalled) {
            list.remove(list.indexOf(activity.getResources().getString(R.string.MOOVIT_STR)));
            icons_list.remove(icons_list.indexOf(MOOVIT_ICON));
        }

        this.dest_lat = dest_lat;
        this.dest_lng = dest_lng;
        this.bizId = bizId;
        this.setTitle(dest_name);

        // Fixed snapshots, so the dialog position `which` indexes the same labels the adapter
        // shows.
        final String[] items = list.toArray(new String[list.size()]);
        final Integer[] icons = icons_list.toArray(new Integer[icons_list.size()]);

        this.setAdapter(new ArrayAdapterWithIcon(activity, items, icons), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

                // Matches by label text instead of position because positions shift after
                // removals; with Waze missing, which=0 is Google rather than Waze.
                if (items[which].equals(activity.getResources().getString(R.string.GOOGLE_STR))) { // google maps
                    lastSelected = activity.getResources().getString(R.string.GOOGLE_STR);
                    launchGoogMaps(activity, dest_lat, dest_lng, bizId);
                }
                else if (items[which].equals(activity.getResources().getString(R.string.WAZE_STR))) { // waze
                    lastSelected = activity.getResources().getString(R.string.WAZE_STR);
                    launchWaze(activity, dest_lat, dest_lng, bizId);
                } else if (items[which].equals(activity.getResources().getString(R.string.MOOVIT_STR))) { // moovit
                    lastSelected = activity.getResources().getString(R.string.MOOVIT_STR);
                    launchMoovit(activity, dest_lat, dest_lng, bizId);
                } else if (items[which].equals(activity.getResources().getString(R.string.MORE_STR))) { // more apps
                    launchMore(activity, dest_lat, dest_lng, bizId);
                }
                dialog.dismiss();

            }

        });

    }

    /**
     * launches google maps receiving the destination's coordinates
     */
    public static void launchGoogMaps(Activity activity, String destlat, String destlng, String bizId) {
        // The origin is the current location from the location singleton, so saddr and daddr ask
        // for a route from here to the destination, and hl=he requests Hebrew.
        EasyLocationManager locationManager = EasyLocationManager.getInstance();
        String uri = "http://maps.google.com/?hl=he" + "&saddr="
                + locationManager.getLat() + "," + locationManager.getLng() + "&daddr=" + destlat + "," + destlng;
        // Logged before startActivity, so the exit is recorded even when no app can handle the URI
        // and startActivity throws.
        AppTools.webExitLink(activity, "navigate", "google ", uri, bizId);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW,
                Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // storeLast casts the activity to BelroDorActivity through setViewLast, so this line
        // already needs that host type before the instanceof check below.
        storeLast(activity, "googlemaps");

        // Geofences and the "navigation" analytics event carry the current business name and id
        // plus the app used.
        if (activity != null && activity instanceof BelroDorActivity) {
            BelroDorActivity belroDorAct = ((BelroDorActivity) activity);
            createGeofencesExternal(belroDorAct, "googlemaps");
            String[] analAttrbs = {"bizname", "bizid", "nav-type"};
            String[] analVals = {belroDorAct.currentBiz.bizname, belroDorAct.currentBiz.bizid, "google"};
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", analAttrbs, analVals);
        }

    }

    /**
     * launches waze receiving the destination's coordinates.
     */
    public static void launchWaze(Activity activity, String destLat, String destLng, String bizId) {

        // Only the destination is sent; navigate=yes asks Waze to start navigating at once.
        String uri = "waze://?ll=" + destLat + "," + destLng + "&navigate=yes";
        AppTools.webExitLink(activity, "navigate", "waze", uri, bizId);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        storeLast(activity, "waze");

        if (activity != null && activity instanceof BelroDorActivity) {
            BelroDorActivity belroDorAct = ((BelroDorActivity) activity);
            createGeofencesExternal(belroDorAct, "waze");
            String[] analAttrbs = {"bizname", "bizid", "nav-type"};
            String[] analVals = {belroDorAct.currentBiz.bizname, belroDorAct.currentBiz.bizid, "waze"};
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", analAttrbs, analVals);
        }

    }

    /**
     * launches moovit receiving the destination's coordinates
     */
    public static void launchMoovit(Activity activity, String destLat, String destLng, String bizId) {

        EasyLocationManager locationManager = EasyLocationManager.getInstance();
        String originLat = String.valueOf(locationManager.getLat());
        String originLng = String.valueOf(locationManager.getLng());

        // Unconditional cast: this method needs a BelroDorActivity, because the biz name goes into
        // the URI.
        BelroDorActivity belroDorAct = ((BelroDorActivity) activity);
        // The business name, destination and current origin go into the query parameters, with a
        // fixed partner id.
        String uri = "moovit://directions?dest_name="
                + (belroDorAct.currentBiz.bizname) + "&dest_lat="
                + destLat + "&dest_lon=" + destLng +
                "&orig_lat=" + originLat + "&orig_lon="
                + originLng + "&partner_id=easyil";

        AppTools.webExitLink(activity, "navigate", "moovit", uri, bizId);
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        storeLast(activity, "moovit");

        if (activity != null && activity instanceof BelroDorActivity) {

            createGeofencesExternal(belroDorAct, "moovit");
            String[] analAttrbs = {"bizname", "bizid", "nav-type"};
            String[] analVals = {belroDorAct.currentBiz.bizname, belroDorAct.currentBiz.bizid, "moovit"};
            Analytics.getInstance(activity.getApplicationContext()).sendMixPanelArrays("navigation", analAttrbs, analVals);
        }
    }

    /**
     * Creates geofences tagged "external" only when bizParser, jsonBizAsync, belrodor and
     * geonotification are all non-null, so a business without geonotification data gets none.
     */
    private static void createGeofencesExternal(BelroDorActivity belroDorAct, String name) {
        if (belroDorAct.bizParser != null && belroDorAct.bizParser.jsonBizAsync != null && belroDorAct.bizParser.jsonBizAsync.belrodor != null
                && belroDorAct.bizParser.jsonBizAsync.belrodor.geonotification != null) {
            GeofenceManager.getInstance().createGeofences(belroDorAct, "external");
        }

    }

    /**
     * Opens a geo: URI through a chooser with a Hebrew title; it skips storeLast, geofences and
     * analytics, so it works from any Activity.
     */
    public static void launchMore(Activity activity, String destLat, String destLng, String bizId) {

        String uri = "geo:" + destLat + "," + destLng;
        AppTools.webExitLink(activity, "navigate", "other", uri, bizId);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(intent, "נווט באמצעות"));

    }

    /**
     * act must be a BelroDorActivity, because setViewLast casts it.
     */
    public static void storeLast(Activity act, String value) {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the value is stored before
        // setViewLast refreshes the view.
        SharedPreferences settings = act.getSharedPreferences("easy_prefs_file", 0);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("last_external_navigation_by", value);
        editor.commit();
        setViewLast(act);
    }

    /**
     * Hands the view with id map_ext_nav_selected_img from the activity's current layout to
     * setLastNav.
     */
    public static void setViewLast(Activity act) {
        ((BelroDorActivity) act).setLastNav(act.findViewById(R.id.map_ext_nav_selected_img));
    }
}
