// Stands in for the Kotlin Android Extensions synthetic properties of layout service_tab_card_view
// (View form), as used by TabCardPresenter (on the card view).
package kotlinx.android.synthetic.main.service_tab_card_view.view

import android.view.View
import android.widget.TextView
import ru.rt.video.app.tv1503.R

val View.tab_title: TextView get() = findViewById<TextView>(R.id.tab_title)
