/*
 * A MapFragment subclass that adds no behaviour of its own.
 */
package easy.co.il.easy3;

import com.google.android.gms.maps.MapFragment;

public class SearchMapFragment extends MapFragment{
}
