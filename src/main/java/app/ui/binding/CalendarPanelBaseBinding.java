package app.ui.binding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import easy.co.il.easy3.views.TimePickerView;

/**
 * Holds the calendar panel's views as final references set once at construction. Parameter order
 * is fixed here, so a subclass passing slots in another order must cast each slot to the type of
 * the parameter it fills.
 */
public abstract class CalendarPanelBaseBinding extends ViewDataBinding {
    public final CalendarView calendarView;
    public final LinearLayout headerLayout;
    public final ViewPager2 datePager;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView startText;
    public final TextView endText;
    public final TimePickerView timePicker;
    public final LinearLayout footerLayout;
    protected CalendarPanelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalendarView calendarView, LinearLayout headerLayout, ViewPager2 datePager,
        TextView titleText, TextView subtitleText, TextView startText, TextView endText,
        TimePickerView timePicker, LinearLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.headerLayout = headerLayout;
        this.datePager = datePager;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.startText = startText;
        this.endText = endText;
        this.timePicker = timePicker;
        this.footerLayout = footerLayout;
    }
}
