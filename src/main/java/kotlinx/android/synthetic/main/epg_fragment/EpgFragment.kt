/*
 * Typed views of the EPG screen, found in the fragment's root view. Each getter unwraps view with
 * !!, so it throws a NullPointerException when read before the view exists or after it is
 * destroyed.
 */
package kotlinx.android.synthetic.main.epg_fragment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.tordaria.zabava.ui.BrowseLinearLayout
import ru.rt.video.app.tv1503.R

// Views of layout epg_fragment, found in the fragment's view.

val Fragment.epgFragmentContainer: BrowseLinearLayout get() = view!!.findViewById<BrowseLinearLayout>(R.id.epgFragmentContainer)

val Fragment.channelsThemesContainer: ViewGroup get() = view!!.findViewById<ViewGroup>(R.id.channelsThemesContainer)

val Fragment.channelsProgrammesLayout: View get() = view!!.findViewById<View>(R.id.channelsProgrammesLayout)

val Fragment.channelsContainer: ViewGroup get() = view!!.findViewById<ViewGroup>(R.id.channelsContainer)

val Fragment.epgListContainer: ViewGroup get() = view!!.findViewById<ViewGroup>(R.id.epgListContainer)

val Fragment.epgsContainerProgressBar: View get() = view!!.findViewById<View>(R.id.epgsContainerProgressBar)

val Fragment.epgContainer: ViewGroup get() = view!!.findViewById<ViewGroup>(R.id.epgContainer)

/**
 * Because these are extensions on every Fragment, the names are visible in any fragment that
 * imports the package, whatever layout it inflated.
 */
val Fragment.progress: View get() = view!!.findViewById<View>(R.id.progress)
