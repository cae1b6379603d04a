package com.tordaria.zabava.ui.purchase.history.widget

import android.content.Context
import androidx.leanback.widget.GuidedAction

import ru.rt.video.app.networkdata.data.PaymentMethod

class PurchaseGuidedAction(val paymentMethod: PaymentMethod) : GuidedAction() {

    /**
     * Set only from inside this module, normally by Builder.applyTo.
     */
    var mainVisible: Boolean = false
        internal set

    class Builder(context: Context, val paymentMethod: PaymentMethod) :
            GuidedAction.BuilderBase<PurchaseGuidedAction.Builder>(context) {
        var mainVisible: Boolean = false

        fun applyTo(action: PurchaseGuidedAction) {
            // Builder fields go through applyValues first, then mainVisible. paymentMethod is not
            // copied here, so the action must already be constructed with it.
            applyValues(action)
            action.mainVisible = mainVisible
        }
    }

    companion object

}
