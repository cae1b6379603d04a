// Stands in for the Kotlin Android Extensions synthetic properties of layout splash_fragment
// (Activity/Fragment form), as used by SplashFragment.
package kotlinx.android.synthetic.main.splash_fragment

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

val Fragment.progressBar: ContentLoadingProgressBar get() = view!!.findViewById<ContentLoadingProgressBar>(R.id.progressBar)
