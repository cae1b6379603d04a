/*
 * Typed getters for views inside an EPG action row. Each access runs findViewById on the
 * receiver's subtree again, so code that reads a view several times can keep it in a local.
 */
package kotlinx.android.synthetic.main.epg_action_item.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout epg_action_item.

val View.epg_time: TextView get() = findViewById<TextView>(R.id.epg_time)

val View.epg_title: TextView get() = findViewById<TextView>(R.id.epg_title)

val View.epg_genre: TextView get() = findViewById<TextView>(R.id.epg_genre)

val View.epg_logo: ImageView get() = findViewById<ImageView>(R.id.epg_logo)

/**
 * epg_progress is also declared in the epg_card package, so a file importing both needs an alias
 * for one of them.
 */
val View.epg_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.epg_progress)

val View.tv_epg_live: View get() = findViewById<View>(R.id.tv_epg_live)

val View.iv_epg_live: View get() = findViewById<View>(R.id.iv_epg_live)

val View.current_epg_indicator: View get() = findViewById<View>(R.id.current_epg_indicator)
