/*
 * Holds an action's id and title, with subtitle and icon fixed at null because they are
 * initialised that way and never assigned. Equality, hashing and toString still include all four
 * fields, so two proxies match exactly when their id and title match.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import android.graphics.drawable.Drawable

class ActionProxy(val id: Long = -1, val title: CharSequence = "") {
    val subtitle: CharSequence? = null
    val icon: Drawable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionProxy) return false

        if (id != other.id) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (icon != other.icon) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionProxy(id=$id, title=$title, subtitle=$subtitle, icon=$icon)"
    }
}
