/*
 * A checkbox row for reporting that a business is permanently closed. The checked state lives in
 * the prop map under "ischecked" as a string such as "true" or "false". The view is rebuilt from
 * that string on each getView. A click flips the stored string and passes the new state to the
 * owning fragment. The fragment must be a BizEdit_List_Fragment, or onClick fails with a
 * ClassCastException.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.HashMap;

public class ListView_Row_Biz_Edit_Prop_IsExists extends BizListRow implements View.OnClickListener {

	private HashMap<String, String> prop;
	public static final String HASH_KEY_IS_CHECKED = "ischecked";
	public static final String TITLE_BIZ_NOT_EXISTS = "האם העסק סגור לצמיתות?";
	public static final String SUB_TITLE_BIZ_NOT_EXISTS = "שלח לאיזי דיווח על עסק לא קיים.";
	private Fragment frg;
	/**
	 * Stored and returned unchanged by getFragmentId.
	 */
	private int fragmentId;

	public ListView_Row_Biz_Edit_Prop_IsExists(int fragmentId, HashMap<String, String> prop, Fragment frg) {
		super("");
		this.prop = prop;
		this.fragmentId = fragmentId;
		this.frg = frg;
	}
	
	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {
		InitView(inflater, parent, activity, position);
		return InitView(inflater, parent, activity, position);
	}

	private View InitView(LayoutInflater inflater, ViewGroup parent, Activity activity, int position) {

		View SimplefiedView = (View) inflater.inflate(R.layout.biz_row_pref_isexists, null, true);

		String title = TITLE_BIZ_NOT_EXISTS;
		String sub_title = SUB_TITLE_BIZ_NOT_EXISTS;

		TextView v = (TextView) SimplefiedView.findViewById(R.id.main_title);
		v.setText(title);

		v = (TextView) SimplefiedView.findViewById(R.id.sub_title);
		v.setText(sub_title);

		HashMap<String,String> item = getProp();
		
		final CheckBox checkbox = (CheckBox)SimplefiedView.findViewById(R.id.check_is_closed);
		// Boolean.valueOf gives true only for "true" in any case; a missing key (null) or any
		// other text reads as unchecked.
		Boolean isChecked = Boolean.valueOf(item.get(HASH_KEY_IS_CHECKED));
		checkbox.setChecked(isChecked);
		checkbox.setOnClickListener(this);

		return SimplefiedView;

	}

	public int getFragmentId() {
		return fragmentId ;
	}

	public HashMap<String, String> getProp() {
		return prop;
	}

	@Override
	public void onClick(View v) {
		BizEdit_List_Fragment listFrg = (BizEdit_List_Fragment) frg;
		// The new state is flipped from the map, not read from the checkbox: stored "false" or
		// absent becomes true and is saved as "true".
		Boolean isChecked = !Boolean.valueOf(prop.get(HASH_KEY_IS_CHECKED));
		prop.remove(HASH_KEY_IS_CHECKED);
		prop.put(HASH_KEY_IS_CHECKED, isChecked.toString());
		// Passes the new value, so the fragment learns the state after the toggle.
		listFrg.isNotExists(isChecked);
	}
	
}
