/*
 * Turns recorded API calls into log text, either a full form with parameters and pretty-printed
 * bodies or a short form with date, code and URL. Both forms treat the record index as the result
 * code and add a result-code line only when it isn't the success code 200.
 */
package ru.rt.video.app.utils.log

import ru.rt.video.app.utils.JsonFormatter

object LogsUtils {
    private var okResultCode = 200

    @JvmStatic
    fun getOkResultCode() = okResultCode

    @JvmStatic
    fun toFullLogString(logApiRecord: LogApiRecord): String {
        val resultCodeString = "\nResult code: ${logApiRecord.index}\n"
        var formattedResponse = ""
        var formattedRequest = ""
        val params = "${logApiRecord.params}\n"
        val currentResponse = logApiRecord.json

        if (!currentResponse.isNullOrEmpty()) {
            formattedResponse = JsonFormatter.formatString(currentResponse)
        }

        val currentRequest = logApiRecord.requestBody

        if (!currentRequest.isNullOrEmpty()) {
            formattedRequest = "${JsonFormatter.formatString(currentRequest)}\n"
        }

        // Example: index 404 at URL /x with no params, body or response gives the date, then "404
        // /x", then a "Result code: 404" line; with index 200 only the first two lines remain.
        return "${logApiRecord.date}\n" +
                "${logApiRecord.index} ${logApiRecord.url}" +
                (if (logApiRecord.params.isNullOrEmpty()) "" else params) +
                formattedRequest +
                (if (logApiRecord.index == okResultCode) "" else resultCodeString) +
                formattedResponse
    }

    @JvmStatic
    fun toShortLogString(logApiRecord: LogApiRecord): String {
        val resultCodeString = "\nResult code: ${logApiRecord.index}"

        return "${logApiRecord.date}\n" +
                "${logApiRecord.index} ${logApiRecord.url}" +
                if (logApiRecord.index == okResultCode) "" else resultCodeString
    }

    enum class LogMode {
        API_LOG_MODE, SPY_LOG_MODE
    }
}
