/*
 * Typed lookups inside an EPG card view. The search is repeated from the receiver on every access,
 * so they work on any view whose subtree holds these ids.
 */
package kotlinx.android.synthetic.main.epg_card.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout epg_card.

val View.live: View get() = findViewById<View>(R.id.live)

val View.epg_start_time: TextView get() = findViewById<TextView>(R.id.epg_start_time)

val View.epg_name: TextView get() = findViewById<TextView>(R.id.epg_name)

val View.epg_type: TextView get() = findViewById<TextView>(R.id.epg_type)

val View.epg_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.epg_progress)
