package ru.rt.video.app.utils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object JsonFormatter {
    private const val INDENT = 2

    /**
     * Indents a JSON object or array for reading; any other text comes back unchanged.
     */
    fun formatString(text: String): String {
        val trimmed = text.trim()
        return try {
            when {
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(INDENT)
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(INDENT)
                else -> text
            }
        } catch (e: JSONException) {
            text
        }
    }
}
