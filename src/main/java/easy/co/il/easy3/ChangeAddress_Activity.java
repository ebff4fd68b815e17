/*
 * Lets the user choose the location the app works from: a list that starts with two fixed entries
 * from EasyLocationManager, followed by stored recent locations, a search box whose Enter key runs
 * a background address lookup, and a map picker. Every successful choice updates the shared
 * EasyLocationManager singleton, either to dynamic location or to a static EasyLocation, and then
 * finishes with RESULT_OK. The click handler reads arrLocation by list position, and search
 * results replace that list. A point picked on the map comes back under request code 1 and is
 * reverse-looked-up to get its name before it is stored.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.LinkedList;

public class ChangeAddress_Activity extends Root_FragmentActivity implements View.OnKeyListener, AdapterView.OnItemClickListener {

    public static final String LOCATION_NOT_ENABLED = "שירותי מיקום אינם זמינים";
    public static final String LOCATION_DEFS = "הגדרות";
    public static final String CANCEL = "ביטול";
    public static final String LOCATION_SERVICES = "שירותי מיקום";
    /**
     * Used both as the accuracy of the Location built from a map-picked point and as the radius
     * passed to the reverse lookup for that point.
     */
    private static final double DEFAULT_RADIUS = 10.0;
    /**
     * Entries shown in the list, read by position in onItemClick, so its order must match what the
     * adapter shows.
     */
    private LinkedList<EasyLocation> arrLocation = null;
    private ChangeAddress_Adapter adapter=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_address);
        arrLocation = new LinkedList<>();
        // The two fixed entries always take positions 0 and 1, ahead of the recent locations added
        // by the loop below.
        arrLocation.add(EasyLocationManager.getDummyLocCurLoc());
        arrLocation.add(EasyLocationManager.getDummyLocSetOnMap());
        for (int i=0;i<EasyLocationManager.getLastLocations(this).size();i++){
            arrLocation.add(EasyLocationManager.getLastLocations(this).get(i));
        }
        adapter = new ChangeAddress_Adapter(this, arrLocation);
        ListView list1 = (ListView) findViewById(R.id.addresses_list);
        list1.setAdapter(adapter);
        list1.setOnItemClickListener(this);

        final EditText editText = (EditText) findViewById(R.id.searchAddress);
        editText.setOnKeyListener(this);
        EasyLocationManager locMngr = EasyLocationManager.getInstance();
        TextView address = (TextView) findViewById(R.id.address_text);
        if (locMngr.isStaticLocation) {
            address.setText(locMngr.getLocationName());
        } else {
            address.setText(locMngr.getLocationName());
        }
        // Reports this screen to analytics each time the activity is created.
        Analytics.getInstance(this).screenViewed("changeaddress",getPageLoadedLabel());
    }

    /**
     * Null is ignored. The entry whose name matches the string below switches the manager to
     * dynamic location, and every other entry becomes a static location. Success ends the activity
     * with RESULT_OK.
     */
    private void setLocation(EasyLocation location){
        if (location == null) return;
        EasyLocationManager locMngr = EasyLocationManager.getInstance();
        if (location.name.equals("מיקום נוכחי")) {
            // Dynamic mode is set before the provider check, so the manager stays dynamic even
            // when the alert is shown and the activity stays open.
            EasyLocationManager.getInstance().setDynamicLocation();
            if (!(locMngr.isLocProviderEnabled())) {
                alertLocationDisabled();
                return;
            }
        } else {
            locMngr.setStaticLocation(location);
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The dialog can't be dismissed by back or an outside tap, so the user must pick a button. The
     * positive button opens the system location settings and the negative button only closes the
     * dialog. The settings screen is started with request code 0, which onActivityResult does not
     * handle.
     */
    private void alertLocationDisabled() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(LOCATION_NOT_ENABLED)
                .setCancelable(false)
                .setPositiveButton(LOCATION_DEFS,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                Intent myIntentz = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                // Newer versions open the location settings screen as well
                                if (Build.VERSION.SDK_INT > 22){
                                    myIntentz = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                }
                                myIntentz.addCategory(Intent.CATEGORY_DEFAULT);
                                myIntentz.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityForResult(myIntentz, 0);
                            }
                        }
                )
                .setNegativeButton(CANCEL,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int id) {
                                dialog.cancel();
                            }
                        }
                );
        AlertDialog alert = builder.create();
        alert.setTitle(LOCATION_SERVICES);
        alert.show();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText searchText = (EditText) v;
        String txt = searchText.getText().toString();
        if (!((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_ENTER)
                && (!txt.equalsIgnoreCase(""))
        )) return false;
        getAddressSuggestions(txt);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard so the results list is visible.
        imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);

        return true;
    }

    /**
     * The parser runs off the main thread, getting the typed text as its single argument. The same
     * parser instance is then read in onPostExecute on the main thread to get the locations it
     * collected.
     */
    private void getAddressSuggestions(String txt) {
        new AsyncTask<String, Void, String>() {

            ChangeAddress_Parser parsAct = new ChangeAddress_Parser();

            protected String doInBackground(String... urls) {
                String url = urls[0];
                String success = AppTools.DownLoadComplete;
                String result = parsAct.parse(url, ChangeAddress_Activity.this);
                return result;
            }

            protected void onPostExecute(String result) {
                // Any result other than AppTools.DownLoadComplete leaves the current list and
                // adapter untouched.
                if(result.equalsIgnoreCase(AppTools.DownLoadComplete)) {
                    Boolean isFSign = false;
                    arrLocation = parsAct.getLocations();
                    adapter.clear();
                    if (arrLocation.size()>0){
                        for (int i=0;i<arrLocation.size();i++){
                            adapter.add(arrLocation.get(i));
                        }
                    } else {
                        // With no results, the noResultLocation placeholder is shown, and isFSign
                        // marks it so it is not auto-selected below.
                        isFSign = true;
                        EasyLocation location = EasyLocationManager.noResultLocation;
                        arrLocation.add(location);
                        adapter.add(location);
                    }
                    adapter.notifyDataSetChanged();
                    // Exactly one real result is applied at once. For example, one address found
                    // gives a count of 1 with isFSign false, so it is saved to recent searches and
                    // chosen, which finishes the activity. Zero found gives a count of 1 from the
                    // placeholder, but isFSign is true, so the list stays open.
                    if ((adapter.getCount() == 1)&&(!isFSign)) {
                        EasyLocationManager.addLastSearch(arrLocation.get(0), ChangeAddress_Activity.this);
                        setLocation(arrLocation.get(0));
                    }
                }
            }
        }.execute(txt);
    }

    /**
     * Delegates to AppTools with this activity as context.
     */
    public void goChangeLocation() {
        AppTools.goChangeLocation(this);
    }

    /**
     * Only request code 1, the map picker, is handled. Its lat and lng extras are strings, parsed
     * as float and then widened to double.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 1) {
            if(resultCode == Activity.RESULT_OK){
                String lat = data.getStringExtra("lat");
                String lng = data.getStringExtra("lng");
                parseFromLatLng(Float.valueOf(lat), Float.valueOf(lng));
            }
        }
    }

    /**
     * Builds a static location from the picked coordinates. Its name starts empty and takes the
     * name of the first reverse-lookup result, if there is one. The location is stored and the
     * activity finishes whether or not the lookup found anything.
     */
    private void parseFromLatLng(double lat, double lng) {
        new AsyncTask<Double, Void, Void>() {
            ChangeAddress_Parser parser =
                    new ChangeAddress_Parser();
            EasyLocationManager locMngr = EasyLocationManager.getInstance();
            EasyLocation staticLoc = new EasyLocation("-1", "STATIC");

            @Override
            protected Void doInBackground(Double... params) {
                double lat = params[0].doubleValue();
                double lng = params[1].doubleValue();
                staticLoc.name = "";
                staticLoc.location = new Location("STATIC");
                staticLoc.location.setAccuracy((float) DEFAULT_RADIUS);
                staticLoc.location.setLatitude(lat);
                staticLoc.location.setLongitude(lng);
                // The return value is not used. The results are read from the parser in
                // onPostExecute through getLocations.
                parser.parseFromLatLng(lat, lng, DEFAULT_RADIUS, ChangeAddress_Activity.this);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                LinkedList<EasyLocation> locs = parser.getLocations();
                // With a null or empty result list, the stored location keeps the empty name.
                if(locs != null && locs.size() > 0) {
                    EasyLocation first = locs.getFirst();
                    staticLoc.name = first.name;
                }
                locMngr.setStaticLocation(staticLoc);
                setResult(RESULT_OK);
                finish();
            }
        }.execute(lat, lng);
    }

    /**
     * Entries with a null or empty name, or with the no-results name, do nothing. The
     * current-location entry is applied without being added to recent searches. The map entry
     * opens the map picker centred on the manager's current coordinates. Any other entry is saved
     * to recent searches and then applied.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EasyLocation location = arrLocation.get(position);
        String fsign = location.name;
        if ((fsign == null) || (fsign.equalsIgnoreCase(""))||(fsign.equalsIgnoreCase("לא נמצאו תוצאות"))){

        } else {
            if (fsign.equalsIgnoreCase("מיקום נוכחי")) {
                setLocation(location);
            } else if (fsign.equalsIgnoreCase("קביעת מיקום על מפה")) {
                Bundle bundle = new Bundle();
                EasyLocationManager locMngr = EasyLocationManager.getInstance();
                String lat = "" + locMngr.getLat();
                String lng = "" + locMngr.getLng();
                bundle.putString("lat", lat);
                bundle.putString("lng", lng);
                bundle.putString("markerColor", "red");
                Intent intent = new Intent(this, Map_Change_Location_Activity.class);
                intent.putExtras(bundle);
                // Request code 1 sends the picked point to onActivityResult.
                startActivityForResult(intent, 1);
            } else {
                EasyLocationManager.addLastSearch(location, this);
                setLocation(location);
            }
        }
    }

}
