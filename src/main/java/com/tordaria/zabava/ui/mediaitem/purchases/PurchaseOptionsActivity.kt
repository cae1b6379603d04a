/*
 * Screen for purchase options: createIntent packs a purchase parameter into the launching intent
 * as a serializable extra, and onCreate inflates the layout.
 */
package com.tordaria.zabava.ui.mediaitem.purchases

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import java.io.Serializable
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.tv1503.R

class PurchaseOptionsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_options_activity)
    }

    companion object {

        fun createIntent(context: Context, item: PurchaseParam): Intent {
            // The cast picks putExtra's Serializable overload.
            return Intent(context, PurchaseOptionsActivity::class.java).putExtra("EXTRA_PURCHASE_ITEM", item as Serializable)
        }
    }
}
