/*
 * Wraps one string entry of a SharedPreferences store under a fixed key. It has an optional
 * default that is returned when the key is absent, a presence check, and two ways to remove the
 * entry.
 */
package ru.rt.video.app.preferences.prefs;

import android.content.SharedPreferences;

public class StringPreference implements ICleanablePreference {

    private final SharedPreferences preferences;

    private final String key;
    private final String defaultValue;

    public StringPreference(SharedPreferences preferences, String key) {
        // With no default given, an absent key reads as null.
        this(preferences, key, null);
    }

    public StringPreference(SharedPreferences preferences, String key, String defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final String getValue() {
        return preferences.getString(key, defaultValue);
    }

    public final void setValue(String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public final void clear() {
        // clear removes the key synchronously with commit, while removeValue below removes the
        // same key asynchronously with apply.
        preferences.edit().remove(key).commit();
    }

    public final boolean isPresent() {
        return preferences.contains(key);
    }

    public final void removeValue() {
        preferences.edit().remove(key).apply();
    }

    @Override
    public String toString() {
        return "StringPreference{" +
                "key='" + key + '\'' +
                "value='" + (isPresent() ? getValue() : "null") + '\'' +
                '}';
    }
}
