/*
 * Shows a focusable popup near the bottom of a parent view with two buttons that call back into a
 * BaseMapFragment. One button adds a default marker and the other sends the location to the app.
 * The constructor inflates the layout and sizes the window, and show() attaches the button
 * listeners each time it is called.
 */
package app.catalog.ui;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import easy.co.il.easy3.R;
import map.BaseMapFragment;

public class ActionMenuPopup {

    private final BaseMapFragment callback;
    private final PopupWindow popup;


    public ActionMenuPopup(Context context, BaseMapFragment callback) {
        this.callback = callback;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        LinearLayout content = (LinearLayout) inflater.inflate(R.layout.layout_menu, null, false);

        Resources r = context.getResources();
        // 280 by 100 dp are converted to pixels with the current display density, so the popup
        // keeps the same physical size on any screen.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, r.getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, r.getDisplayMetrics());

        popup = new PopupWindow(content, width, height, true);
    }

    private void onPositiveClick(View view) {
        callback.addDefaultMarker();
        popup.dismiss();
    }

    private void onNegativeClick(View view) {
        popup.dismiss();
        callback.sendLocationToApp();
    }

    public void show(View parent) {
        // Returning early leaves the popup hidden and its buttons without listeners.
        if(callback == null) {
            return;
        }

        popup.showAtLocation(parent, Gravity.BOTTOM, 0, 20);

        Button addMarkerButton = (Button) popup.getContentView().findViewById(R.id.b_punkt_kerala);
        addMarkerButton.setOnClickListener(v -> onPositiveClick(v));

        Button shareLocationButton = (Button) popup.getContentView().findViewById(R.id.share_button);
        shareLocationButton.setOnClickListener(v -> onNegativeClick(v));

    }


}
