// Stands in for the Kotlin Android Extensions synthetic properties of layout lb_guidedactions
// (Activity/Fragment form), as used by AccountSettingsChangeFragment (leanback's lb_guidedactions).
package kotlinx.android.synthetic.main.lb_guidedactions

import android.view.View
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

val Fragment.guidedactions_list: View get() = view!!.findViewById<View>(R.id.guidedactions_list)
