/*
 * Drives the map view of a business list: a swipeable pager of business cards is tied to map
 * markers kept by MyMapFragment, so selecting a page highlights and centres that business's
 * marker, and clicking a marker's info window opens the business detail screen. Init must run
 * first to bind the activity, pager and map fragment. setUpMap then clears the map, redraws the
 * home marker and one marker per business row, fits the camera once layout is done, and draws an
 * optional route. Marker-to-row lookups go through the shared mapFrag.markers map, which
 * clearLayout empties together with the map itself.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.PolyUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BizListMap implements  GoogleMap.OnInfoWindowClickListener,ViewPager.OnPageChangeListener{


    public ViewPager mPager;
    private BizList_Activity blActivity;

    private MyMapFragment mapFrag;


    private static final String tag = "easy.co.il.BizListMap_Fragment";

    private BizList bl=null;

    /**
     * Largest distance in metres from the current location to any listed business. initMapBizList
     * only raises it and never resets it, so it holds the maximum across every setUpMap call on
     * this instance.
     */
    int maxDistMeters = 0;
    boolean mapDidInit=false;
    private static final String BUTTON_TEXT_MAP_DISPLAY = "מפה";
    private static final String BUTTON_TEXT_SAT_DISPLAY = "לוויין";


    private Drawable bizDrawable;

    public Drawable promotedBizDrawable;
    public Drawable selectedBizDrawable;
    private float SELECTED_MARKER_HUE=340f;

    private CustomInfoWindowAdapter infoWindowAdapter;

    /**
     * Duration in milliseconds of the camera pan when a page is selected.
     */
    private int CENTER_ANIMATION_TIME=500;
    /**
     * Applied as bottom map padding in onPageSelected, after conversion from dp to pixels.
     */
    private int GOOGLE_LOGO_PADDING=135;

    /**
     * Must run before setUpMap, because getMap, getMapView and the page callbacks all read mapFrag
     * and blActivity, which are set here. The pager opens on its last page, which the reversed
     * adapter maps to business index 0: with 4 rows, page 3 gives 4-3-1 = 0.
     */
    public void Init(final BizList_Activity bact,MyMapFragment mapFrag) {


        Trace.i(tag,"Init()");
        this.mapDidInit = true;
        this.blActivity=bact;


        mPager = (ViewPager) bact.findViewById(R.id.map_pager);
        bact.mainFrag.mapAdapter = new BizListMapAdapter(bact.getSupportFragmentManager(), bact);
        mPager.setAdapter(bact.mainFrag.mapAdapter);
        mPager.setCurrentItem(bact.mainFrag.mapAdapter.getCount() - 1);
        mPager.addOnPageChangeListener(this);
        this.mapFrag=mapFrag;
        mapFrag.initMap((MapView)blActivity.findViewById(R.id.mapview));


        // Base pin and selected pin icons; onPageSelected swaps markers between these two.
        bizDrawable = ContextCompat.getDrawable(bact.getApplicationContext(),R.drawable.ic_easy_pin);
        selectedBizDrawable = ContextCompat.getDrawable(bact.getApplicationContext(),R.drawable.ic_easy_pin_selected);

    }


    /**
     * Does nothing while the GoogleMap is still null. Order matters here. The map and the marker
     * registry are cleared first, so the home marker and business markers added next are not
     * wiped. The pager adapter is then refreshed so its page count matches the new list.
     */
    void setUpMap() {

        if(getMap() == null) {
            return;
        }
        clearLayout();

        blActivity.mainFrag.mapAdapter.notifyDataSetChanged();

        mapFrag.setHomeMarkerDefault(blActivity);

        initMapBizList(); //init this.bl and maxDistMeters, add the biz markers


        // Only registers a layout listener; the camera move happens later, once the map view has
        // been laid out and markers exist.
        setMapZoom();

        infoWindowAdapter = new CustomInfoWindowAdapter();

        getMap().setOnMarkerClickListener(mapFrag);
        getMap().setOnMapLongClickListener(new BizListMapLongClickListener(blActivity,mapFrag));
        getMap().setOnMapLoadedCallback(mapFrag);

        // Starts with the pager hidden and no map padding; onPageSelected later adds bottom
        // padding.
        mPager.setVisibility(View.INVISIBLE);
        getMap().setPadding(0,0,0,0);

        // A route is drawn only for a non-empty encoded polyline string. PolyUtil.decode turns the
        // string into points, and the last decoded point gets a plain marker, which assumes the
        // path decodes to at least one point.
        if (blActivity.lineString!=null && !blActivity.lineString.equalsIgnoreCase("")){
            final List<LatLng> decodedPath = PolyUtil.decode(blActivity.lineString);

            getMap().addPolyline(new PolylineOptions()
                    .color(ContextCompat.getColor(blActivity.getApplicationContext(),R.color.colorAccent))
                    .width(6)
                    .addAll(decodedPath));
            LatLng point = decodedPath.get(decodedPath.size()-1);
            getMap().addMarker(new MarkerOptions()
                    .position(point));
        }
    }

    private GoogleMap getMap(){
        return mapFrag.map;
    }

    private MapView getMapView(){
        return mapFrag.mapView;
    }


    /**
     * Waits for a global layout pass because newLatLngBounds needs the map view to have a size.
     * Each pass with no markers returns early and keeps the listener. The first pass with markers
     * builds bounds around every business row, removes the listener (the method name differs
     * before API 16) and moves the camera with 50 pixels of padding.
     */
    private void setMapZoom(){
        if (getMapView().getViewTreeObserver().isAlive()) {
            getMapView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // no markers: keep listening until some are added
                    if (mapFrag.markers.isEmpty()) {
                        return;
                    }
                    LatLngBounds.Builder b = new LatLngBounds.Builder();
                    for (Map.Entry<Marker, BizRow> pairs : mapFrag.markers.entrySet()) {

                        BizRow br = pairs.getValue();
                        double locationLat = br.getLatFloat();
                        double locationLng = br.getLngFloat();
                        b.include(new LatLng(locationLat, locationLng));
                    }

                    LatLngBounds bounds = b.build();
                    if (Build.VERSION.SDK_INT < 16) {
                        getMapView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        getMapView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                    // Move camera.
                    getMap().moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));

                    Trace.i(tag, "setMapZoom()");
                }
            });
        }
    }

    /**
     * Reads the current list from the activity; with no list it pops the fragment back stack and
     * adds nothing. Each row becomes a marker through mapFrag.addBizToMap, and its distance from
     * the location manager's point updates maxDistMeters.
     */
    private void initMapBizList() { //take bl from activity and add its rows to the map


        bl = blActivity.getBizList();

        if (bl==null){
            blActivity.getSupportFragmentManager().popBackStack();
            return;
        }

        ArrayList<BizRow> bizlist = bl.getBizRows();

        if (bizlist != null) {
            ListIterator<BizRow> liter = bizlist.listIterator();
            while(liter.hasNext()) {
                BizRow br = liter.next();
                mapFrag.addBizToMap(br,blActivity);
                int bizDist = EasyLocationManager.getInstance().getDistanceFromPoint(br.getLatFloat(), br.getLngFloat());
                if(bizDist > maxDistMeters)
                    maxDistMeters = bizDist;
            }
        }

    }






    /**
     * Resizes a bitmap drawable to the given size in dp, converted to pixels with the activity's
     * display density. The input must be a BitmapDrawable, or the cast throws. The bounds centre
     * the image horizontally above its origin: a 40x60 pixel image gets bounds from (-20,-60) to
     * (20,0).
     */
    public static Drawable getScaledDrawable(Drawable d, int newWidthDP, int newHeightDP,Activity act) {
        Bitmap b = ((BitmapDrawable)d).getBitmap();

        Resources r = act.getResources();

        int newWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,newWidthDP,r.getDisplayMetrics());
        int newHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,newHeightDP,r.getDisplayMetrics());
        Bitmap bitmapResized = Bitmap.createScaledBitmap(b, newWidth, newHeight, true);
        d = new BitmapDrawable(act.getResources(), bitmapResized);
        d.setBounds(0 - d.getIntrinsicWidth()/2, 0 - d.getIntrinsicHeight(), d.getIntrinsicWidth()/2, 0); //THIS CODE IS FOR THE BOUNDS OF THE DRAWABLE

        return d;
    }






    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Highlights the marker for the selected page and pans to it, and resets every other list
     * marker to the normal pin. Rows with list index -1 have no page and are left unchanged. Page
     * and index run in opposite directions: with 5 rows, list index 0 is page 4 and index 4 is
     * page 0.
     */
    @Override
    public void onPageSelected(int position) {


        Iterator<Map.Entry<Marker, BizRow>> it = mapFrag.markers.entrySet().iterator();


        // Selecting a page hides the location-change cross and text and adds bottom padding to the
        // map, even when no markers exist.
        mapFrag.cross.setVisibility(View.GONE);
        mapFrag.changeLocTxt.setVisibility(View.GONE);
        getMap().setPadding(0,0,0,AppTools.DpToPix(blActivity.getResources(),GOOGLE_LOGO_PADDING));
        if (!it.hasNext()){
            return;
        }
        while (it.hasNext()){
            Map.Entry<Marker, BizRow> pairs = it.next();
            BizRow br = pairs.getValue();
            Marker marker= pairs.getKey();
            if (br.getListIdx() != -1){
                // pages are in reverse (RTL) order
                int currentPage = blActivity.getBizList().getBizRows().size() - br.getListIdx()-1;
                if (currentPage == position){
                    // Marker labels are 1-based, so list index 0 shows 1.
                    marker.setIcon(mapFrag.getBitmapDescriptorMarker(selectedBizDrawable, Integer.toString(br.getListIdx()+1), true, br.getIsPromoted()));

                    // Centres on the string coordinates parsed as doubles, so a non-numeric value
                    // throws NumberFormatException.
                    double lat = Double.parseDouble(br.getLat());
                    double lng = Double.parseDouble(br.getLng());
                    getMap().animateCamera(CameraUpdateFactory.newLatLng(new LatLng(lat, lng)), CENTER_ANIMATION_TIME, null);
                }else {
                    marker.setIcon(mapFrag.getBitmapDescriptorMarker(bizDrawable, Integer.toString(br.getListIdx()+1), false, br.getIsPromoted()));
                }
            }
        }

    }

    /**
     * Opens the detail screen for the clicked marker's business and logs a biz-select event with
     * the list title. An id of "0" opens nothing and logs nothing. The marker must be in
     * mapFrag.markers; otherwise the lookup returns null and getId throws.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {

        String bizId = mapFrag.markers.get(marker).getId();
        if(bizId.equals("0"))
            return;

        Bundle extras = new Bundle();
        extras.putString("url", AppTools.BIZ_ID_URL_PARAM+bizId);
        Intent intent = new Intent(blActivity, BelroDorActivity.class);
        intent.putExtras(extras);
        blActivity.startActivityForResult(intent, 0);
        AppTools.StartAnim(blActivity);
        JSONObject payload = new JSONObject();
        try {
            // A JSONException only skips the remaining fields; the event is still sent with
            // whatever was already put.
            payload.put("biz-select", true);

            payload.put("title",blActivity.bizListPars.jsonRoot.bizlist.title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Analytics.getInstance(blActivity.getApplicationContext()).sendMixPanelGroup("bizlist-map",payload);
    }

    /**
     * Launches the same detail screen as onInfoWindowClick for a given id, without the analytics
     * event.
     */
    public void openBelroDor(String bizId){
        Bundle extras = new Bundle();
        extras.putString("url", AppTools.BIZ_ID_URL_PARAM+bizId);
        Intent intent = new Intent(blActivity, BelroDorActivity.class);
        intent.putExtras(extras);
        blActivity.startActivityForResult(intent, 0);
        AppTools.StartAnim(blActivity);
    }


    /**
     * Returning null from getInfoWindow lets the Maps API keep its default frame and fill it with
     * getInfoContents. The content view is inflated once and refilled for each marker.
     */
    class CustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private final View mContents;

        CustomInfoWindowAdapter(){

            mContents = blActivity.getLayoutInflater().inflate(R.layout.map_custom_info_contents, null);
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {

            BizRow br = mapFrag.markers.get(marker);
            // Finds the row's 1-based position in jsonRootList by a case-insensitive id match; if
            // no entry matches, the number stays empty.
            String iter = "";
            for (int i = 0 ; i < blActivity.bizListPars.jsonRootList.bizlist.list.size() ; i++){
                if(blActivity.bizListPars.jsonRootList.bizlist.list.get(i).id.equalsIgnoreCase(br.getId())){
                    iter = Integer.toString(i+1);
                    break;
                }
            }
            // Before API 16 only the row number is shown, in a new plain TextView.
            if (Build.VERSION.SDK_INT < 16) {
                TextView snippet = new TextView(blActivity);
                snippet.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                snippet.setText(iter);
                snippet.setTextColor(ContextCompat.getColor(blActivity.getApplicationContext(),R.color.belrodor_text_black));
                return snippet;
            }
            render(marker, mContents,iter);
            return mContents;
        }

        /**
         * Fills in the title, address, best sub-category and row number. A null address shows as
         * empty, and a null sub-category hides its view.
         */
        private void render(Marker marker, View view, String iterString){



            BizRow br = mapFrag.markers.get(marker);
            String title=(char) 0x200E + br.getLabel();
            final TextView titleUi = ((TextView) view.findViewById(R.id.title));
            titleUi.setText(title);
            String snippet=(char) 0x200E + (br.getAddress() != null ? br.getAddress() : "");
            final TextView snippetUi = ((TextView) view.findViewById(R.id.snippet));
            snippetUi.setText(snippet);
            String subCat = br.getBestSubCat();
            final TextView subCatUi = ((TextView) view.findViewById(R.id.subcat));
            if (subCat!=null){
                subCatUi.setText((char) 0x200E + subCat);
            }else{
                subCatUi.setVisibility(View.GONE);
            }

            final TextView rowNumber = ((TextView) view.findViewById(R.id.row_number));
            rowNumber.setText(iterString);

        }

        private int CalculateInfoWinSize(String title, String snippet, ImageView thumbnailUi){
            return 150;
        }
    }

    /**
     * Removes everything drawn on the map, then empties the marker-to-row registry so lookups
     * cannot reach removed markers. It also drops the home marker reference, since map.clear
     * removed that marker too. A null map or null registry is skipped.
     */
    public void clearLayout() {
        // Clear the markers from the map
        if(getMap() != null)
            getMap().clear();

        // Clear the map that holds the markers
        if(mapFrag.markers != null)
            mapFrag.markers.clear();

        // Reset the value of homeMarker
        mapFrag.homeMarker=null;

    }
}
