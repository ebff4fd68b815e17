package easy.co.il.easy3;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

/**
 * Holds either a Uri or a Bitmap, with the other left null. The location is 0,0 until set.
 */
public class UploadImage {
    Uri uri;
    Bitmap bitmap;

    LatLng location;

    public UploadImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.location = new LatLng(0, 0);
    }

    public UploadImage(Uri uri) {
        this.uri = uri;
        this.location = new LatLng(0, 0);
    }

    double getLat(){
        return location.latitude;
    }

    double getLng(){
        return location.longitude;
    }

}
