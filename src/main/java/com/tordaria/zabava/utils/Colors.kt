/*
 * Builds Leanback SearchOrbView color sets from app color resources in the order orb color, bright
 * color, icon color. searchOrbColorsOrange and orangeSearchOrbColors both give an orange orb with
 * a white icon. whiteSearchOrbColors gives the inverse, a white orb with an orange icon.
 */
package com.tordaria.zabava.utils

import android.content.Context
import androidx.leanback.widget.SearchOrbView
import androidx.core.content.ContextCompat
import ru.rt.video.app.tv1503.R

fun searchOrbColorsOrange(context: Context): SearchOrbView.Colors = SearchOrbView.Colors(
        ContextCompat.getColor(context, R.color.main_orange),
        ContextCompat.getColor(context, R.color.main_orange),
        ContextCompat.getColor(context, R.color.white)
)

fun whiteSearchOrbColors(context: Context): SearchOrbView.Colors = SearchOrbView.Colors(
        ContextCompat.getColor(context, R.color.white),
        ContextCompat.getColor(context, R.color.white),
        ContextCompat.getColor(context, R.color.main_orange)
)

fun orangeSearchOrbColors(context: Context): SearchOrbView.Colors = SearchOrbView.Colors(
        ContextCompat.getColor(context, R.color.main_orange),
        ContextCompat.getColor(context, R.color.main_orange),
        ContextCompat.getColor(context, R.color.white)
)
