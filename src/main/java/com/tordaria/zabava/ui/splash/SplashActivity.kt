package com.tordaria.zabava.ui.splash

import androidx.fragment.app.FragmentActivity
import android.os.Bundle

import com.tordaria.zabava.TvApplication
import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.dagger.activity.ActivityComponent
import com.tordaria.zabava.dagger.activity.ActivityModule
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.utils.TvObfuscatedKey

import javax.inject.Inject

import ru.rt.video.app.tv1503.R

class SplashActivity : FragmentActivity() {

    @Inject
    lateinit var billingManager: BillingManager
    private var cachedActivityComponent: ActivityComponent? = null

    val activityComponent: ActivityComponent
        get() {
            if (cachedActivityComponent == null) {
                cachedActivityComponent = (application as TvApplication)
                        .tvAppComponent
                        .createActivityComponent(ActivityModule(this))
            }
            // The thrown branch is reached only if the cached value becomes null between the check
            // and the return.
            return cachedActivityComponent ?: throw AssertionError("Set to null by another thread")
        }

    public override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        // A BackButtonPressedListener fragment that returns true consumes the press; otherwise, or
        // when there is no such fragment, the default back handling runs.
        if (fragment is BackButtonPressedListener && fragment.onBackPressed()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        activityComponent.inject(this)

        billingManager.initialize(this, TvObfuscatedKey)
    }

    override fun onDestroy() {
        // Ends the billing connection before super.onDestroy, pairing with the initialize call in
        // onCreate.
        billingManager.endConnection(this)
        super.onDestroy()
    }
}
