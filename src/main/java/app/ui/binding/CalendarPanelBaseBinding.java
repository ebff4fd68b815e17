/*
 * Holds the views of a date and time picker panel as public final fields: a calendar view, a date
 * pager, a time picker, two LinearLayouts and four TextView controls. A subclass constructor
 * supplies every view once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import easy.co.il.easy3.views.TimePickerView;

public abstract class CalendarPanelBaseBinding extends ViewDataBinding {
    public final CalendarView calendarView;
    public final LinearLayout dateLayout;
    public final ViewPager2 datePager;
    public final TextView dateButton;
    public final TextView timeButton;
    public final TextView previousDayButton;
    public final TextView nextDayButton;
    public final TimePickerView timePicker;
    public final LinearLayout timeLayout;
    /**
     * The four TextView parameters share a type, so passing them in the wrong order still compiles
     * and runs but wires each field to the wrong view.
     */
    protected CalendarPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalendarView calendarView, LinearLayout dateLayout, ViewPager2 datePager,
        TextView dateButton, TextView timeButton, TextView previousDayButton, TextView nextDayButton,
        TimePickerView timePicker, LinearLayout timeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.dateLayout = dateLayout;
        this.datePager = datePager;
        this.dateButton = dateButton;
        this.timeButton = timeButton;
        this.previousDayButton = previousDayButton;
        this.nextDayButton = nextDayButton;
        this.timePicker = timePicker;
        this.timeLayout = timeLayout;
    }
}
