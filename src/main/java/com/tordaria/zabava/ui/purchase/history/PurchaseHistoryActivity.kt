package com.tordaria.zabava.ui.purchase.history

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryFragment
import com.tordaria.zabava.utils.addGuidedStep
import ru.rt.video.app.tv1503.R

class PurchaseHistoryActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)
        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            addGuidedStep(supportFragmentManager, PurchaseHistoryFragment())
        }
        // Finishes the activity whenever e() returns 0 after a back stack change.
        supportFragmentManager.a(FragmentManager.OnBackStackChangedListener {
            if (supportFragmentManager.e() == 0) {
                finish()
            }
        })
    }
}
