/*
 * A row with a text field and an add button for entering a new category. Each getView inflates a
 * fresh biz_row_edit_cat view into rowView. The key handler and the click handler both read the
 * field from that latest rowView and pass its text to BizEdit_Value_Fragment.addCat, so frg must
 * be that fragment type.
 */
package easy.co.il.easy3;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ListView_Row_Biz_Edit_Prop_Value_Cat_Add extends BizListRow implements View.OnClickListener, TextView.OnEditorActionListener {

	private Fragment frg;
	/**
	 * Replaced on each getView; the handlers read the category text from whichever view was built
	 * last.
	 */
	View rowView;
	
	public ListView_Row_Biz_Edit_Prop_Value_Cat_Add(Fragment frg) {
		super("");
		this.frg = frg;
	}

	@Override
	public synchronized View getView(LayoutInflater inflater, ViewGroup parent,	Activity activity, int position) {

		InitView(inflater, parent, activity, position);
		return rowView;
	}

	private void InitView(LayoutInflater inflater, ViewGroup parent,
			Activity activity, int position) {

		rowView = (View) inflater.inflate(R.layout.biz_row_edit_cat,
				null, true);

		EditText edtCat = (EditText) rowView.findViewById(R.id.edit_biz_edit_value_cat);
		edtCat.setOnEditorActionListener(this);
		edtCat.setHint("");
		
		Button button = (Button)rowView.findViewById(R.id.imgbtn_biz_edit_add_cat);
		button.setOnClickListener(this);

	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

		BizEdit_Value_Fragment biz = (BizEdit_Value_Fragment)frg;
		// Only the key-down half of Enter counts, so one press adds once; the IME Done action also
		// adds.
		if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
				|| (actionId == EditorInfo.IME_ACTION_DONE)) 
						{
			EditText editCat = (EditText)rowView.findViewById(R.id.edit_biz_edit_value_cat);
			String cat = editCat.getText().toString();
			// The text is passed as typed, including an empty string.
			biz.addCat(cat );
		}
		return false;

	}


	@Override
	public void onClick(View v) {
		
		BizEdit_Value_Fragment biz = (BizEdit_Value_Fragment)frg;
		EditText editCat = (EditText)rowView.findViewById(R.id.edit_biz_edit_value_cat);
		String cat = editCat.getText().toString();
		// Same path as the Enter key: the current field text goes to addCat.
		biz.addCat(cat );
		
	}
}
