/*
 * Holds an episode's name, styled subtitle and description as an immutable value. Two instances
 * are equal when all three fields are equal, and hashCode combines the same fields so it stays
 * consistent with equals. toString prints all three fields.
 */
package com.tordaria.zabava.ui.episode.view

import android.text.SpannableStringBuilder
import com.tordaria.zabava.ui.common.BaseMediaItemDescription

class EpisodeDescription(private val name: String,
                         private val subtitle: SpannableStringBuilder,
                         private val description: CharSequence) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EpisodeDescription) return false

        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Multiplying by 31 before each addition makes the hash depend on field order. It uses the
        // same three fields as equals.
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "EpisodeDescription(name=$name, subtitle=$subtitle, description=$description)"
    }

    /**
     * The companion object is itself a BaseMediaItemDescription, so the class name can be used
     * wherever one is expected.
     */
    companion object: BaseMediaItemDescription()
}
