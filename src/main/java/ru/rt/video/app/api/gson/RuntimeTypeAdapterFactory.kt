/*
 * Lets Gson read and write a polymorphic base type by picking the concrete subclass from a label
 * field inside the JSON object. All registerSubtype calls must come before Gson asks for the
 * adapter, because create builds the delegate adapters once from the registrations it sees then.
 * Reading parses the whole object into a tree, looks up the label and hands the tree to that
 * subclass's delegate. Writing serialises through the delegate and adds the label only when the
 * output lacks one.
 */
package ru.rt.video.app.api.gson

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Reads and writes a [baseType] as the subclass named by its [typeFieldName] field. A subtype
 * registered without a label is taken for any other label, or when the field is missing. The type
 * field stays in the object, so a subclass may keep it as a property too.
 */
class RuntimeTypeAdapterFactory<T> private constructor(
    private val baseType: Class<*>,
    private val typeFieldName: String
) : TypeAdapterFactory {

    private val labelToSubtype = LinkedHashMap<String, Class<*>>()
    private val subtypeToLabel = LinkedHashMap<Class<*>, String>()
    private var defaultSubtype: Class<*>? = null

    fun registerSubtype(type: Class<out T>, label: String): RuntimeTypeAdapterFactory<T> {
        // A repeated label or a repeated subtype throws IllegalArgumentException, so the two maps
        // stay exact inverses of each other.
        require(!labelToSubtype.containsKey(label) && !subtypeToLabel.containsKey(type)) { "types and labels must be unique" }
        labelToSubtype[label] = type
        subtypeToLabel[type] = label
        return this
    }

    /**
     * Sets the fallback subtype, and a later call replaces it; it has no label, so writing one
     * adds no type field.
     */
    fun registerSubtype(type: Class<out T>): RuntimeTypeAdapterFactory<T> {
        defaultSubtype = type
        return this
    }

    override fun <R> create(gson: Gson, type: TypeToken<R>): TypeAdapter<R>? {
        // Only the exact base class matches, so the delegate lookups for subclasses below never
        // come back to this factory.
        if (type.rawType != baseType) {
            return null
        }
        val elementAdapter = gson.getAdapter(JsonElement::class.java)
        val delegates = LinkedHashMap<Class<*>, TypeAdapter<*>>()
        (labelToSubtype.values + listOfNotNull(defaultSubtype)).forEach {
            // getDelegateAdapter skips this factory, so each subtype gets the adapter Gson would
            // otherwise use for it.
            delegates[it] = gson.getDelegateAdapter(this, TypeToken.get(it))
        }

        return object : TypeAdapter<R>() {
            override fun read(reader: JsonReader): R {
                val element = elementAdapter.read(reader)
                val labelElement = element.asJsonObject.get(typeFieldName)
                // A missing or non-primitive field gives a null label, which finds nothing in
                // labelToSubtype and so falls to the default subtype; a non-object element throws
                // in asJsonObject.
                val label = if (labelElement != null && labelElement.isJsonPrimitive) labelElement.asString else null
                val subtype = labelToSubtype[label] ?: defaultSubtype
                    ?: throw JsonParseException("cannot deserialize $baseType subtype named $label")
                @Suppress("UNCHECKED_CAST")
                return (delegates.getValue(subtype) as TypeAdapter<R>).fromJsonTree(element)
            }

            override fun write(out: JsonWriter, value: R) {
                // Lookup is by exact runtime class, so a subclass of a registered subtype is not
                // found and throws.
                val subtype = (value as Any).javaClass
                @Suppress("UNCHECKED_CAST")
                val delegate = delegates[subtype] as TypeAdapter<R>?
                    ?: throw JsonParseException("cannot serialize ${subtype.name}; did you forget to register a subtype?")
                val jsonObject = delegate.toJsonTree(value).asJsonObject
                val label = subtypeToLabel[subtype]
                // A type field already written by the subclass's own property is kept as is.
                if (label != null && !jsonObject.has(typeFieldName)) {
                    jsonObject.add(typeFieldName, JsonPrimitive(label))
                }
                elementAdapter.write(out, jsonObject)
            }
        }.nullSafe()
    }

    companion object {
        fun <T> of(baseType: Class<T>, typeFieldName: String): RuntimeTypeAdapterFactory<T> =
            RuntimeTypeAdapterFactory(baseType, typeFieldName)
    }
}
