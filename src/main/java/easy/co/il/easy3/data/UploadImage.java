package easy.co.il.easy3.data;

import android.graphics.Bitmap;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;

/**
 * Holds either a Uri or a Bitmap, with the other left null. The location is 0,0 until set.
 */
public class UploadImage {
    public Uri uri;
    public Bitmap bitmap;

    public LatLng location;

    public String description;

    // Degrees the picture is shown turned by, and whether it is the one picked in the upload list
    public float rotation;

    public boolean isSelected;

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
