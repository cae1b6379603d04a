/*
 * Typed lookups for a channel card and its current programme. Each one is a fresh findViewById on
 * the receiver whenever it is read.
 */
package kotlinx.android.synthetic.main.epg_channel_card.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout epg_channel_card.

val View.channel_logo: ImageView get() = findViewById<ImageView>(R.id.channel_logo)

val View.channel_number: TextView get() = findViewById<TextView>(R.id.channel_number)

/**
 * channel_fav_icon and lock_icon are plain Views, so only View members such as visibility can be
 * reached without a cast.
 */
val View.channel_fav_icon: View get() = findViewById<View>(R.id.channel_fav_icon)

val View.program_name: TextView get() = findViewById<TextView>(R.id.program_name)

val View.program_type: TextView get() = findViewById<TextView>(R.id.program_type)

val View.program_start_time: TextView get() = findViewById<TextView>(R.id.program_start_time)

val View.program_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.program_progress)

val View.lock_icon: View get() = findViewById<View>(R.id.lock_icon)
