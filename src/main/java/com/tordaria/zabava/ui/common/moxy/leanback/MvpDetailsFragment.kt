/*
 * Adds a Moxy delegate to a Leanback details fragment by forwarding lifecycle callbacks to
 * MvpDelegateManager and saving annotated fields through StateSaver. Every override runs the
 * superclass method first, so the delegate is detached or destroyed only after the fragment's own
 * teardown.
 */
package com.tordaria.zabava.ui.common.moxy.leanback

import android.os.Bundle
import androidx.leanback.app.ExposedDetailsFragment
import com.evernote.android.state.StateSaver
import com.tordaria.zabava.ui.common.moxy.MvpDelegateManager

abstract class MvpDetailsFragment : ExposedDetailsFragment() {
    /**
     * Created lazily, so the manager and its delegate are built on first access instead of while
     * the fragment is being constructed.
     */
    private val delegateManager by lazy { MvpDelegateManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StateSaver.restoreInstanceState(this, savedInstanceState)
        delegateManager.create(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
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
