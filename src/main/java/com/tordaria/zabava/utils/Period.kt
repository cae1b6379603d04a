/*
 * Turns a duration in seconds into readable text. It splits the value into years, months, days,
 * minutes and seconds, and writes each non-zero part with a plural string from the resource
 * resolver.
 */
package com.tordaria.zabava.utils

import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver

class Period(private val resourceResolver: IResourceResolver) {

    fun formatDuration(initialValue: Int): String {
        var value = initialValue

        // Each unit is removed in turn, largest first. There is no hour step, so leftover hours
        // end up in the minutes. For example, 90061 gives 1 day, then 3661 remains, which gives 61
        // minutes and 1 second.
        val inyear: Int = value / year
        value -= year * inyear
        val innmonth: Int = value / month
        value -= month * innmonth
        val inday: Int = value / day
        value -= day * inday
        val inminute: Int = value / minute
        value -= minute * inminute
        val insecond: Int = value

        val out = StringBuilder("")

        // Parts equal to zero are left out, so an input of 0 returns an empty string.
        if (inyear != 0) {
            out.append(resourceResolver.getQuantityString(R.plurals.years, inyear)).append(" ")
        }
        if (innmonth != 0) {
            out.append(resourceResolver.getQuantityString(R.plurals.months, innmonth)).append(" ")
        }
        if (inday != 0) {
            out.append(resourceResolver.getQuantityString(R.plurals.days, inday)).append(" ")
        }
        if (inminute != 0) {
            out.append(resourceResolver.getQuantityString(R.plurals.minutes, inminute)).append(" ")
        }
        if (insecond != 0) {
            out.append(resourceResolver.getQuantityString(R.plurals.seconds, insecond)).append(" ")
        }

        // Removes the space left after the last part.
        return out.toString().trim()
    }

    companion object {
        private var minute = 60
        private val hour: Int = minute * 60
        private var day = hour * 24
        /**
         * Months are fixed at 30 days, so a year here is 360 days, not a calendar year.
         */
        private var month = day * 30
        private var year = month * 12
    }
}
