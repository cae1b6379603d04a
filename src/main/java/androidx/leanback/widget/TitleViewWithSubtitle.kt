/*
 * Provides a leanback title bar that shows a title and a subtitle from an inflated layout and
 * exposes them through a TitleViewAdapter. The adapter passes the calls it receives on to this
 * view's setters and ignores null text, so the previous text stays in place.
 */
package androidx.leanback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import ru.rt.video.app.tv1503.R

class TitleViewWithSubtitle @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.browseTitleViewStyle) : RelativeLayout(context, attrs, defStyle), TitleViewAdapter.Provider {
    private val titleViewAdapter: TitleViewWithSubtitleAdapter

    private val titleView: TextView
    private val subtitleView: TextView

    init {
        this.titleViewAdapter = object : TitleViewWithSubtitleAdapter() {
            override fun setTitle(titleText: CharSequence?) {
                if (titleText != null) {
                    this@TitleViewWithSubtitle.setTitle(titleText)
                }
            }

            override fun updateSubtitle(subtitle: CharSequence?) {
                if (subtitle != null) {
                    this@TitleViewWithSubtitle.setSubtitle(subtitle)
                }
            }

            // Returning null tells the adapter's users that this title bar has no search
            // affordance view.
            override fun getSearchAffordanceView(): View? {
                return null
            }
        }

        // Inflating with this view as root attaches the layout's children here and returns this
        // view, so the lookups search its own children.
        val rootView = LayoutInflater.from(context).inflate(R.layout.browse_title_with_subtitle_view, this)
        titleView = rootView.findViewById(R.id.title_text) as TextView
        subtitleView = rootView.findViewById(R.id.subtitle_text) as TextView

        // Turning clipping off lets children draw past this view's padding and bounds.
        clipToPadding = false
        clipChildren = false

    }

    fun getSubtitle(): CharSequence? {
        return subtitleView.text
    }

    fun setSubtitle(subtitle: CharSequence) {
        subtitleView.text = subtitle
    }

    fun getTitle(): CharSequence? {
        return titleView.text
    }

    fun setTitle(title: CharSequence) {
        titleView.text = title
    }

    /**
     * The return type is narrowed to the subtitle adapter, so callers can call updateSubtitle
     * without a cast.
     */
    override fun getTitleViewAdapter(): TitleViewWithSubtitleAdapter {
        return titleViewAdapter
    }
}
