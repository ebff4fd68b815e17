/*
 * Callbacks that report time and date changes and ask for the picker to close.
 */
package easy.co.il.easy3.views

public interface DateTimePickerListener {

    fun onTimeChanged(hourOfDay: Int, minute: Int)

    fun onDateChanged(date: String, sendMixpanel: Boolean)

    fun closeTimeDatePicker()

}
