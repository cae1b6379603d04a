/*
 * Implements IResourceResolver on an Android Context, forwarding each lookup to the context's
 * resources or to the ContextCompat and AppCompatResources helpers.
 */
package com.tordaria.zabava.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.appcompat.content.res.AppCompatResources
import ru.rt.video.app.utils.IResourceResolver

/**
 * Удобная обертка над Resources
 *
 * @param context Контекст
 */
class ResourceResolver(private val context: Context) : IResourceResolver {

    // Simple wrapper for Resources
    override fun getColor(resId: Int) = ContextCompat.getColor(context, resId)

    /**
     * Picks the plural form for quantity according to the locale's rules, then formats it with
     * formatArgs spread as varargs.
     */
    override fun getQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any?): String {
        return context.resources.getQuantityString(resId, quantity, *formatArgs)
    }

    /**
     * AppCompatResources also inflates vector drawables on older API levels.
     */
    override fun getDrawable(resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    override fun getText(resId: Int) = context.resources.getString(resId)

    /**
     * PinCodeHelper reads pin_remember_minutes through it.
     */
    override fun getInteger(resId: Int) = context.resources.getInteger(resId)


    override fun getBoolean(resId: Int) = context.resources.getBoolean(resId)

    /**
     * formatArgs is spread with * so the values reach the formatter as separate arguments rather
     * than as one array.
     */
    override fun getString(formatId: Int, vararg formatArgs: Any?) = context.resources.getString(formatId, *formatArgs)
}
