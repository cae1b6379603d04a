// Stands in for the Kotlin Android Extensions synthetic properties of layout purchase_info_action_item
// (View form), as used by PurchaseInfoActionsStylist (on a view holder item view).
package kotlinx.android.synthetic.main.purchase_info_action_item.view

import android.view.View
import android.widget.TextView
import ru.rt.video.app.tv1503.R

val View.payment_info_fragment_item_text: TextView get() = findViewById<TextView>(R.id.payment_info_fragment_item_text)
val View.payment_info_fragment_sub_item_text: TextView get() = findViewById<TextView>(R.id.payment_info_fragment_sub_item_text)
val View.payment_info_item_purchase_canceled_text: View get() = findViewById<View>(R.id.payment_info_item_purchase_canceled_text)
