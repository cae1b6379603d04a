package kotlinx.android.synthetic.main.epg_date.view

import android.view.View
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout epg_date.

val View.date: TextView get() = findViewById<TextView>(R.id.date)
