/*
 * Shows a dialog for picking a weekday and a time, then reloads the hosting BizListActivity with
 * the chosen values added to a URL. onAttach keeps the activity and onCreate reads the "url"
 * argument; onCreateView then builds the views. Tapping the time text opens a TimePickerDialog
 * whose callback, onTimeSet, updates the stored hour and minute. Submit reads the three selected
 * fields, calls reload and dismisses.
 */
package easy.co.il.easy3.fragments;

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

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import easy.co.il.easy3.R;
import easy.co.il.easy3.screens.bizlist.ui.BizListActivity;

import java.text.DecimalFormat;
import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {
    public BizListActivity activity;
    public Spinner weekDaySpinner;
    public TextView timeText;
    public View view;
    public String submitUrl;

    /**
     * Defaults are the current day and time; DAY_OF_WEEK runs 1 to 7, Sunday being 1.
     */
    int daySelected = Calendar.getInstance(). get(Calendar.DAY_OF_WEEK);
    int hourSelected = Calendar.getInstance(). get(Calendar.HOUR_OF_DAY);
    int minuteSelected = Calendar.getInstance(). get(Calendar.MINUTE);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException unless the host is a BizListActivity.
        activity = (BizListActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments must be set with a "url" entry before the dialog is shown, or getString runs
        // on null.
        Bundle bundle = getArguments();
        submitUrl = bundle.getString ("url");
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.openhours_picker, container);

        // getDialog() is null when the fragment is shown embedded rather than as a dialog, so
        // window styling is skipped then.
        if(getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        weekDaySpinner = (Spinner) view.findViewById(R.id.weekday_picker);
        timeText = (TextView) view.findViewById(R.id.time_text);

        DecimalFormat df = new DecimalFormat("00");
        // Only the minute is zero-padded, so 9 hours 5 minutes shows as "9:05".
        timeText.setText(hourSelected + ":" + df.format(minuteSelected));

        timeText.setOnClickListener(v -> {
            // Passing true gives 24-hour mode; the picker opens on the current selection and
            // reports back to onTimeSet.
            TimePickerDialog mTimePicker = new TimePickerDialog(activity, this, hourSelected, minuteSelected, true);
            mTimePicker.show();
        });

        ArrayAdapter<CharSequence> weekdaysAdapter = ArrayAdapter.createFromResource(activity, R.array.weekdays, R.layout.weekdays_spinner_row);
        weekdaysAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weekDaySpinner.setAdapter(weekdaysAdapter);

        // Spinner positions start at 0 while DAY_OF_WEEK starts at 1, so day 3 selects position 2.
        weekDaySpinner.setSelection(daySelected - 1);

        weekDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Undoes the offset above: position 2 is stored as day 3.
                daySelected = position + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        TextView submitTv = view.findViewById(R.id.submit);

        submitTv.setOnClickListener(v -> {
            DecimalFormat df1 = new DecimalFormat("00");
            // With url "x?a=1", 9:05 and day 3, this reloads "x?a=1&mydate=9:05,3"; the '&'
            // assumes the url already has a query part.
            activity.reload(submitUrl + "&mydate=" + hourSelected + ":" + df1.format(minuteSelected) + "," + daySelected);
            dismiss();
        });

        return view;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Keeps the values so a later tap reopens the picker on them and submit sends them.
        hourSelected = hourOfDay;
        minuteSelected = minute;
        DecimalFormat df = new DecimalFormat("00");
        timeText.setText(hourSelected + ":" + df.format(minuteSelected));
    }
}
