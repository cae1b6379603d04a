/*
 * Hosts the purchase screen by inflating the purchase_activity layout on top of the BaseActivity
 * setup.
 */
package com.tordaria.zabava.ui.developer.purchase.view

import android.os.Bundle

import com.tordaria.zabava.ui.common.BaseActivity

import ru.rt.video.app.tv1503.R

class PurchaseActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.purchase_activity)
    }
}
