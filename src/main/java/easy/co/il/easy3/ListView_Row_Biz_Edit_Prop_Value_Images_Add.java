/*
 * A row with two buttons, labeled gallery and camera, for adding business images. Clicking a
 * button calls UploadImage on the BizEdit_Value_Fragment with a source code chosen by the button
 * id. A helper asks the package manager whether the device has a camera.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class ListView_Row_Biz_Edit_Prop_Value_Images_Add extends BizListRow implements View.OnClickListener {

	private Fragment frg;

	public ListView_Row_Biz_Edit_Prop_Value_Images_Add(Fragment frg) {
		super("");
		this.frg = frg;
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent,	Activity activity, int position) {
		return InitView(inflater, parent, activity, position);
	}

	private View InitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {

		View SimplefiedView = (View) inflater.inflate(R.layout.biz_row_edit_add_images, null, true);
	
		

		Button add1 = (Button)SimplefiedView.findViewById(R.id.add1);
		add1.setText("גלריה");
		add1.setOnClickListener(this);
		
		Button add2 = (Button)SimplefiedView.findViewById(R.id.add2);
		add2.setText("מצלמה");
		add2.setOnClickListener(this);
				
		return SimplefiedView;

	}


	@Override
	public void onClick(View v) {
		BizEdit_Value_Fragment frgm = (BizEdit_Value_Fragment) frg;
		int button = v.getId();
		// add1 is the gallery button, add2 the camera button
		if (button == R.id.add1)
		{
			// add1 passes 4; any other clicked id, that is add2, passes 3.
			frgm.UploadImage(4);
		} else
		{
			frgm.UploadImage(3);
		}
		
	}
	
/**
 * True only when the device reports the FEATURE_CAMERA system feature.
 */
private boolean checkCameraHardware(Context context) {
    if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
        // this device has a camera
        return true;
    } else {
        // no camera on this device
        return false;
    }
}
}
