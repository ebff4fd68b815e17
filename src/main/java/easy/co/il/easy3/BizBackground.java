/*
 * Layers a bitmap under a fixed drawable resource and sets the pair as a view's background. The
 * resource id and target view are fixed at construction, and a null bitmap leaves the background
 * unchanged.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public class BizBackground {

    int         backImageId;
    View        backgroundView;

    public BizBackground(int back, View v) {
        backImageId = back;
        backgroundView = v;
    }

    public void setImage(Bitmap bitmap, Activity act) {
        if (bitmap!=null) {
            Resources resources = act.getResources();
            Drawable[] layers = new Drawable[2];
            layers[0] = new BitmapDrawable(act.getResources(), bitmap);
            // Index 1 is drawn last, so the resource is painted over the bitmap.
            layers[1] = resources.getDrawable(backImageId);

            LayerDrawable layerDrawable = new LayerDrawable(layers);
            backgroundView.setBackgroundDrawable(layerDrawable);
        }
    }
}
