/*
 * Typed lookups for a media item card. Each is found again from the receiver whenever it is read,
 * so a caller binding many items pays for one search per access.
 */
package kotlinx.android.synthetic.main.media_item_card_view.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout media_item_card_view.

val View.media_item_title: TextView get() = findViewById<TextView>(R.id.media_item_title)

val View.media_item_label: TextView get() = findViewById<TextView>(R.id.media_item_label)

val View.media_item_image: ImageView get() = findViewById<ImageView>(R.id.media_item_image)

val View.iv_viewed: ImageView get() = findViewById<ImageView>(R.id.iv_viewed)

/**
 * A ProgressBar, so progress and max can be set without a cast.
 */
val View.media_item_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.media_item_progress)

val View.media_item_rating: TextView get() = findViewById<TextView>(R.id.media_item_rating)
