/*
 * Title and description text views, searched anew in the receiver's subtree on every access.
 */
package kotlinx.android.synthetic.main.guided_action_multiline_title.view

import android.view.View
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout guided_action_multiline_title.

val View.title: TextView get() = findViewById<TextView>(R.id.title)

val View.description: TextView get() = findViewById<TextView>(R.id.description)
