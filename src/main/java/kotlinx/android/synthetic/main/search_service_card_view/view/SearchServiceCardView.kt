// Stands in for the Kotlin Android Extensions synthetic properties of layout search_service_card_view
// (View form), as used by SearchServiceCardView (a BaseCardView, on itself).
package kotlinx.android.synthetic.main.search_service_card_view.view

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ru.rt.video.app.tv1503.R

val View.service_title: TextView get() = findViewById<TextView>(R.id.service_title)
val View.service_image: ImageView get() = findViewById<ImageView>(R.id.service_image)
val View.service_progress: ProgressBar get() = findViewById<ProgressBar>(R.id.service_progress)
val View.service_icon: ImageView get() = findViewById<ImageView>(R.id.service_icon)
val View.service_active_status: TextView get() = findViewById<TextView>(R.id.service_active_status)
val View.service_content: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.service_content)
