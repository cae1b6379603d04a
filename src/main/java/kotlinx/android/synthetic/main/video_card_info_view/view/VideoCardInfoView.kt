// Stands in for the Kotlin Android Extensions synthetic properties of layout video_card_info_view
// (View form), as used by VideoCardView (on the inflated info view).
package kotlinx.android.synthetic.main.video_card_info_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.rt.video.app.tv1503.R

val View.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)
val View.tv_description: TextView get() = findViewById<TextView>(R.id.tv_description)
val View.iv_logo: ImageView get() = findViewById<ImageView>(R.id.iv_logo)
