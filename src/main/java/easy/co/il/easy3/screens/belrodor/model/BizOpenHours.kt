/*
 * Collects a business's opening hours as an ordered list of days, each added through addDay, and
 * renders them all as one string.
 */
package easy.co.il.easy3.screens.belrodor.model

class BizOpenHours  (title: String, var estimated: Boolean) {

    /**
     * Null assignments are ignored, so title keeps its last non-null value.
     */
    var title: String? = title
        set(value) {
            if (value != null) {
                field = value
            }
        }
    val openHoursDetails = ArrayList<DayOpenHours>()

    fun addDay(day: String?, hours: ArrayList<String>?, selected: Boolean) {
        openHoursDetails.add(DayOpenHours(day, hours, selected))
    }

    override fun toString(): String {
        val res = StringBuilder()
        val c = openHoursDetails.size
        for (i in 0 until c) {
            res.append(" " + openHoursDetails[i].toString())
        }
        return res.toString()

    }

    /**
     * Copies the given hours instead of keeping the caller's list. Null hours mark the day closed
     * and store the single CLOSED_DAY entry.
     */
    inner class DayOpenHours(val day: String?, hours: ArrayList<String>?, selected: Boolean) {
        val hours = ArrayList<String>()
        var isClosed: Boolean = false
        var isSelected: Boolean = false
        private val CLOSED_DAY = "סגור"

        init {
            if (hours == null) {
                isClosed = true
                this.hours.add(CLOSED_DAY)
            } else {
                this.hours.addAll(hours)
            }
            if (selected) {
                this.isSelected = true
            }
        }

        /**
         * Each hour is followed by a comma, so a day "Sun" with ["9-17"] gives "Sun:9-17,". The
         * outer toString puts a space before each day.
         */
        override fun toString(): String {
            val res = StringBuilder("$day:")
            val c = hours.size
            for (i in 0 until c) {
                res.append(hours[i] + ",")
            }
            return res.toString()
        }
    }
}
