/*
 * Provides a GsonBuilder that can write an Intent to JSON and read it back with its extras. The
 * serializer turns the Intent into JSON by reflection, leaving out the mExtras field. It then adds
 * an mExtras object that records each extra's class name next to its value. The deserializer reads
 * the Intent the same way, then uses those class names to turn each extra back into a typed value.
 * It puts the extras back with withExtras.
 */
package com.tordaria.zabava.utils

import android.content.Intent
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.HashMap
import ru.rt.video.app.ext.content.withExtras
import timber.log.Timber

class GsonIntentConverter {

    /**
     * Left unbuilt so callers can add more settings before create(). It already holds both Intent
     * adapters from init.
     */
    val gsonBuilder: GsonBuilder

    companion object {
        fun getBundleExcludeStrategy() = object : ExclusionStrategy {
            // Matches by field name only, so a field called mExtras is skipped in any class, not
            // just in Intent.
            override fun shouldSkipField(f: FieldAttributes?): Boolean = f?.name == "mExtras"

            override fun shouldSkipClass(clazz: Class<*>?): Boolean = false
        }

        /**
         * Resolves a fully qualified class name, such as java.lang.Integer, into the Type that
         * Gson needs to decode an extra.
         */
        @Throws(ClassNotFoundException::class)
        fun getTypeForClassName(className: String): Type {
            return TypeToken.get(Class.forName(className)).type
        }
    }

    init {
        // The serializer and the deserializer are registered separately. Each handles only its own
        // direction, and Gson passes the other direction on to the other registration.
        gsonBuilder = Gson().newBuilder()
            .registerTypeAdapter(Intent::class.java, object : JsonSerializer<Intent> {
                override fun serialize(src: Intent?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
                    val strategy = getBundleExcludeStrategy()
                    // A fresh Gson without these adapters is used, so converting the Intent here
                    // does not call this serializer again.
                    val gson = GsonBuilder().addSerializationExclusionStrategy(strategy).create()
                    val jsonFromIntent = gson.toJsonTree(src, Intent::class.java)
                    val bundle = src?.extras
                    // An Intent with no extras is written without an mExtras key.
                    bundle?.let {
                        val jsonObject = JsonObject()
                        val keyIterator = it.keySet().iterator()
                        val gs = Gson()
                        while (keyIterator.hasNext()) {
                            val key = keyIterator.next()
                            // Extras with a null value are skipped, since their class cannot be
                            // recorded.
                            val value = bundle[key]
                            value?.let {
                                val extraObject = JsonObject()
                                // Each extra becomes a one-entry object keyed by its runtime class
                                // name. For example, the extra "id" = 5 is written as "id":
                                // {"java.lang.Integer": 5}.
                                extraObject.add(
                                    value::class.java.name,
                                    gs.toJsonTree(value, value::class.java)
                                )
                                jsonObject.asJsonObject.add(key, extraObject)
                                extraObject
                            }
                        }
                        // Puts the rebuilt extras under mExtras, the key that parseIntent reads
                        // back.
                        jsonFromIntent.asJsonObject.add("mExtras", jsonObject)
                    }
                    return jsonFromIntent
                }
            })
            .registerTypeAdapter(Intent::class.java, object : JsonDeserializer<Intent> {
                override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Intent {
                    return parseIntent(json)
                }

                private fun parseIntent(json: JsonElement): Intent {
                    val gson = Gson()
                    // The base Intent is read first, and the extras are then attached to it.
                    val initialIntent = gson.fromJson(json, Intent::class.java)
                    json.asJsonObject["mExtras"]?.let {
                        var type = object : TypeToken<HashMap<String, HashMap<String, JsonElement >>>() {}.type
                        val mapJson = gson.fromJson<HashMap<String, HashMap<String, JsonElement >>>(it, type)
                        // An empty or missing map skips the rebuild, and the Intent is returned as
                        // read. Only the first entry of each inner object is used; the serializer
                        // writes exactly one.
                        mapJson?.takeIf { x -> x.isNotEmpty() }
                            ?.map { entry ->
                                entry.key to entry.value
                                    .map { innerEntry -> innerEntry.key to innerEntry.value }
                                    .first()
                            }
                            ?.map { pair ->
                                try {
                                    type = getTypeForClassName(pair.second.first)
                                    // Decodes the value with its recorded class, so
                                    // "java.lang.Integer" with 5 gives back the Integer 5.
                                    pair.first to gson.fromJson<Any>(pair.second.second, type)
                                } catch (e: RuntimeException) {
                                    Timber.e(e, "Can't parse saved Intent")
                                    // A RuntimeException here is logged and turned into
                                    // ParseIntentException, so no partly rebuilt Intent is
                                    // returned.
                                    throw ParseIntentException()
                                }
                            }
                            ?.toTypedArray()
                            ?.let { platformTypes ->
                                return initialIntent.withExtras(*platformTypes)
                            }
                    }

                    return initialIntent
                }
            })
    }

    /**
     * Checked exception that tells callers the saved Intent's extras could not be restored.
     */
    class ParseIntentException : Exception()
}
