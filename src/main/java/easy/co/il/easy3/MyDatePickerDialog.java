/*
 * A DatePickerDialog whose title stays fixed. setPermanentTitle stores a title, and onDateChanged
 * applies it again after the superclass has handled each date change.
 */
package easy.co.il.easy3;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

public class MyDatePickerDialog extends DatePickerDialog {
	
	/**
	 * Null until setPermanentTitle is called, so a date change before that sets a null title.
	 */
	private CharSequence title;

	public MyDatePickerDialog(Context context,
			OnDateSetListener callBack, int year, int monthOfYear,
			int dayOfMonth) {
		super(context, callBack, year, monthOfYear, dayOfMonth);
	}

	
	public void setPermanentTitle(CharSequence title) {
	  this.title = title;
	  setTitle(title);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
	  super.onDateChanged(view, year, month, day);
	  setTitle(title);
	}
}
