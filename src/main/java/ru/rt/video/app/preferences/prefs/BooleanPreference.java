/*
 * Wraps one boolean entry of a SharedPreferences store under a fixed key, reading it with a
 * fallback default and writing or removing it through an editor.
 */
package ru.rt.video.app.preferences.prefs;

import android.content.SharedPreferences;

public class BooleanPreference implements ICleanablePreference {

    private final SharedPreferences preferences;

    private final String key;
    private final boolean defaultValue;

    public BooleanPreference(SharedPreferences preferences, String key) {
        // Without an explicit default, a missing key reads as false.
        this(preferences, key, false);
    }

    public BooleanPreference(SharedPreferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public final void setValue(boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final boolean getValue() {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public final void clear() {
        // Removal uses commit, so it writes to disk synchronously, while setValue uses apply and
        // returns before the write finishes.
        preferences.edit().remove(key).commit();
    }
}
