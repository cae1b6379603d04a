// Stands in for the Kotlin Android Extensions synthetic properties of layout seasons_fragment
// (Activity/Fragment form), as used by SeasonsFragment.
package kotlinx.android.synthetic.main.seasons_fragment

import android.view.View
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

val Fragment.season_title: TextView get() = view!!.findViewById<TextView>(R.id.season_title)
val Fragment.season_subtitle: TextView get() = view!!.findViewById<TextView>(R.id.season_subtitle)
val Fragment.season_description: TextView get() = view!!.findViewById<TextView>(R.id.season_description)
val Fragment.purchase_now: TextView get() = view!!.findViewById<TextView>(R.id.purchase_now)
val Fragment.purchase_options: View get() = view!!.findViewById<View>(R.id.purchase_options)
val Fragment.progressBar: ContentLoadingProgressBar get() = view!!.findViewById<ContentLoadingProgressBar>(R.id.progressBar)
