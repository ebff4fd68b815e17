/*
 * Dialog for choosing a weekday and a time of day, which then reloads the host list with that
 * choice added to a URL. The day, hour and minute start at the current time. Tapping the time
 * label opens a 24-hour TimePickerDialog whose onTimeSet callback updates the fields and the
 * label. The spinner keeps daySelected in step. Submit builds the URL from submitUrl, passes it to
 * the host's reload, and closes the dialog. The host must be a BizList_Activity, and the arguments
 * must carry "url".
 */
package easy.co.il.easy3;

import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.text.DecimalFormat;
import java.util.Calendar;

public class TimePickerDialogFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener
{
    private final String LOG_TAG = TimePickerDialogFragment.class.getSimpleName();
    Spinner weekDaySpinner;
    TextView timeText;
    BizList_Activity activity;
    String submitUrl;
    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); the spinner uses day - 1 as its
     * position. Each of the three fields reads its own Calendar instance.
     */
    int daySelected = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    int hourSelected = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    int minuteSelected = Calendar.getInstance().get(Calendar.MINUTE);
    View view;


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        // Any other host type fails here with a ClassCastException.
        activity = (BizList_Activity)context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // submitUrl is the base that the chosen day and time are appended to on submit.
        submitUrl = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        view = inflater.inflate(R.layout.openhours_picker,container);

        weekDaySpinner = view.findViewById(R.id.weekday_picker);
        timeText = view.findViewById(R.id.time_text);

        DecimalFormat decimalFormat = new DecimalFormat("00");
        // The "00" pattern pads minutes to two digits, so 5 shows as "05". The hour is not padded,
        // giving "9:05".
        String minuteText = decimalFormat.format(Double.valueOf((double) minuteSelected));

        timeText.setText(hourSelected + ":" + minuteText);

        timeText.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The final true requests a 24-hour picker, which opens at the current selection;
                // its result comes back through onTimeSet.
                new TimePickerDialog(activity,TimePickerDialogFragment.this,hourSelected,minuteSelected,true).show();
            }
        });

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(activity,R.array.weekdays, R.layout.weekdays_spinner_row);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        weekDaySpinner.setAdapter(spinnerAdapter);
        // Maps DAY_OF_WEEK to a spinner position, so Sunday (1) selects position 0 of the weekdays
        // array.
        weekDaySpinner.setSelection(daySelected - 1);
        weekDaySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The inverse of the mapping above: position 2 gives day 3.
                daySelected = i + 1;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        TextView submit = view.findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                DecimalFormat decimalFormat = new DecimalFormat("00");
                String minuteText = decimalFormat.format(Double.valueOf((double) minuteSelected));
                // For 9:05 on day 3 this appends "&mydate=9%3A05%2C3", which is the
                // percent-encoded form of "9:05,3".
                String url = submitUrl + "&mydate=" + hourSelected+"%3A"+minuteText + "%2C" + Integer.toString(daySelected);
                activity.reload(url);
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onTimeSet(TimePicker timePicker, int i, int i1)
    {
        // The picker reports the hour as 0 to 23 and the minute as 0 to 59; the label is
        // reformatted the same way as in onCreateView.
        hourSelected = i;
        minuteSelected = i1;
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String minuteText = decimalFormat.format(Double.valueOf((double) minuteSelected));
        timeText.setText(hourSelected + ":" + minuteText);
    }
}
