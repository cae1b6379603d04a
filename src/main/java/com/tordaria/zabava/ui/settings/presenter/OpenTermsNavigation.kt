/*
 * Navigation step that logs, then starts the terms screen itself from the activity held by the
 * router, without using the router's intent call.
 */
package com.tordaria.zabava.ui.settings.presenter

import android.content.Context
import android.content.Intent
import com.tordaria.zabava.ui.settings.agreement.view.TermsActivity
import com.tordaria.zabava.utils.Router
import timber.log.Timber

object OpenTermsNavigation : (Router) -> Unit{

    override fun invoke(router : Router) {
        Timber.d("start activity " + TermsActivity::class.java.simpleName)
        // A null held activity makes this cast throw, so no screen opens.
        val context = router.activityHolder.activity as Context
        context.startActivity(Intent(context, TermsActivity::class.java))
    }
}
