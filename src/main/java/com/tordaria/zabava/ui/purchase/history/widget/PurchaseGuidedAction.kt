/*
 * A leanback GuidedAction that carries a PaymentMethod and two visibility flags. The nested
 * Builder copies the base builder's values onto the action and then the two flags. The flags have
 * internal setters, so outside the module only applyTo can change them.
 */
package com.tordaria.zabava.ui.purchase.history.widget

import android.content.Context
import androidx.leanback.widget.GuidedAction

import ru.rt.video.app.networkdata.data.PaymentMethod

class PurchaseGuidedAction(val paymentMethod: PaymentMethod) : GuidedAction() {

    var mainVisible: Boolean = false
        internal set
    var actionVisible: Boolean = true
        internal set

    class Builder(context: Context, val paymentMethod: PaymentMethod) :
            GuidedAction.BuilderBase<PurchaseGuidedAction.Builder>(context) {
        var mainVisible: Boolean = false
        var actionVisible: Boolean = true

        fun setMainVisible(visible: Boolean) = apply { mainVisible = visible }

        fun setActionVisible(visible: Boolean) = apply { actionVisible = visible }

        /**
         * The payment method comes from the builder's constructor, so every action built by one
         * builder shares the same PaymentMethod.
         */
        fun build() = PurchaseGuidedAction(paymentMethod).also { applyTo(it) }

        fun applyTo(action: PurchaseGuidedAction) {
            // applyValues fills the standard GuidedAction fields from BuilderBase; without it the
            // action would have no title or id.
            applyValues(action)
            action.mainVisible = mainVisible
            action.actionVisible = actionVisible
        }
    }

    companion object

}
