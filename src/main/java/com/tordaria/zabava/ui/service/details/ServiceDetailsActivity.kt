/*
 * Hosts the service details screen: onCreate only inflates the layout, and createIntent builds the
 * intent that opens the screen for a given Service.
 */
package com.tordaria.zabava.ui.service.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import java.io.Serializable
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tv1503.R

class ServiceDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.service_details_activity)
    }

    companion object {
        /**
         * The service is stored under the key EXTRA_SERVICE_ITEM. The cast throws
         * ClassCastException if the given Service object is not Serializable.
         */
        fun createIntent(service: Service, context: Context): Intent {
            val intent = Intent(context, ServiceDetailsActivity::class.java)
            intent.putExtra("EXTRA_SERVICE_ITEM", service as Serializable)
            return intent
        }
    }
}
