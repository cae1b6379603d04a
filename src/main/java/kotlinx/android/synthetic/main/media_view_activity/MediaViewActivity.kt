// Stands in for the Kotlin Android Extensions synthetic properties of layout media_view_activity
// (Activity/Fragment form), as used by MediaViewDetailsFragment (on its MediaViewActivity).
package kotlinx.android.synthetic.main.media_view_activity

import android.app.Activity
import androidx.core.widget.ContentLoadingProgressBar
import ru.rt.video.app.tv1503.R

val Activity.progress_bar: ContentLoadingProgressBar get() = findViewById<ContentLoadingProgressBar>(R.id.progress_bar)
