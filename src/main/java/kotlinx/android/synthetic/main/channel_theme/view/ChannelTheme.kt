package kotlinx.android.synthetic.main.channel_theme.view

import android.view.View
import android.widget.TextView
import ru.rt.video.app.tv1503.R

// Views of layout channel_theme.

val View.filterName: TextView get() = findViewById<TextView>(R.id.filterName)
