/*
 * A list row that shows a category map's title in the label of the biz_row_link layout, inflated
 * anew on each getView; getProp returns the map it was built with.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class ListView_Row_Biz_Edit_Prop_Value_Cat_Row extends BizListRow {

	private HashMap<String, String> prop;

	public ListView_Row_Biz_Edit_Prop_Value_Cat_Row(HashMap<String, String> h) {
		super("");
		this.prop = h;
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent,	Activity activity, int position) {
		return InitView(inflater, parent, activity, position);
	}

	public static final String HASH_KEY_TITLE = "title";

	private View InitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {

		View SimplefiedView = (View) inflater.inflate(R.layout.biz_row_link, null, true);
	
		// A missing title key yields null, which shows an empty label.
		String title = (String) prop.get(HASH_KEY_TITLE);
		TextView v = (TextView)SimplefiedView.findViewById(R.id.label);
		v.setText(title);

		
		return SimplefiedView;

	}

	public HashMap<String, String> getProp() {
		return prop;
	}
}
