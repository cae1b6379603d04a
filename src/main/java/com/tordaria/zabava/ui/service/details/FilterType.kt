/*
 * The kinds of filter a FilterData can describe: genre or channel theme.
 */
package com.tordaria.zabava.ui.service.details

enum class FilterType {
    GENRE, CHANNEL_THEME
}
