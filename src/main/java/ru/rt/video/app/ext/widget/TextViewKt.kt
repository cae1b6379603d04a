/*
 * Sets HTML-formatted text, using the flags overload of Html.fromHtml on API 24 and later.
 */
package ru.rt.video.app.ext.widget

import android.os.Build
import android.text.Html
import android.widget.TextView

fun TextView.setHtmlText(text: String) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        this.text = Html.fromHtml(text, 0)
    }
    else {
        @Suppress("DEPRECATION")
        this.text = Html.fromHtml(text)
    }
}
