package ru.rt.video.app.utils

import android.graphics.drawable.Drawable

/**
 * Resource lookups by id. getString2 also takes a quantity before the format arguments.
 */
interface IResourceResolver {
    fun getDrawable(id: Int): Drawable
    fun getText(id: Int): String
    fun getInteger2(id: Int): Int
    fun getDimensionPixel(id: Int): Int
    fun getBoolean2(id: Int): Boolean
    fun getString3(id: Int, vararg args: Any): String
    fun getString2(id: Int, quantity: Int, vararg args: Any): String
}
