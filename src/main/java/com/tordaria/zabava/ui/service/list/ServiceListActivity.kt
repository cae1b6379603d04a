/*
 * Hosts the service list screen by only setting its layout; the content comes from whatever that
 * layout declares.
 */
package com.tordaria.zabava.ui.service.list

import android.os.Bundle

import com.tordaria.zabava.ui.common.BaseActivity

import ru.rt.video.app.tv1503.R

class ServiceListActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.service_list_activity)
    }
}
