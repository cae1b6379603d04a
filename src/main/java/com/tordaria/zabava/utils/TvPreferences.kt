/*
 * Wraps the TV app's own shared preferences: a flag for whether the EPG screen was opened, and the
 * last saved Intent stored as JSON. create opens the private "preferences_tv" file through the
 * application context. getLastIntent turns the stored JSON back into an Intent with a Gson built
 * from GsonIntentConverter's builder.
 */
package com.tordaria.zabava.utils

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences

import com.google.gson.Gson
import com.tordaria.zabava.ui.MainActivity

import ru.rt.video.app.preferences.prefs.BooleanPreference

import timber.log.Timber

class TvPreferences(
    private val context: Context,
    val sharedPreferences: SharedPreferences
) {
    val wasEpgScreenOpened = BooleanPreference(sharedPreferences, "was_epg_screen_opened")
    val gson: Gson = GsonIntentConverter().gsonBuilder.create()

    fun getLastIntent(): Intent? {
        val savedIntentJson: String = sharedPreferences.getString("SAVED_LAST_INTENT", "")
        // A missing or empty value gives null. JSON the converter can't parse gives the main
        // screen's Intent instead.
        return if (savedIntentJson.isEmpty()) {
            null
        }
        else try {
            gson.fromJson(savedIntentJson, Intent::class.java)
        } catch (e: GsonIntentConverter.ParseIntentException) {
            Timber.d("Intent is broken, show main screen")
            MainActivity.createIntent(context)
        }
    }

    companion object {
        fun create(context: Context): TvPreferences {
            val sharedPreferences = context.applicationContext
                    .getSharedPreferences("preferences_tv", Context.MODE_PRIVATE)
            return TvPreferences(context, sharedPreferences)
        }
    }
}
