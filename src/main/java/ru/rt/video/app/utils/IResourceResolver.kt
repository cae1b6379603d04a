package ru.rt.video.app.utils

import android.graphics.drawable.Drawable

/**
 * Resource lookups by id. getQuantityString also takes a quantity before the format arguments.
 */
interface IResourceResolver {
    fun getDrawable(id: Int): Drawable?
    fun getText(id: Int): String
    fun getColor(id: Int): Int
    fun getInteger(id: Int): Int
    fun getBoolean(id: Int): Boolean
    fun getString(id: Int, vararg args: Any?): String
    fun getQuantityString(id: Int, quantity: Int, vararg args: Any?): String
}
