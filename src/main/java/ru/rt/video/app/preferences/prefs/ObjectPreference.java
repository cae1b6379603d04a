/*
 * Stores one Serializable object per key in SharedPreferences as text produced by
 * ObjectSerializer, and turns that text back into an object on read. Reads treat a missing key or
 * empty text as absent. Any failure to decode is logged and yields the caller's default or null
 * instead of throwing. Writes either queue the change with apply or write synchronously with
 * commit. A serialization failure is logged and leaves the stored value unchanged.
 */
package ru.rt.video.app.preferences.prefs;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.Serializable;

import timber.log.Timber;

public class ObjectPreference<T extends Serializable> implements ICleanablePreference {

    private final SharedPreferences preferences;

    private final String key;

    public ObjectPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public final T getValueOrDefault(T defaultValue) {
        // A missing key comes back as an empty string, so an absent entry and an empty stored
        // value both take the default branch below.
        String serializedObject = preferences.getString(key, "");

        if (TextUtils.isEmpty(serializedObject)) {
            return defaultValue;
        }

        // Corrupt text makes deserialize throw, and the error is caught so the caller still gets
        // its default.
        try {
            return (T) ObjectSerializer.deserialize(serializedObject);
        } catch (Exception ex) {
            Timber.e(ex, "deserialization error");
            return defaultValue;
        }
    }

    public boolean isPresent() {
        // True only when the key exists and its text decodes to a non-null object; a corrupt entry
        // counts as absent, and its decode error is logged.
        return preferences.contains(key) && getValue() != null;
    }

    @Override
    public final void clear() {
        preferences.edit().remove(key).commit();
    }

    public final void setValue(T object) {
        try {
            // ObjectSerializer.serialize(null) returns an empty string, so setValue(null) stores
            // empty text, which getValue then reads back as null.
            preferences.edit()
                    .putString(key, ObjectSerializer.serialize(object))
                    .apply();
        } catch (Exception ex) {
            Timber.e(ex, "serialization error");
        }
    }


    public final T getValue() {
        String serializedObject = preferences.getString(key, "");

        if (TextUtils.isEmpty(serializedObject)) {
            return null;
        }

        T value = null;
        try {
            value = (T) ObjectSerializer.deserialize(serializedObject);
        } catch (Exception ex) {
            Timber.e(ex, "deserialization error");
        }

        return value;
    }

    public final void commitValue(T object) {
        try {
            preferences.edit()
                    .putString(key, ObjectSerializer.serialize(object))
                    .commit();
        } catch (Exception ex) {
            Timber.e(ex, "serialization error");
        }
    }

    public final void removeValue() {
        preferences.edit().remove(key).apply();
    }

    @Override
    public String toString() {
        return "ObjectPreference{" +
                "key='" + key + '\'' +
                "value='" + (isPresent() ? getValue() : "null") + '\'' +
                '}';
    }
}
