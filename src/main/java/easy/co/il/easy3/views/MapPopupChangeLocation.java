/*
 * Shows a focusable popup, 280 by 100 dp, that lets the user confirm or cancel a new location on
 * an EasyMapFragment. The constructor inflates the map_set_new_location layout and sizes the
 * window. show places it at the bottom of the screen and wires its two buttons: cancel puts the
 * home marker back to its default, and confirm makes the home marker's position the static
 * location.
 */
package easy.co.il.easy3.views;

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
import easy.co.il.easy3.screens.map.EasyMapFragment;

public class MapPopupChangeLocation {

	private final static int	POPUP_WIDTH		= 280;
	private final static int 	POPUP_HEIGHT	= 100;

	private final EasyMapFragment mapFrag;

	private final PopupWindow pop;


	public MapPopupChangeLocation(Context ctx, EasyMapFragment frag) {

		this.mapFrag = frag;


		LayoutInflater inflater =
				(LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout menuView =
				(LinearLayout) inflater.inflate(R.layout.map_set_new_location, null,false);

		Resources res = ctx.getResources();
		// The dp sizes are converted to pixels for the current screen density; at a density of 2
		// the window is 560 by 200 px.
		int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_WIDTH, res.getDisplayMetrics());
		int pixels2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, POPUP_HEIGHT, res.getDisplayMetrics());

		// The final true makes the window focusable, so it takes input while it is open.
		pop = new PopupWindow(menuView, pixels, pixels2, true);


	}

	/**
	 * Shows the popup at the bottom of the given view's window and wires its buttons.
	 */
	public void show(View view) {
		// Without a fragment the buttons would have nothing to act on, so the popup is not shown.
		if (this.mapFrag == null) {
			return;
		}
		// With BOTTOM gravity the y offset lifts the popup 20 px above the bottom edge.
		pop.showAtLocation( view , Gravity.BOTTOM, 0, 20);


		Button btnCancel =
				(Button)pop.getContentView().findViewById(R.id.button_cancel_new_location);

		Button btnSetNew =
				(Button)pop.getContentView().findViewById(R.id.button_set_new_location);



		// Each call to show sets the listeners again, replacing the ones from any earlier call.
		btnCancel.setOnClickListener(v -> {
			mapFrag.setHomeMarkerDefault();
			pop.dismiss();
		});

		// The popup is closed before the fragment applies the new location.
		btnSetNew.setOnClickListener(v -> {
			pop.dismiss();
			mapFrag.setStaticLocationFromHomeMarker();
		});

		
	}


}
