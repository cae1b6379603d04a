/*
 * Builds the name, styled subtitle and description shown for an Epg. The subtitle joins the
 * start–end time range, an optional genre and the age level name with a three-space separator. The
 * age level gets a rounded background span.
 */
package com.tordaria.zabava.ui.epg.details.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.tordaria.zabava.widgets.RoundedBackgroundSpan
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.timesync.formatDateRussian

data class EpgDescription(
        val name: String,
        val subtitle: SpannableStringBuilder,
        val description: String
) {
    companion object {
        private val timeFormat = "HH:mm"
        private val separator = "   "

        fun create(context: Context, epg: Epg, genre: String): EpgDescription {
            val name = epg.name;
            // Both times are formatted as HH:mm, giving for example "10:00 - 11:30".
            val time = "${epg.startTime.formatDateRussian(timeFormat)} - ${epg.endTime.formatDateRussian(timeFormat)}"
            val age = epg.ageLevel.name
            val subtitle = SpannableStringBuilder()
            subtitle.append(time + separator)
            // A blank or empty genre is skipped together with its separator, so the age follows
            // the time range directly.
            if (!genre.isBlank()) {
                subtitle.append(genre + separator)
            }
            subtitle.append(age)

            // The age is appended last, so the final age.length characters are exactly the age
            // text. SPAN_EXCLUSIVE_EXCLUSIVE keeps text added at either edge out of the span.
            subtitle.setSpan(
                    RoundedBackgroundSpan(context.getColorCompat(R.color.white_30)),
                    subtitle.length - age.length, subtitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

            val description = epg.description;

            return EpgDescription(name, subtitle, description)
        }
    }
}
