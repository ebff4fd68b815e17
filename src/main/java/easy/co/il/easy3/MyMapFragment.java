/*
 * Shows a Google map in a fragment whose MapView is handed in by the host activity through
 * initMap, and keeps a HashMap from each placed Marker to the BizRow it was built from, so a
 * marker click can be traced back to its list row. When onMapReady fires and the Play services
 * check passes, it wires the camera listeners and the change-location label for BizList_Activity,
 * or passes the map to BelroDorActivity's own setup. A single home marker with id "0" and list
 * index -1 marks the chosen location. Dragging the map shows a crosshair, and tapping the label
 * moves the home marker to the camera centre, saves it as a static location and reloads the host.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;

/**
 * Hosts the MapView for BizList_Activity and BelroDorActivity. Keeps each marker mapped to its
 * BizRow and manages the single home marker.
 */
public class MyMapFragment extends Fragment implements GoogleMap.OnMapLoadedCallback, GoogleMap.OnCameraMoveStartedListener, OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnCameraIdleListener {
    private static final String tag = "easy.co.il.MyMapFragment";

    /**
     * Set only by initMap. Most lifecycle forwarding checks it for null, while onDestroy catches
     * any exception instead.
     */
    MapView mapView;
    /**
     * Null until onMapReady. switchSatMapDisplay and the lifecycle methods guard on it, but
     * addBizToMap calls it directly, so markers can only be added once the map is ready.
     */
    protected GoogleMap map;
    /**
     * The one marker with list index -1. setHomeMarkerDefault and setHomeMarker replace it by
     * removing the old marker and adding a new one.
     */
    Marker homeMarker = null;
    /**
     * Keyed by the Marker object that map.addMarker returns. Entries are only added, in
     * addBizToMap, and setMarkerLatLng scans the keys to find markers that share a position.
     */
    HashMap<Marker, BizRow> markers = new HashMap<Marker, BizRow>();

    /**
     * When true, onMapReady and onResume turn on the map's my-location layer.
     */
    boolean myLocationEnabled = true;

    static final String HOME_BIZID = "0";

    /**
     * Set only by a user gesture in onCameraMoveStarted and cleared in onCameraIdle, so the
     * crosshair tint changes after gestures and not after programmatic camera moves.
     */
    private boolean mapMoved = false;

    /**
     * Builds the home marker from the location manager's current coordinates and name. Index -1
     * makes addBizToMap draw the static dot and makes onMarkerClick ignore it. The marker is
     * hidden unless a static location is in use.
     */
    void setHomeMarkerDefault(final Activity act) {
        if (homeMarker != null) { homeMarker.remove(); }
        EasyLocationManager elm = EasyLocationManager.getInstance();
        BizRow br = new BizRow(elm.getLocationName());
        double lat = elm.getLat();
        double lng = elm.getLng();
        // BizRow takes coordinates as strings; "" + lat gives Java's decimal form, for example
        // "32.0853", which addBizToMap reads back through getLatFloat.
        br.setLat("" + lat);
        br.setLng("" + lng);
        br.setId(HOME_BIZID);
        br.setListIdx(-1);
        homeMarker = addBizToMap(br, act);
        if (!EasyLocationManager.getInstance().isStaticLocation) {
            homeMarker.setVisible(false);
        }
    }

    /**
     * Returns null and adds nothing if either coordinate is null or empty. Otherwise it places a
     * marker at a position that may be nudged, records it in markers and, if the row's icon30 is
     * non-empty, passes the marker to ImageUtils.displayImage.
     */
    Marker addBizToMap(final BizRow br, final Activity act) {
        Marker marker;
        if (br.getLat()==null || br.getLng()==null || br.getLat().length()==0 || br.getLng().length()==0) {
            return null;
        }
        LatLng latLng = new LatLng(br.getLatFloat(), br.getLngFloat());
        String icon = br.getIcon30();

        MarkerOptions options = new MarkerOptions().position(setMarkerLatLng(latLng));
        // A list row gets the pin with its 1-based number, so listIdx 0 shows "1". Index -1 gets
        // the static dot instead.
        if (br.getListIdx()!=-1) {
            options.icon(getBitmapDescriptorMarker(ContextCompat.getDrawable(act.getApplicationContext(), R.drawable.ic_easy_pin), Integer.toString(br.getListIdx() + 1), false, br.getIsPromoted()));
        } else {
            options.icon(BitmapDescriptorFactory.fromBitmap(AppTools.drawableToBitmap(ContextCompat.getDrawable(act.getApplicationContext(), R.drawable.static_dot_map))));
        }
        marker = map.addMarker(options);
        markers.put(marker, br);

        if (icon != null && !icon.equalsIgnoreCase("")) {
            ImageUtils imageUtils = ImageUtils.getInstance(act.getApplicationContext());
            imageUtils.displayImage(icon, marker);
        }
        return marker;
    }

    /**
     * Scales the drawable's bitmap to a 40dp square, or 55dp when big, draws the text centred on
     * it and wraps the result as a marker icon. The drawable must be a BitmapDrawable or the cast
     * throws ClassCastException.
     */
    BitmapDescriptor getBitmapDescriptorMarker(Drawable drawable, String text, boolean big, boolean isPromoted) {

        int height;
        int width;
        if (big) {
            height = AppTools.DpToPix(getResources(), 55);
            width = AppTools.DpToPix(getResources(), 55);
        } else {
            height = AppTools.DpToPix(getResources(), 40);
            width = AppTools.DpToPix(getResources(), 40);
        }

        Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
        // The copy is a mutable ARGB_8888 bitmap, which is needed before a Canvas can draw on the
        // result.
        Bitmap bitmap = bm.copy(Bitmap.Config.ARGB_8888, true);
        Matrix m = new Matrix();
        m.postScale((float) width / bitmap.getWidth(), (float) height / bitmap.getWidth());
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        // A promoted small marker shows "ad" instead of its number. A promoted big marker keeps
        // its number, and both use the yellow text colour.
        if (isPromoted) {
            paint.setColor((ContextCompat.getColor(getContext(), R.color.biz_reviews_yellow)));
            if (!big) {
                text = "ad";
            }
        } else {
            paint.setColor(0xffffffff);
        }

        if (big) {
            paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
        } else {
            paint.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        }
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline is the vertical centre minus half of (descent + ascent), then raised 2dp.
        // Ascent is negative, so this centres the glyphs. For example, with a 100px canvas, ascent
        // -30 and descent 8, the baseline is 50 - (-22 / 2) = 61, minus 2dp.
        canvas.drawText(text, canvas.getWidth()/2, (int) ((canvas.getHeight()/2) - ((paint.descent() + paint.ascent()) / 2)) - AppTools.DpToPix(getResources(), 2), paint);

        return BitmapDescriptorFactory.fromBitmap(bitmap);

    }

    // nudges the position slightly if another marker already sits at exactly the same spot
    private LatLng setMarkerLatLng(LatLng latLng) {
        // Compares exact double equality against every existing marker. On the first match it adds
        // a random offset in [0, 0.00004) degrees to each coordinate. The nudged point is not
        // checked again.
        for (Marker m : markers.keySet()) {
            if ((m.getPosition().longitude == latLng.longitude) && (m.getPosition().latitude == latLng.latitude)) {
                return new LatLng(latLng.latitude + (Math.random() * (0.00004)), latLng.longitude + (Math.random() * (0.00004)));
            }
        }
        return latLng;
    }

    /**
     * Saves the home marker's position as the static location, with provider "STATIC" and accuracy
     * 10, then resets the host. homeMarker must be non-null here.
     */
    void setStaticLocationFromHomeMarker(Activity act) {
        Trace.i(tag, "setStaticLocationFromHomeMarker");
        EasyLocationManager elm = EasyLocationManager.getInstance();
        EasyLocation el = new EasyLocation("-1", "STATIC");
        el.name = "";
        el.location = new Location("STATIC");
        el.location.setAccuracy(10f);
        el.location.setLatitude(homeMarker.getPosition().latitude);
        el.location.setLongitude(homeMarker.getPosition().longitude);
        elm.setStaticLocation(el); // makes permanent


        if (act instanceof BizList_Activity) {
            BizList_Activity blact = ((BizList_Activity)act);
            // When a results page above 1 was loaded, it clears the paging extra, the field and
            // the adapter's list before reload. Integer.parseInt throws NumberFormatException if
            // resultsPage is not numeric.
            if (blact.resultsPage != null && !blact.resultsPage.equalsIgnoreCase("") && Integer.parseInt(blact.resultsPage) > 1) {
                act.getIntent().putExtra(BizList_Activity.reloadListOnlyKey, false);
                act.getIntent().removeExtra("resultsPage");
                blact.resultsPage = null;
                blact.mainFrag.adapter.clearList();
                Trace.i(tag, "clearList");
            }
            if (blact.lineString != null && !blact.lineString.equalsIgnoreCase("")) {
                act.getIntent().removeExtra(BizList_Activity.lineStringKey);
                blact.lineString = "";
            }
            blact.reload();
            EasyLocationManager.getInstance().setStaticLocationName(act);
        }
        if (act instanceof BelroDorActivity) {
            ((BelroDorActivity)act).staticLocationChanged();
            // BelroDorActivity is told directly, and the shared flag asks the business list to
            // reload.
            AppTools.reload_bizlist = true;
        }
    }

    /**
     * homeMarker must already exist, because it is removed before the new one is built at latLng.
     */
    void setHomeMarker(LatLng latLng, Activity act) {
        Trace.i(tag, "setHomeMarker");
        homeMarker.remove();
        InitHomeFromLatLng(latLng,act);
    }

    private void InitHomeFromLatLng(LatLng latLng, Activity act) {
        // The label keeps at most the first 7 characters of each number. For example, 32.08531
        // becomes "32.0853". A minus sign uses one of the 7 characters.
        String lat = (latLng.latitude + "").substring(0, Math.min(7, (latLng.latitude + "").length()));
        String lng = (latLng.longitude + "").substring(0, Math.min(7, (latLng.longitude + "").length()));

        // Same id and -1 index as setHomeMarkerDefault. Unlike there, this marker is always left
        // visible.
        BizRow br = new BizRow(lat + " , " + lng);
        br.setLat("" + latLng.latitude);
        br.setLng("" + latLng.longitude);
        br.setId(HOME_BIZID);
        br.setListIdx(-1);
        homeMarker = addBizToMap(br, act);
    }

    MapView getMapView() {
        return mapView;
    }


    /**
     * Toggles between satellite and normal map types and sets the sat_image icon to match. Does
     * nothing before the map is ready.
     */
    void switchSatMapDisplay(View v) {
        if (map != null) {
            if (map.getMapType() == GoogleMap.MAP_TYPE_SATELLITE) {
                setMapDisplay();
            } else {
                setSatDisplay();
            }
        }
    }

    private void setMapDisplay() {
        ImageView iv = (ImageView) getView().findViewById(R.id.sat_image);
        iv.setImageResource(R.drawable.satelite);
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    }

    private void setSatDisplay() {
        ImageView iv = (ImageView) getView().findViewById(R.id.sat_image);
        iv.setImageResource(R.drawable.sateliteblue);
        map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
    }

    /**
     * Assigned only in onMapReady's BizList_Activity branch. The camera listeners that use them
     * without null checks are registered in that same branch.
     */
    ImageView cross;
    TextView changeLocTxt;

    /**
     * Turns off the my-location layer while paused. A SecurityException, thrown when location
     * permission is missing, is logged instead.
     */
    @Override
    public void onPause() {
        Trace.i(tag,"onPause");
        if (mapView != null && map !=null) {
            mapView.onPause();
        }
        if (map != null) {
            try {
                map.setMyLocationEnabled(false);
            } catch (SecurityException e) {
                Trace.e(tag, e.getMessage());
            }
        }
        super.onPause();
    }
    /**
     * Turns the my-location layer back on when myLocationEnabled is set, logging a
     * SecurityException if permission is missing.
     */
    @Override
    public void onResume() {
        Trace.i(tag,"onResume");
        if (mapView != null && map !=null) {
            mapView.onResume();
        }
        if (map != null && myLocationEnabled) {
            Trace.i(tag, "myLocationEnabled");
            try {
                // TODO: use ActivityCompat.checkSelfPermission
                map.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                Trace.e(tag, e.getMessage());
            }
        }
        super.onResume();
    }
    @Override
    public void onDestroy() {
        // Any exception from mapView is caught and printed, including the NullPointerException
        // when initMap was never called.
        super.onDestroy();
        try{
            mapView.onDestroy();
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null) {
            mapView.onLowMemory();
        }
    }

    /**
     * Passing a null bundle means no saved map state is restored. getMapAsync later calls
     * onMapReady on this fragment.
     */
    void initMap(MapView mapView){
        this.mapView = mapView;
        this.mapView.onCreate(null);
        this.mapView.onResume();// needed to get the map to display immediately
        this.mapView.getMapAsync(this);
    }


    @Override
    public void onCameraMoveStarted(int reason)
    {
        // Only gesture moves show the crosshair and the change-location label and tint the
        // crosshair; programmatic moves are ignored.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            cross.setVisibility(View.VISIBLE);
            changeLocTxt.setVisibility(View.VISIBLE);
            cross.setColorFilter(ContextCompat.getColor(cross.getContext(), R.color.colorPrimaryDark), PorterDuff.Mode.MULTIPLY);
            mapMoved = true;
        }
    }


    @Override
    public void onMapLoaded() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }


    @Override
    public void onMapReady(GoogleMap map) {
        Trace.i(tag, "onMapReady");
        // The map is stored before the activity check, so this.map is set even if the fragment has
        // already detached.
        this.map = map;

        final Activity act = getActivity();
        if (act == null) {
            return;
        }

        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(act);
        // When Play services are unavailable, BelroDorActivity gets a flag and other hosts get a
        // resolvable-error dialog with request code 5. Either way the method returns before any
        // listener or my-location setup.
        if (result != ConnectionResult.SUCCESS) {

            // For BelroDorActivity, a flag is set instead of showing a dialog.
            if (act instanceof BelroDorActivity) {
                ((BelroDorActivity)getActivity()).checkPlayServices = true;
                return;
            }

            if(googleAPI.isUserResolvableError(result)) {
                GooglePlayServicesUtil.showErrorDialogFragment(result, getActivity(), this, 5,
                        new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                Trace.d(tag, "onCancel");
                            }
                        });
            }
            return;
        }
        this.map.getUiSettings().setMapToolbarEnabled(false); // on first interaction with map - prevent the toolbar to pop out.
        try {
            MapsInitializer.initialize(act);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (act instanceof BizList_Activity) {
            final BizList_Activity blact = ((BizList_Activity)act);
            blact.mainFrag.blMap.setUpMap();


            this.map.setOnCameraMoveStartedListener(this);
            this.map.setOnCameraIdleListener(this);
            View vw = getView();

            cross = (ImageView) vw.findViewById(R.id.cross);
            changeLocTxt = (TextView) vw.findViewById(R.id.change_location_text);
            changeLocTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Order matters here: setHomeMarker first moves the home marker to the camera
                    // centre, and setStaticLocationFromHomeMarker then reads that marker's
                    // position.
                    cross.setVisibility(View.GONE);
                    changeLocTxt.setVisibility(View.GONE);
                    setHomeMarker(MyMapFragment.this.map.getCameraPosition().target, act);
                    setStaticLocationFromHomeMarker(act);
                }
            });
        }
        if (act instanceof BelroDorActivity) {
            ((BelroDorActivity)act).mainFrag.drateDor.setUpMap(map);
        }

        if (this.map != null && myLocationEnabled) {
            try {
                // TODO: use ActivityCompat.checkSelfPermission
                this.map.setMyLocationEnabled(true);
            } catch (SecurityException e) {
                Trace.i(tag, e.getMessage());
            }
        }
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        FragmentActivity act = getActivity();
        if (act instanceof BizList_Activity) {
            final BizList_Activity blact = (BizList_Activity)act;
            final BizRow br = markers.get(marker);
            if (br == null || br.getListIdx() == -1) {
                return false;
            }

            final int bizIdx = blact.getBizList().getBizRows().size() - br.getListIdx() - 1;
            blact.runOnUiThread(new Runnable() {
                public void run() {
                    if (blact.mainFrag.blMap.mPager.getVisibility() == View.INVISIBLE) {
                        blact.mainFrag.blMap.mPager.setVisibility(View.VISIBLE);
                        marker.setIcon(getBitmapDescriptorMarker(blact.mainFrag.blMap.selectedBizDrawable,  Integer.toString(br.getListIdx() + 1), true, br.getIsPromoted()));
                    }
                    blact.mainFrag.blMap.mPager.setCurrentItem(bizIdx);
                }
            });
        }
        return false;
    }


    private void showGooglePlayServicesAvailabilityErrorDialog(int connectionStatusCode) {
    }


    @Override
    public void onCameraIdle() {
        // After a gesture, retints the crosshair with the transparent colour and resets the flag,
        // so the next idle without a gesture leaves it alone.
        if (mapMoved) {
            cross.setColorFilter(ContextCompat.getColor(cross.getContext(), R.color.colorPrimaryDarkTransparent10));
            mapMoved = false;
        }
    }
}
