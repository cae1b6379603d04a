/*
 * Adds a Moxy delegate to a Leanback playback fragment by forwarding lifecycle callbacks to
 * MvpDelegateManager and saving annotated fields with StateSaver. Teardown hooks (onStop,
 * onDestroyView, onDestroy) reach the manager before super, while setup hooks call super first.
 */
package com.tordaria.zabava.ui.common.moxy.leanback

import android.os.Bundle
import androidx.leanback.app.PlaybackSupportFragment
import android.view.View
import com.evernote.android.state.StateSaver
import com.tordaria.zabava.ui.common.moxy.MvpDelegateManager
import ru.rt.video.app.tv1503.R

open class MvpPlaybackFragment : PlaybackSupportFragment() {
    private val delegateManager = MvpDelegateManager(this)

    /**
     * Returns null before the view exists or when the layout has no view with the
     * playback_controls_dock id.
     */
    fun getPlaybackControlsDock(): View? {
        return view?.findViewById(R.id.playback_controls_dock)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        delegateManager.create(savedInstanceState)
    }

    override fun onDestroy() {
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
        // Detaches the delegate after saving; onResume attaches it again.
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
