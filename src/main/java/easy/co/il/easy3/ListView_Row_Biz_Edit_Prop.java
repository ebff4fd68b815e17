/*
 * A list row that shows one editable business property from a string map. Each getView inflates a
 * new biz_row_edit_pref view, puts the map's title in main_title and puts the subtitle in
 * sub_title. A missing or empty subtitle shows the EMPTY_VALUE placeholder. getProp returns the
 * same map, so callers see any changes made to it elsewhere.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class ListView_Row_Biz_Edit_Prop extends BizListRow {

	/**
	 * Placeholder text shown in place of an absent subtitle.
	 */
	public static final String EMPTY_VALUE = "( ריק )";
	private HashMap<String, String> prop;

	public ListView_Row_Biz_Edit_Prop(HashMap<String, String> prop) {
		super("");
		this.prop = prop;
	}
	
	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
		return InitView(inflater, parent, activity, position);
	}

	/**
	 * Keys read from the prop map; only title and subTitle are read here.
	 */
	public static final String HASH_KEY_TITLE = "title";
	public static final String HASH_KEY_NAME = "name";
	public static final String HASH_KEY_VALUE = "value";
	public static final String HASH_KEY_SUB_TITLE = "subTitle";

	private View InitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {

		View SimplefiedView = (View) inflater.inflate(R.layout.biz_row_edit_pref, null, true);

		String title = prop.get(HASH_KEY_TITLE);
		String sub_title = prop.get(HASH_KEY_SUB_TITLE);

		TextView v = (TextView) SimplefiedView.findViewById(R.id.main_title);
		v.setText(title);

		v = (TextView) SimplefiedView.findViewById(R.id.sub_title);
		// For example, a map with no "subTitle" key or with "subTitle" set to "" both display
		// EMPTY_VALUE.
		if (sub_title == null || sub_title.equals(""))
			v.setText(EMPTY_VALUE);
		else
			v.setText(sub_title);

		return SimplefiedView;

	}

	public HashMap<String, String> getProp() {
		return prop;
	}
}
