/*
 * Represents an analytics event as a string map that keeps entries in insertion order, with
 * action, category and label read back by key. toString renders the entries as {key=value, ...}
 * and adds a Moscow-time date after a numeric utc value. Companion helpers map a category and
 * action pair to user value 2 if it is listed in VERSION_2_PAIRS, and to 1 otherwise.
 */
package ru.rt.video.app.analytic.events

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class AnalyticEvent(vararg params: Pair<String, String>) : LinkedHashMap<String, String>() {

    init {
        // Pairs marked "SKIP" are left out of the event
        putAll(params.filter { it.second != "SKIP" })
    }

    /**
     * Entries appear in insertion order, each followed by ", ". The last separator is then
     * replaced by the closing brace, so two entries render as {a=1, b=2}.
     */
    override fun toString(): String {
        val res = StringBuilder()
        res.append("{")
        for ((key, value) in this) {
            res.append(key).append("=").append(value)
            // Blank values are ruled out before parsing. Only unsigned digit strings are read as
            // seconds since the epoch, so "-5" is printed without a date.
            if (key == "utc" && !value.isBlank() && TextUtils.isDigitsOnly(value)) {
                val cal = Calendar.getInstance()
                cal.timeZone = TimeZone.getTimeZone("Europe/Moscow")
                cal.timeInMillis = value.toLong() * 1000
                val dateFormat = SimpleDateFormat(TIME_FORMAT, Locale.getDefault())
                dateFormat.timeZone = cal.timeZone
                res.append("(").append(dateFormat.format(cal.time)).append(")")
            }
            res.append(", ")
        }
        // A length of 1 means only "{" was written, so an empty event renders as {}.
        if (res.length > 1) {
            res.replace(res.length - 2, res.length, "}")
        } else {
            res.append("}")
        }
        return res.toString()
    }

    val action: String?
        get() = this[KEY_ACTION]


    val category: String?
        get() = this[KEY_CATEGORY]


    val label: String?
        get() = this[KEY_LABEL]

    companion object {
        const val KEY_CATEGORY: String = "category"
        const val KEY_ACTION: String = "action"
        const val KEY_LABEL: String = "label"
        const val TIME_FORMAT = "HH:mm:ss dd.MM.yyyy"

        private const val serialVersionUID = -7490539237340453805L

        private const val USER_VALUE_1 = 1L
        private const val USER_VALUE_2 = 2L
        private val VERSION_2_PAIRS = listOf(
            AnalyticCategories.WATCHING_TV_CONTENT to AnalyticActions.TV_CONTENT_WATCH_STATUS
        )

        fun getUserValue(category: AnalyticCategories, action: AnalyticActions): String {
            return if (category.to(action) in VERSION_2_PAIRS) {
                "$USER_VALUE_2"
            } else {
                "$USER_VALUE_1"
            }
        }

        /**
         * Does the same check as getUserValue, but matches the enum titles and returns a number; a
         * null category or action yields 1.
         */
        fun getUserValueString(category: String?, action: String?): Long {
            if (category == null || action == null) return USER_VALUE_1
            return category.to(action).takeIf { (categoryTitle, actionTitle) ->
                VERSION_2_PAIRS.any { it.first.title == categoryTitle && it.second.title == actionTitle }
            }
                ?.let {
                    USER_VALUE_2
                }
                ?: USER_VALUE_1
        }
    }
}
