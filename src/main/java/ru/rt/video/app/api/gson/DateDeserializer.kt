package ru.rt.video.app.api.gson

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads a date sent as seconds since the epoch (a number or a string of digits), or as an ISO 8601
 * string such as "2019-03-01T10:00:00+03:00".
 */
class DateDeserializer : JsonDeserializer<Date> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date {
        val value = json.asString
        value.toLongOrNull()?.let { return Date(it * 1000L) }
        try {
            return SimpleDateFormat(ISO_8601, Locale.US).parse(value)
        } catch (e: ParseException) {
            throw JsonParseException("Unparseable date: $value", e)
        }
    }

    companion object {
        private const val ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssXXX"
    }
}
