/*
 * A navigation action that relaunches the app at SplashActivity and then ends the current process.
 * It is a singleton function object, so it can travel through the view state's navigate command to
 * the view's Router.
 */
package com.tordaria.zabava.ui.qa.presenter

import android.content.Intent
import com.tordaria.zabava.ui.splash.SplashActivity
import com.tordaria.zabava.utils.Router
import timber.log.Timber

object RestartAppAction : (Router) -> Unit {
    override fun invoke(router: Router) {
        Timber.d("kill and restart app")
        val nextActivity = Intent(router.activityHolder.activity, SplashActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // добавление специального флага для сообщения запущенному из нашего приложения
                    // SplashActivity, что приложение было перезапущено
                    putExtra("app_restart_flag", true)
                }
        router.startIntent(nextActivity)
        router.activityHolder.activity.finish()
        // Ending the process drops all in-memory state built for the previous server; finish()
        // first closes the current screen.
        Runtime.getRuntime().exit(0)
    }
}
