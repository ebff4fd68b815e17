/*
 * Lets the user pick a map position and returns it to the caller. The map opens centred on the
 * "lat"/"lng" string extras of the starting intent, and the fixed marker image may be swapped. On
 * confirm, the coordinates at the camera's current centre go back as string extras with RESULT_OK,
 * and the activity finishes. The map arrives asynchronously, so all map setup runs from the ready
 * callback, and a non-null map field marks setup as already requested and done.
 */
package easy.co.il.easy3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

public class Map_Change_Location_Activity extends Root_FragmentActivity implements View.OnClickListener {
	
		/**
		 * Intent extra key for the marker colour, and the only value of it that setMarker reacts
		 * to; callers pass these when starting this activity.
		 */
		public static final String
				MARKER_COLOR_STR = "markerColor",
				MARKER_COLOR_RED = "red" ;
		
    /**
     * Null until the ready callback of getMapAsync runs; setUpMapIfNeeded returns early once it is
     * set, and setLocation reads the camera from it.
     */
    GoogleMap map;
	private final CharSequence
			HEADER_TEXT = "קביעת מיקום על מפה",
			BUTTON_TEXT = "קבע";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.map_change_location);
      setUpMapIfNeeded();
    }
    
    @Override
    protected void onResume() {
      super.onResume();
      setUpMapIfNeeded();
    }
    
    private void setUpMapIfNeeded() {
      if (map != null) {
        return;
      }
      // The fragment comes from the layout set in onCreate, so setContentView must run before this
      // lookup.
      SupportMapFragment mapFragment = (SupportMapFragment)
      		getSupportFragmentManager().findFragmentById(R.id.map);

      mapFragment.getMapAsync(new OnMapReadyCallback() {
        @Override
        public void onMapReady(GoogleMap googleMap) {
          map = googleMap;
          setUpMap();
        }
      });
    }
    
    private void setUpMap() {
      // The starting intent must carry extras, since getExtras returns null when it has none.
      Bundle extras = getIntent().getExtras();
      String lat = extras.getString("lat");
      String lng = extras.getString("lng");
      String markerColor = extras.getString(MARKER_COLOR_STR);
    
      setMarker(markerColor);
      setMapCenter(lat, lng);
    }
    
    
    /**
     * Only "red", in any letter case, changes the marker; it is an ImageView in the layout, not a
     * marker added to the map.
     */
    private void setMarker(String markerColor) {
      if(markerColor == null){
      		return;
      }
  
      if(markerColor.equalsIgnoreCase(MARKER_COLOR_RED)){
          ImageView marker = (ImageView)findViewById(R.id.map_marker_image);
          marker.setImageResource(R.drawable.easyicon);
      }
    }
    
    private void setMapCenter(String lat, String lng) {
      // Missing or empty coordinates leave the camera at the map's default position; otherwise
      // each string is parsed as a float, widened to double and shown at zoom level 16.
      if(lat != null && !lat.equalsIgnoreCase("") && lng != null && !lng.equalsIgnoreCase("")){
        double latFloat = Float.valueOf(lat);
        double lngFloat = Float.valueOf(lng);
        LatLng latLng = new LatLng(latFloat, lngFloat);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
      }
    }
    
    @Override
    public void onClick(View v){
        setLocation(v);
    }
    
    public void setLocation(View v){
		    // The chosen point is whatever lies at the camera centre, not a tapped point; string
		    // concatenation turns a latitude of 32.5 into "32.5".
		    LatLng latLng = map.getCameraPosition().target;
        double lat = latLng.latitude;
        double lng = latLng.longitude;
      
        String latStr = "" + lat;
        String lngStr = "" + lng;
        
        Intent data = new Intent();
        data.putExtra("lat", latStr);
        data.putExtra("lng", lngStr);
        
        // The caller receives this in onActivityResult under the same "lat"/"lng" keys it sent in.
        setResult(RESULT_OK, data);
        finish();
    }
}
