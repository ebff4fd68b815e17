/*
 * Wraps a focusable popup that asks whether to set a new map location, and sends the chosen answer
 * to a MyMapFragment. The constructor inflates the layout once and sizes the popup in dp; show
 * places it and wires both buttons.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

public class MapPopupChangeLocation {
    public ImageView mapMarkerImageView;
    private MyMapFragment mapFrag;
    private PopupWindow pop;
    /**
     * Popup size in dp; the constructor converts it to pixels for the current screen density.
     */
    private static final int POPUP_WIDTH = 280;
    private static final int POPUP_HEIGHT = 100;
    Activity act;

    public MapPopupChangeLocation(Activity activity, MyMapFragment f) {
        mapFrag = f;
        act = activity;
        LayoutInflater inflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout viewGroup = (LinearLayout) inflater.inflate(R.layout.map_set_new_location, null, false);

        Resources r = act.getResources();
        int pwidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_WIDTH, r.getDisplayMetrics());
        int pheight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_HEIGHT, r.getDisplayMetrics());

        // The last argument makes the popup focusable, so it takes input and is dismissed by the
        // back key.
        pop = new PopupWindow(viewGroup, pwidth, pheight, true);

    }

    public void show(View masterView) {
        // Without a fragment the buttons would have no target, so the popup is not shown at all.
        if (mapFrag == null) {
            return;
        }
        // Placed at the bottom of the window holding masterView, raised by 20 pixels.
        pop.showAtLocation(masterView, Gravity.BOTTOM, 0, 20);

        // Listeners are attached again on each show; the button with the cancel id resets the home
        // marker to its default.
        Button okBtn = (Button) pop.getContentView().findViewById(R.id.button_cancel_new_location);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapFrag.setHomeMarkerDefault(act);
                pop.dismiss();
            }
        });
        Button noBtn = (Button) pop.getContentView().findViewById(R.id.button_set_new_location);
        noBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                mapFrag.setStaticLocationFromHomeMarker(act);
            }
        });
    }

}
