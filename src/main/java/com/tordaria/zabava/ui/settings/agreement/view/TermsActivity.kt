/*
 * Hosts the terms screen by inflating the terms_activity layout when the activity is created, and
 * reports back as not enabled.
 */
package com.tordaria.zabava.ui.settings.agreement.view

import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class TermsActivity: BaseActivity(){

    override fun isBackEnabled() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.terms_activity)
    }
}
