/*
 * Base fragment for guided-step wizard screens. It fixes the wizard theme, removes the left
 * padding of the actions panel after the default view is built, and clears the shared disposables
 * and the view cache when the view is torn down. Subclasses add their subscriptions to disposables
 * so that they end with the view.
 */
package com.tordaria.zabava.ui.common.wizards

import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import ru.rt.video.app.tv1503.R

open class BaseWizardFragment : GuidedStepSupportFragment() {

    final override fun onProvideTheme(): Int = R.style.Theme_Tv_LeanbackWizard
    private var cachedViews: HashMap<Int, View>? = null

    protected val disposables = CompositeDisposable()

    open fun clearCachedViews() {
        cachedViews?.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Only the left padding of the actions panel is removed
        val actionsContainer = view?.findViewById<View>(R.id.action_fragment_root)
        actionsContainer?.setPadding(0, actionsContainer.paddingTop, actionsContainer.paddingRight,
                actionsContainer.paddingBottom)
        return view
    }

    override fun onDestroyView() {
        // Clearing disposes the current subscriptions but leaves the container usable, so a view
        // created again later can add new ones to the same object.
        disposables.clear()
        super.onDestroyView()
        clearCachedViews()
    }
}
