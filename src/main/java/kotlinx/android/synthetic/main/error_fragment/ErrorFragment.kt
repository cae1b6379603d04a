/*
 * Typed views of the error screen, taken from the fragment's root view. Each read needs that view
 * to exist, since view!! throws otherwise.
 */
package kotlinx.android.synthetic.main.error_fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

// Views of layout error_fragment, found in the fragment's view.

val Fragment.errorFragmentMainMessage: TextView get() = view!!.findViewById<TextView>(R.id.errorFragmentMainMessage)

val Fragment.errorFragmentAdditionalMessage: TextView get() = view!!.findViewById<TextView>(R.id.errorFragmentAdditionalMessage)

val Fragment.errorFragmentImage: ImageView get() = view!!.findViewById<ImageView>(R.id.errorFragmentImage)

/**
 * Typed as a plain View, which is enough for a click listener.
 */
val Fragment.errorFragmentRetryButton: View get() = view!!.findViewById<View>(R.id.errorFragmentRetryButton)
