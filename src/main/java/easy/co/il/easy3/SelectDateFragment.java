/*
 * Lets the user pick a date range in two dialogs. The first instance, DATE_RANGE_START, opens on
 * today. Its submit dismisses it and shows a second instance, DATE_RANGE_END, which carries the
 * chosen start date as dateStart and the same arguments and cannot go below that date. The second
 * submit reloads BizList_Activity with the url argument plus a daterange parameter holding the
 * start and end dates, both as yyyy-MM-dd.
 */
package easy.co.il.easy3;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SelectDateFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener{

    final String LOG_TAG = SelectDateFragment.class.getSimpleName();
    static final int DATE_RANGE_START = 0;
    static final int DATE_RANGE_END = 1;
    String url;
    String dateStr;
    String dateStart;  // start date of the range (yyyy-MM-dd), empty when picking the start
    /**
     * mm is zero-based like Calendar.MONTH; yy, mm and dd come from dateStart or are set in
     * onCreateView.
     */
    int dd;
    int mm;
    int yy;
    BizList_Activity activity;
    private int datePostion;

    public SelectDateFragment(BizList_Activity act, int datePos, String dateStart){
        this.activity = act;

        this.datePostion = datePos;
        this.dateStart = dateStart;

        // For the end dialog, dateStart is split on dashes, so yyyy-03-07 gives mm 2 and dd 7.
        // dateStr starts equal to it, so submitting without a change sends an end date equal to
        // the start date.
        if(!this.dateStart.equalsIgnoreCase("")){
            String[] startEnds = this.dateStart.split("-");
            yy = Integer.valueOf(startEnds[0]);
            mm = Integer.valueOf(startEnds[1]) - 1;
            dd = Integer.valueOf(startEnds[2]);

            dateStr = this.dateStart;
        }
    }

    /**
     * The framework re-creates a shown dialog with this after a rotation or a restore. That copy
     * has no activity to reload, so onCreate closes it.
     */
    public SelectDateFragment(){
        this(null, DATE_RANGE_START, "");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) dismissAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.date_picker,container,false);

        TextView title_txt = (TextView) view.findViewById(R.id.title);

        // The url argument comes from the caller and is copied onto the end dialog on submit, so
        // both steps see it.
        Bundle b = getArguments();
        if(b != null){
            url = getArguments().getString("url");
        }

        final DatePicker picker = (DatePicker)view.findViewById(R.id.date_picker);

        final Calendar cal = Calendar.getInstance();

        if(datePostion == DATE_RANGE_START) {

            title_txt.setText("תאריך התחלה");

            yy = cal.get(Calendar.YEAR);
            mm = cal.get(Calendar.MONTH);
            dd = cal.get(Calendar.DAY_OF_MONTH);

            // Subtracting 100 ms keeps today selectable while blocking earlier days.
            picker.setMinDate(cal.getTimeInMillis() - 100);

            // Month and day are zero-padded: zero-based month 2 becomes "03" and day 7 becomes
            // "07".
            String monthStr = String.valueOf(mm+1);
            if(mm + 1 <= 9)
                monthStr = "0" + monthStr;

            String dateStrStr = String.valueOf(dd);
            if(dd <= 9)
                dateStrStr = "0" + dateStrStr;

            dateStr = yy + "-" + monthStr + "-"	+ dateStrStr;
        } else{

            title_txt.setText("תאריך סיום");

            // the end date can't be before the chosen start date
            int diffYears = yy - cal.get(Calendar.YEAR);
            // Today's calendar is moved to the start date by adding the year, month and day
            // differences; a negative year difference is not added. For example, with today at
            // month index 2 and the start at month index 4, two months are added.
            if(diffYears >= 0)
                cal.add(Calendar.YEAR, diffYears);
            cal.add(Calendar.MONTH, mm - cal.get(Calendar.MONTH));
            cal.add(Calendar.DAY_OF_MONTH, dd - cal.get(Calendar.DAY_OF_MONTH));

            picker.setMinDate(cal.getTimeInMillis() - 100);
        }

        // Starting the picker from yy, mm and dd shows today in the start dialog and the chosen
        // start date in the end dialog.
        picker.init(yy, mm, dd,new DatePicker.OnDateChangedListener() {

            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

                // Each change refreshes yy, mm, dd and the padded dateStr, so submit sends the
                // date last shown.
                yy = year;
                mm = monthOfYear;
                dd = dayOfMonth;

                String monthStr = String.valueOf(monthOfYear+1);
                if(mm + 1 <= 9)
                    monthStr = "0" + monthStr;

                String dateStrStr = String.valueOf(dayOfMonth);
                if(dd <= 9)
                    dateStrStr = "0" + dateStrStr;

                dateStr = year + "-" + monthStr + "-"	+ dateStrStr;
            }
        });

        view.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(datePostion == DATE_RANGE_START) {
                    Trace.d(LOG_TAG, "dateStr:" + dateStr);

                    SelectDateFragment.this.dismiss();
                    DialogFragment newFragment = new SelectDateFragment(
                            activity,
                            DATE_RANGE_END,
                            dateStr);
                    newFragment.setArguments(SelectDateFragment.this.getArguments());
                    newFragment.show(getFragmentManager(), "DatePicker");
                } else{
                    // Appends, for example, &daterange=start,end, with both dates in yyyy-MM-dd
                    // form.
                    activity.reload(url + "&daterange="+dateStart + "," + dateStr);
                    SelectDateFragment.this.dismiss();
                }
            }
        });

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectDateFragment.this.dismiss();
            }
        });

        return view;
    }

    long getDateMilliseconds(String str) {
        // Starts from the current time, so an unparsable string returns now instead of failing.
        long millisRes = Calendar.getInstance().getTimeInMillis();
        SimpleDateFormat sdf;
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date temp = sdf.parse(str);
            millisRes = temp.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Trace.d(LOG_TAG, "getDateMilliseconds:" + millisRes);

        return millisRes;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        Trace.d(LOG_TAG, "onDateSet");
        // DatePickerDialog months are zero-based, so one is added before the string is built.
        populateSetDate(year, month + 1, day);
    }

    public void populateSetDate(int year, int month, int day) {
        // Unlike in onCreateView, month and day are not zero-padded here, and a START: or END:
        // prefix is added before the toast shows the result.
        dateStr = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);

        if(datePostion == DATE_RANGE_START) {
            dateStr = "START: " + dateStr;
            new SelectDateFragment(
                    activity,
                    DATE_RANGE_END,
                    dateStr).show(getFragmentManager(), "DatePicker");
        }else{
            dateStr = "END: " + dateStr;
        }

        Toast.makeText(activity.getApplicationContext(), dateStr, Toast.LENGTH_SHORT).show();
    }
}
