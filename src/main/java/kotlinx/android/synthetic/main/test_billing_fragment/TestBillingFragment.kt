// Stands in for the Kotlin Android Extensions synthetic properties of layout test_billing_fragment
// (Activity/Fragment form), as used by TestBillingFragment.
package kotlinx.android.synthetic.main.test_billing_fragment

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.rt.video.app.tv1503.R

/**
 * Each getter unwraps the fragment's view with !!, so it throws if read before the view is created
 * or after it is destroyed.
 */
val Fragment.buy: View get() = view!!.findViewById<View>(R.id.buy)
val Fragment.consume: View get() = view!!.findViewById<View>(R.id.consume)
val Fragment.buyAndConsume: View get() = view!!.findViewById<View>(R.id.buyAndConsume)
val Fragment.subscribe: View get() = view!!.findViewById<View>(R.id.subscribe)
val Fragment.loadPurchases: View get() = view!!.findViewById<View>(R.id.loadPurchases)
val Fragment.loadPurchasesDetails: View get() = view!!.findViewById<View>(R.id.loadPurchasesDetails)
val Fragment.openPurchaseActivity: View get() = view!!.findViewById<View>(R.id.openPurchaseActivity)
/**
 * boughtProductToken and purchaseList are TextViews, so their text can be set directly. The
 * entries above are plain Views, which is enough for click listeners.
 */
val Fragment.boughtProductToken: TextView get() = view!!.findViewById<TextView>(R.id.boughtProductToken)
val Fragment.purchaseList: TextView get() = view!!.findViewById<TextView>(R.id.purchaseList)
/**
 * A CheckBox, so its checked state can be read without a cast.
 */
val Fragment.loadProductsCheckbox: CheckBox get() = view!!.findViewById<CheckBox>(R.id.loadProductsCheckbox)
