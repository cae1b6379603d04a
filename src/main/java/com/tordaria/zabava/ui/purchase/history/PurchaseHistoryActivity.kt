/*
 * Hosts purchase history in an empty layout and closes itself once its fragment back stack is
 * emptied.
 */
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
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores its own fragments and adding again would create a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.addGuidedStep(PurchaseHistoryFragment())
        }
        // Finishes the activity whenever the back stack becomes empty after a back stack change.
        supportFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        })
    }
}
