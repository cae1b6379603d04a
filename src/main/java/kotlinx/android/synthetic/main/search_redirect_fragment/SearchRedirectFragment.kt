// Stands in for the Kotlin Android Extensions synthetic properties of layout search_redirect_fragment
// (Activity/Fragment form), as used by SearchRedirectFragment.
package kotlinx.android.synthetic.main.search_redirect_fragment

import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

val Fragment.progressBar: ContentLoadingProgressBar get() = view!!.findViewById<ContentLoadingProgressBar>(R.id.progressBar)
