/*
 * Keeps the search activity and its map fragment, then hands the layout's MapView to the
 * fragment's initMap so the fragment can set up the map.
 */
package easy.co.il.easy3;

import android.view.View;

import com.google.android.gms.maps.MapView;

public class SearchMap {

    private static final String LOG_TAG = SearchMap.class.getSimpleName();
    private MyMapFragment mapFrag;
    SearchActivity activity;

    public void init(SearchActivity activity, View layout, MyMapFragment mapFrag) {
        this.activity = activity;
        this.mapFrag = mapFrag;

        MapView map_view = (MapView)layout.findViewById(R.id.mapview);
        mapFrag.initMap(map_view);
    }

}
