/*
 * Decodes a string in Google's encoded polyline format into LatLng points, reading one latitude
 * delta and one longitude delta per point.
 */
package app.maps;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public abstract class PolylineDecoder {

    public static List decodePolyline(String encoded) {

        List poly = new ArrayList();
        int index = 0, len = encoded.length();
        int lat = 0, lng = 0;

        while (index < len) {

            int b, shift = 0, result = 0;

            do {
                // Each character minus 63 yields six bits. The low five bits are data, added at
                // increasing shifts, and 0x20 marks that another chunk follows.
                b = encoded.charAt(index++) - 63;
                result +=  (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            // The low bit carries the sign; for example, a result of 3 becomes ~1, which is -2.
            // Each value is a delta added to the running total.
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            shift = 0;
            result = 0;

            do {
                b = encoded.charAt(index++) - 63;
                result += (b & 0x1f) << shift;
                shift += 5;
            } while (b >= 0x20);

            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);
            // Totals are in units of 1e-5 degrees; for example, 3850000 becomes 38.5.
            poly.add(new LatLng(lat * 1e-05, lng * 1e-05));
        }
        return poly;
    }
}
