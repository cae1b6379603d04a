package kotlinx.android.synthetic.main.epg_date_action_item.view

import android.view.View
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout epg_date_action_item.

val View.epg_date_text: TextView get() = findViewById<TextView>(R.id.epg_date_text)
