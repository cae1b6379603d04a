/*
 * Subclass of IconTitleAction that passes the title and both color resources through unchanged.
 */
package com.tordaria.zabava.ui.common

open class IconTitleHintAction(
    title: String,
    backgroundColorRes: Int,
    secondaryColorRes: Int
): IconTitleAction(title, backgroundColorRes, secondaryColorRes)
