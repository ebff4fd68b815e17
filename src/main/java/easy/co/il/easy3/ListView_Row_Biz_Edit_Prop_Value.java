/*
 * An editable text row for one BizEditItem, tied to a BizEdit_Value_Fragment. getView inflates
 * biz_row_edit and sets white as the background of the list's parent. It fills the EditText with
 * the item's hint, its newValue (or value if there is none) and its keyboard type. The item's type
 * picks a single-line field or a tall multi-line area. Pressing Enter or the Done action asks the
 * fragment to save the item.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.content.res.Resources;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ListView_Row_Biz_Edit_Prop_Value extends BizListRow implements
		TextView.OnEditorActionListener {

	private BizEditItem editItem;
	private Fragment frg;

	public ListView_Row_Biz_Edit_Prop_Value(BizEditItem editItem, Fragment frg) {
		super("");
		this.editItem = editItem;
		this.frg = frg;
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent,
			Activity activity, int position) {
		return InitView(inflater, parent, activity, position);
	}

	private View InitView(LayoutInflater inflater, ViewGroup parent,
			Activity activity, int position) {

		// The list's parent must be a LinearLayout, or this cast throws; its background is set to
		// white.
		LinearLayout vi = (LinearLayout) parent.getParent();

		View SimplefiedView = (View) inflater.inflate(R.layout.biz_row_edit,
				null, true);
		Resources res = vi.getResources();
		vi.setBackgroundColor(res.getColor(R.color.white));

		EditText edt = (EditText) SimplefiedView
				.findViewById(R.id.edit_biz_edit_value);
		edt.setOnEditorActionListener(this);
		
		String hint = editItem.hint;
		edt.setHint(hint);

		// A pending edit (newValue) takes priority over the stored value, so a rebuilt row keeps
		// what the user typed.
		if (editItem.newValue != null) {
			edt.setText(editItem.newValue);
		} else {
			edt.setText(editItem.value);
		}

		// Maps the item's keyboard name to an InputType value.
		int inp = BizEditItem.getKebordType(editItem.keyboard);
		edt.setInputType(inp);

		// Type is matched ignoring case; any type other than field or textarea keeps the layout's
		// default EditText settings.
		if (editItem.type.equalsIgnoreCase("field")) {
			edt.setSingleLine(true);
			edt.setGravity(Gravity.CENTER_VERTICAL);
		} else if (editItem.type.equalsIgnoreCase("textarea")) {
			edt.setSingleLine(false);
			// 300 and the margins are raw pixels, not dp.
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, 300);
			lp.setMargins(22, 15, 22, 22);
			edt.setLayoutParams(lp);
		}

		edt.requestFocus();

		return SimplefiedView;

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		BizEdit_Value_Fragment frgm = (BizEdit_Value_Fragment) frg;

		// Either an Enter key event or the IME Done action triggers the save.
		if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)	|| (actionId == EditorInfo.IME_ACTION_DONE)) {
			

			frgm.saveBizEditItem();
		}

		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}
}
