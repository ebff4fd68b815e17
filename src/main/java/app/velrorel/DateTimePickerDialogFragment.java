/*
 * A dialog that lets the user pick a weekday and a time, starting from the current ones. On
 * confirm it appends them to the url argument and passes the result as a search query to the host
 * BizListActivity. The time label opens a 24-hour TimePickerDialog whose result comes back through
 * onTimeSet, and the spinner keeps dayOfWeek in step, so onConfirmClicked only reads the three
 * fields.
 */
package app.velrorel;

import android.app.TimePickerDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;

public class DateTimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public View rootView;
    public BizListActivity bizListActivity;
    public TextView timeView;
    public Spinner daySpinner;
    public String url;
    /**
     * Calendar numbering, 1 for Sunday to 7 for Saturday; the spinner shows it at index dayOfWeek
     * - 1.
     */
    int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    int minute = Calendar.getInstance().get(Calendar.MINUTE);

    private void onTimeViewClicked(View v) {
        TimePickerDialog tpd = new TimePickerDialog(bizListActivity, this, hour, minute, true);
        tpd.show();
    }

    private void onConfirmClicked(View v) {
        NumberFormat format = new DecimalFormat("00");
        // Minutes are padded to two digits but hours are not: hour 9, minute 5 on a Tuesday gives
        // "&mydate=9:05,3".
        bizListActivity.setSearchQuery(url + "&mydate=" + hour + ":" + format.format(minute) + "," + dayOfWeek );
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BizListActivity; any other context fails this cast.
        bizListActivity = (BizListActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The caller must supply a "url" argument; it becomes the prefix of the query built on
        // confirm.
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.e_time_picker, container);

        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The title bar is removed and the window made transparent so only the custom layout
            // shows.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        daySpinner = rootView.findViewById(R.id.spinner);
        timeView = rootView.findViewById(R.id.reset);

        NumberFormat format = new DecimalFormat("00");
        timeView.setText(hour + ":" + format.format(minute));
        timeView.setOnClickListener(v -> onTimeViewClicked(v));

        ArrayAdapter<CharSequence> arr_adapter = ArrayAdapter.createFromResource(bizListActivity, R.array.weekdays_array, R.layout.e_spinner_item
        );
        arr_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        daySpinner.setAdapter(arr_adapter);
        // Converts the Calendar day to a zero-based spinner index, which requires weekdays_array
        // to list the days in Calendar order starting with Sunday.
        daySpinner.setSelection(dayOfWeek-1);
        daySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(
                    AdapterView<?> parent, View view, int pos, long id) {
                // Maps the spinner index back to Calendar numbering, so index 0 becomes 1.
                dayOfWeek = pos+1;
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        TextView tvConfirm = rootView.findViewById(R.id.popup_submit);
        tvConfirm.setOnClickListener(v -> onConfirmClicked(v));

        return rootView;
    }

    /**
     * Called by the TimePickerDialog opened from the time label; the chosen values replace the
     * defaults used on confirm.
     */
    public void onTimeSet(TimePicker timePicker, int h, int m) {
        hour = h;
        minute = m;
        NumberFormat format = new DecimalFormat("00");
        timeView.setText(hour + ":" + format.format(minute));

    }
}
