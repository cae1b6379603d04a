/*
 * A title view adapter that adds an abstract hook for setting a subtitle.
 */
package androidx.leanback.widget

abstract class TitleViewWithSubtitleAdapter : TitleViewAdapter() {
    abstract fun updateSubtitle(subtitle: CharSequence?)
}
