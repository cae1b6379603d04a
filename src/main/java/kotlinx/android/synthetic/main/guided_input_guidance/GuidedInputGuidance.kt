// Stands in for the Kotlin Android Extensions synthetic properties of layout guided_input_guidance
// (Activity/Fragment form), as used by AccountSettingsChangeFragment (views of guidance_input_layout).
package kotlinx.android.synthetic.main.guided_input_guidance

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.leanback.widget.EditTextWithProgress
import ru.rt.video.app.tv1503.R

val Fragment.edit_text_with_progress: EditTextWithProgress get() = view!!.findViewById<EditTextWithProgress>(R.id.edit_text_with_progress)
val Fragment.title_description: TextView get() = view!!.findViewById<TextView>(R.id.title_description)
val Fragment.title: TextView get() = view!!.findViewById<TextView>(R.id.title)
