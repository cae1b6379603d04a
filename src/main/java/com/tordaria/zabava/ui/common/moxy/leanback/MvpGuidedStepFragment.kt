/*
 * Adds a Moxy delegate to a Leanback guided-step fragment by forwarding lifecycle callbacks to
 * MvpDelegateManager, with StateSaver restoring annotated fields before the delegate is created
 * from the same bundle. Each override calls super first, then the manager.
 */
package com.tordaria.zabava.ui.common.moxy.leanback

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import com.evernote.android.state.StateSaver
import com.tordaria.zabava.ui.common.moxy.MvpDelegateManager

open class MvpGuidedStepFragment : GuidedStepSupportFragment() {
    private val delegateManager = MvpDelegateManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        delegateManager.create(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The delegate is destroyed only if the activity is finishing, or no state was saved and
        // this fragment or an ancestor is being removed.
        delegateManager.destroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        delegateManager.destroyView()
    }

    override fun onResume() {
        super.onResume()
        delegateManager.resume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
        delegateManager.saveState(outState)
    }

    override fun onStart() {
        super.onStart()
        delegateManager.attach()
    }

    override fun onStop() {
        super.onStop()
        delegateManager.getDelegate().onDetach()
    }
}
