/*
 * Limits the minute spinner to four entries labelled 00, 15, 30 and 45, and turns spinner indexes
 * into real minutes by multiplying by 15. This view registers itself as the TimePicker's listener
 * and checks each change against the min and max bounds. On API 29+ it greys out the spinners when
 * the time is out of range, and it forwards only in-range times, in real minutes, to the caller's
 * listener.
 */
package easy.co.il.easy3.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.widget.NumberPicker
import android.widget.TimePicker
import com.google.android.material.color.MaterialColors
import easy.co.il.easy3.R

// Minutes are picked in 15-minute steps; the minute picker shows indexes 0..3
class TimePickerView(context: Context, attributes: AttributeSet): TimePicker(context, attributes),
    TimePicker.OnTimeChangedListener {

    /**
     * The caller's listener. The TimePicker itself only ever receives this view as its listener.
     */
    private var timeChangedListener: OnTimeChangedListener? = null

    /**
     * The bounds are in real minutes. minHour -1 lets every hour pass the lower check, and the
     * defaults admit times up to 23:45.
     */
    var minHour = -1
    var minMinute = 0
    var maxHour = 23
    var maxMinute = 45
    private val hourPicker: NumberPicker?
    private val minutePicker: NumberPicker?

    init {
        // The platform's internal NumberPicker ids are looked up by name. If they are absent,
        // findViewById returns null and each later use is skipped through ?.
        val hourId = Resources.getSystem().getIdentifier("hour", "id", "android")
        val minuteId = Resources.getSystem().getIdentifier("minute", "id", "android")
        hourPicker = this.findViewById(hourId)
        minutePicker = this.findViewById(minuteId)
    }

    override fun getCurrentMinute(): Int {
        // On API 23+ the platform's getCurrentMinute delegates to getMinute, which is already
        // scaled below, so only older versions scale here.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.getCurrentMinute()
        } else {
            super.getCurrentMinute() * 15
        }
    }

    override fun getMinute(): Int {
        // Spinner index times 15, so index 2 reads back as 30.
        return super.getMinute() * 15
    }

    /**
     * Runs on every attach. Any exception is swallowed, which leaves the platform's minute range
     * in place.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // The range is set before the labels because setDisplayedValues needs at least max -
            // min + 1 entries. The step loop yields exactly four labels: 0, 15, 30 and 45.
            minutePicker?.setMinValue(0)
            minutePicker?.setMaxValue(3)
            val displayedValues = mutableListOf<String>()
            val step = 15
            for (i in 0..59 step step) {
                displayedValues.add("%02d".format(i))
            }
            minutePicker?.setDisplayedValues(displayedValues.toTypedArray())
        } catch (e:java.lang.Exception) {}
    }

    override fun onTimeChanged(view: TimePicker?, hour: Int, minute: Int) {
        val step = 15
        val scaledMinute = step * minute
        // && binds tighter than ||. With minHour 9 and minMinute 30, the time 9:15 (index 1) is
        // invalid and 9:30 (index 2) is valid.
        val valid = if(hour < minHour || hour == minHour && scaledMinute < minMinute) {
            false
        } else if(hour > maxHour || hour == maxHour && scaledMinute > maxMinute ) {
            false
        } else {
            true
        }

        // NumberPicker text colour can only be set from API 29, so older versions keep their
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if(valid) {
                hourPicker?.textColor =
                    MaterialColors.getColor(this, R.attr.app_main_text_color, Color.MAGENTA)
                minutePicker?.textColor =
                    MaterialColors.getColor(this, R.attr.app_main_text_color, Color.MAGENTA)
            } else {
                hourPicker?.textColor = resources.getColor(R.color.gray, null)
                minutePicker?.textColor = resources.getColor(R.color.gray, null)
            }
        }

        // Out-of-range changes are not forwarded, although the spinners still show them.
        if(valid) {
            timeChangedListener?.onTimeChanged(view, hour, scaledMinute)
        }

    }

    override fun setCurrentMinute(currentMinute: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            super.setCurrentMinute(currentMinute)
        } else {
            super.setCurrentMinute(currentMinute / 15)
        }
    }

    override fun setMinute(minute: Int) {
        // Real minutes are stored as a spinner index and rounded down, so 47 / 15 = 3, which is
        // shown as 45.
        super.setMinute(minute / 15)
    }

    /**
     * Registering this view with super sends every change through the range check first. Until
     * this is called, onTimeChanged never runs, so no greying happens.
     */
    override fun setOnTimeChangedListener(onTimeChangedListener: OnTimeChangedListener?) {
        timeChangedListener = onTimeChangedListener
        super.setOnTimeChangedListener(this)
    }

    companion object

}
