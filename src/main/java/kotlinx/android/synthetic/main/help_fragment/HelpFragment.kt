package kotlinx.android.synthetic.main.help_fragment

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

// Views of layout help_fragment (HelpFragment's guidance pane), found in the fragment's view.

val Fragment.guidance_breadcrumb: TextView get() = view!!.findViewById<TextView>(R.id.guidance_breadcrumb)

val Fragment.email: TextView get() = view!!.findViewById<TextView>(R.id.email)

val Fragment.qrCode: ImageView get() = view!!.findViewById<ImageView>(R.id.qrCode)
