/*
 * Gives VerticalGridFragmentWithHeader subclasses a Moxy delegate by forwarding lifecycle
 * callbacks to MvpDelegateManager and saving annotated fields with StateSaver. The manager is
 * built during construction, and its delegate sees onCreate after super.onCreate and after
 * StateSaver has restored fields.
 */
package com.tordaria.zabava.ui.common.moxy.leanback

import android.os.Bundle
import com.evernote.android.state.StateSaver
import com.tordaria.zabava.ui.VerticalGridFragmentWithHeader
import com.tordaria.zabava.ui.common.moxy.MvpDelegateManager

abstract class MvpVerticalGridFragmentWithHeader: VerticalGridFragmentWithHeader() {
    private val delegateManager = MvpDelegateManager(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        delegateManager.create(savedInstanceState)
    }

    override fun onDestroy() {
        // Keeps the delegate when state was saved and the activity is not finishing; destroys it
        // when the activity finishes or this fragment or a parent is removing.
        delegateManager.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        delegateManager.destroyView()
        super.onDestroyView()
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
        delegateManager.getDelegate().onDetach()
        super.onStop()
    }
}
