/*
 * Builds and caches the panels of an order-table dialog (diners buttons, a date/time picker,
 * filter toggles, a search panel and a try-again panel) and shows them one at a time in
 * dialogContent. Each panel writes the user's choice straight into the shared viewData and then
 * notifies the OrderTableDisplay listener. The picker is seeded from viewData's date and display
 * time and is reset whenever another panel is shown. showFallback fills the try-again panel from
 * the provider's fallback in a fixed order: suggested dates, then a phone call, then opening
 * hours, and otherwise a plain retry.
 */
package ordertable.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout

import easy.co.il.easy3.R
import easy.co.il.easy3.features.ordertable.model.OrderTableData
import easy.co.il.easy3.features.ordertable.model.displayDate
import easy.co.il.easy3.features.ordertable.model.getDisplayTime
import easy.co.il.easy3.features.ordertable.model.ProviderFallback
import easy.co.il.easy3.features.ordertable.model.ProviderFallbackDate
import easy.co.il.easy3.screens.belrodor.model.BizOpenHours
import easy.co.il.easy3.views.Bubble

import app.ui.DateHelper
import app.ui.AppTools
import easy.co.il.easy3.databinding.OrderTableOpenHourBinding as OpenHoursItemBinding
import app.catalog.ui.DateTimePicker
import app.catalog.ui.SelectionListener
import app.belrodor.adapters.SubcategoryAdapter
import app.belrodor.adapters.SelectionListener as OptionCheckListener
import com.google.android.material.color.MaterialColors

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class OrderTableOptionsView(
    private val context: Context,
    val viewData: OrderTableData,
    val dialogContent: FrameLayout,
    val listener: OrderTableDisplay
) {

    // Cached views
    private val dinersView = createDinersView();
    /**
     * Property initializers run in declaration order, so viewData must already hold a valid date
     * and a colon-separated display time when this object is constructed.
     */
    private val calendarPicker = createCalendarPicker(getDisplayCalendar());
    /**
     * createFiltersView calls listener.onViewDataChanged during construction, so the listener must
     * be able to handle calls before this constructor returns.
     */
    private val filtersView = createFiltersView();
    private val searchView = LayoutInflater.from(context).inflate(R.layout.view_order_search_options, dialogContent, false)
    private val tryAgainView = LayoutInflater.from(context).inflate(R.layout.view_order_table_try_again, dialogContent, false);


    /**
     * Clears and rebuilds the container on every call, adding one row per day. Closed days are
     * shown in red; other days use the theme's colorPrimary, or magenta if that attribute cannot
     * be resolved.
     */
    private fun renderOpenHours(openHoursContainer: LinearLayout, hours: BizOpenHours) {
         openHoursContainer.removeAllViews();
        openHoursContainer.visibility = View.VISIBLE;

        for (dayHours in hours.openHoursDetails) {
            val template = OpenHoursItemBinding.bind(View.inflate(context, R.layout.order_table_open_hour, null));
            template.openHourDay.text = dayHours.day;

            // Each hour is followed by six spaces, so ["09:00-13:00", "16:00-20:00"] becomes
            // "09:00-13:00      16:00-20:00      ", trailing spaces included.
            var currentDayHoursText = "";
            for (hour in dayHours.hours) {
                currentDayHoursText += "$hour      ";
            }

            template.openHours.text = currentDayHoursText;
            if (dayHours.isClosed) {
                template.openHours.setTextColor(ContextCompat.getColor(context, android.R.color.holo_red_dark));
            } else {
                val primaryColor = MaterialColors.getColor(context, R.attr.colorPrimary, Color.MAGENTA);
                template.openHours.setTextColor(primaryColor);
            }

            openHoursContainer.addView(template.root);
        }
    }

    /**
     * Moving the picker only updates viewData.time and refreshes the date text. Checking an item
     * stores the date and passes the whole viewData with the isTime flag.
     */
    private fun createCalendarPicker(calendar: Calendar): DateTimePicker {
        return DateTimePicker(
            context, calendar, dialogContent,
            object : SelectionListener {
                override fun onItemMoved(hours: Int, minutes: Int) {
                    viewData.time = DateHelper.formatTime(hours, minutes);
                    listener.showDateText(viewData);
                }

                override fun onItemChecked(date: String, isTime: Boolean) {
                    viewData.date = date;
                    listener.setViewData(viewData, isTime);
                }
            },
        );
    }

    /**
     * Old chips are removed first, so repeated showFallback calls replace the chips rather than
     * adding to them. Each chip's click goes through onDateChipClicked with its own date.
     */
    private fun addDateChips(datesView: FlexboxLayout, dates: List<ProviderFallbackDate>): FlexboxLayout {
        datesView.removeAllViews();
        datesView.visibility = View.VISIBLE;

        for(currentDate in dates){
            val template = LayoutInflater.from(context).inflate(R.layout.base_chip_item, datesView, false);
            val textView = template?.findViewById<TextView>(R.id.itemTitleView);

            textView?.text = currentDate.displayDate(context);
            textView?.setOnClickListener {
                onDateChipClicked(this, currentDate, it)
            };

            datesView.addView(template);

        }
        datesView.invalidate();
        return datesView;
    }

    /**
     * Parses the date as year-month-day in the default time zone, giving midnight of that day; any
     * other format throws ParseException. The picker is moved to that day so the DATETIME panel
     * matches the chosen chip.
     */
    private fun onDateChipClicked(optionsView: OrderTableOptionsView, fallbackDate: ProviderFallbackDate, view: View) {
        optionsView.viewData.date = fallbackDate.date;
        val currentDate = SimpleDateFormat("yyyy-MM-dd").parse(fallbackDate.date)
        val calendar = Calendar.getInstance()
        calendar.time = currentDate;
        optionsView.calendarPicker.setDateTime(calendar)
        optionsView.listener.onDateSelected(optionsView.viewData);
    }

    /**
     * Each label in diners_options becomes a button whose position sets the count, so the first
     * label means 1 diner and the array must be ordered by count.
     */
    private fun createDinersView(): View {
        val root = LayoutInflater.from(context).inflate(R.layout.view_order_table_diners, dialogContent, false) as FlexboxLayout;
        val options = context.resources.getStringArray(R.array.diners_options);
        for ((index, text) in options.withIndex()) {
            val template = LayoutInflater.from(context).inflate(R.layout.base_button_item, dialogContent, false);
            val textView = template?.findViewById<TextView>(R.id.button);
            textView?.text = text;
            textView?.setOnClickListener {
                onDinersClicked(this, index, text, it);
            };
            root.addView(template);
        }
        return root;
    }

    private fun onDinersClicked(optionsView: OrderTableOptionsView, index: Int, text: String, view: View) {
        // Index 2 (the third label) sets dinersCount to 3; the label text is passed along for
        // display.
        optionsView.viewData.dinersCount = index + 1;
        optionsView.listener.onDinersSelected(optionsView.viewData, text);
    }

    /**
     * Position 0 of order_filters is the phone-call filter and every other position sets standby.
     * The array needs at least two entries, because values[1] is written unconditionally.
     */
    private fun createFiltersView(): View {
        val root = LayoutInflater.from(context).inflate(R.layout.view_order_table_filters, dialogContent, false);
        val recyclerView = root.findViewById<RecyclerView>(R.id.itemsView);
        val options = context.resources.getStringArray(R.array.order_filters);
        val values = BooleanArray(options.size);
        values[0] = viewData.filters.isPhoneCall;
        values[1] = viewData.filters.isStandby;

        val subcategoryAdapter = SubcategoryAdapter(
            options,
            values,
            object: OptionCheckListener {

                override fun onItemChecked(isChecked: Boolean, position: Int) {
                    if(position == 0){
                        viewData.filters.isPhoneCall = isChecked;
                    }else{
                        viewData.filters.isStandby = isChecked;
                    }
                    listener.onViewDataChanged(viewData);
                }
            });

        // Pushes the initial filter state to the listener once, before any toggle is touched.
        listener.onViewDataChanged(viewData);
        recyclerView.layoutManager = LinearLayoutManager(context);
        recyclerView.adapter = subcategoryAdapter;
        return root;
    }

    /**
     * Splits the display time on ":", so "19:30" passes 30 and then 19 (time[1] before time[0]) to
     * DateHelper.toCalendar. A time without a colon throws IndexOutOfBoundsException.
     */
    private fun getDisplayCalendar(): Calendar {
        val displayTime = viewData.getDisplayTime();
        val time = ":".toRegex().split(displayTime);
        return DateHelper.toCalendar(viewData.date, time[1].toInt(), time[0].toInt());
    }

    /**
     * Only one panel is attached at a time. Cached views are reused, so their inner state carries
     * over between visits. Every branch except DATETIME resets the picker first, and the else
     * branch falls back to the diners panel.
     */
    fun showOption(whichOption: OrderTableDialog.DialogSection) {
        dialogContent.removeAllViews();
        var view =
            when (whichOption) {
                OrderTableDialog.DialogSection.DINERS -> {
                    calendarPicker.reset();
                    dinersView;
                }
                OrderTableDialog.DialogSection.DATETIME -> {
                    calendarPicker.getRootView();
                }
                OrderTableDialog.DialogSection.SEARCH -> {
                    calendarPicker.reset();
                    searchView;
                }
                OrderTableDialog.DialogSection.FILTERS -> {
                    calendarPicker.reset();
                    filtersView;
                }
                OrderTableDialog.DialogSection.TRY_AGAIN -> {
                    calendarPicker.reset();
                    tryAgainView;
                }
                else -> dinersView;
            }

        dialogContent.addView(view);
        // The view is attached hidden, and AppTools.fadeIn is left to make it visible.
        view.visibility = View.GONE
        AppTools.fadeIn(view, context);
    }

    /**
     * Every optional part is hidden first, so nothing from an earlier call stays visible. Sunday
     * returns early with only the calendar button. The when checks its lambdas in order and stops
     * at the first true one, so later checks run only if earlier ones fail.
     */
    fun showFallback(isTodaySunday: Boolean, fallback: ProviderFallback?, openHours: BizOpenHours?) {
        val bubbleView = tryAgainView.findViewById<Bubble>(R.id.bubbleView)
        val openHoursContainer = tryAgainView.findViewById<LinearLayout>(R.id.openHoursSection)
        val datesSection = tryAgainView.findViewById<FlexboxLayout>(R.id.calendarChipsSection)
        val errorMessageText = tryAgainView.findViewById<TextView>(R.id.errorMessageText)
        val calendarButtonView = tryAgainView.findViewById<View>(R.id.calendarButtonView)
        val phoneIconView = tryAgainView.findViewById<ImageView>(R.id.phoneIconView)

        datesSection.visibility = View.GONE;
        errorMessageText.visibility = View.GONE;
        openHoursContainer.visibility = View.GONE;
        calendarButtonView.visibility = View.GONE;
        phoneIconView.visibility = View.GONE;

        if (isTodaySunday) {
            bubbleView.setText(R.string.bubble_sunday);
            calendarButtonView.visibility = View.VISIBLE;
            return;
        }

        // Calling this has a side effect: it fills the chips. A non-null but empty dates list
        // still returns true, which shows an empty chip section.
        val hasDates = {
            if (fallback == null || fallback.dates == null) {
                false;
            } else {
                addDateChips(datesSection, fallback.dates);
                true;
            }
        };

        val hasPhoneCall = {fallback?.phonecall == true};
        // True only when isopennow is explicitly false; a null fallback or a null isopennow falls
        // through to the retry branch.
        val hasOpenHours = {fallback?.isopennow?.not() == true};

        when {
            hasDates() -> {
                errorMessageText.visibility = View.VISIBLE;
                errorMessageText.setText(context.getString(R.string.bubble_online_ordering_not_accepting_date));
                bubbleView.setText(R.string.calendar_paragraph);
            }
            hasPhoneCall() -> {
                errorMessageText.text = context.getString(R.string.bubble_online_ordering_not_accepting_phonecall);
                errorMessageText.visibility = View.VISIBLE;
                bubbleView.setText(R.string.calendar_paragraph_phone);
                phoneIconView.visibility = View.VISIBLE;
            }
            hasOpenHours() -> {
                bubbleView.setText(R.string.bubble_store_closed);
                errorMessageText.setText(context.getString(R.string.bubble_online_ordering_dates_not_found));
                // If open hours are given, the hours list and the error text are shown; if not,
                // only the calendar button is offered.
                if(openHours != null){
                    renderOpenHours(openHoursContainer, openHours)
                    openHoursContainer.isSelected = true;
                    errorMessageText.visibility = View.VISIBLE;
                }else {
                    calendarButtonView.visibility = View.VISIBLE;
                }
            }
            else-> {
                bubbleView.setText(R.string.bubble_try_again);
                calendarButtonView.visibility = View.VISIBLE;
            }
        }
    }

    /**
     * Re-seeds the picker from the current viewData date and display time, for example after the
     * listener has changed them.
     */
    fun refreshCalendar() {
        calendarPicker.toggleView(getDisplayCalendar());
    }
}
