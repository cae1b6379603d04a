/*
 * Gives detail screens a lazily built cache of views looked up by id and access to the background
 * view. The cache is emptied when the view is destroyed.
 */
package androidx.leanback.app

import android.view.View

abstract class ExposedDetailsFragment : DetailsSupportFragment() {
    private var viewCache: HashMap<Int, View?>? = null

    open fun findCachedViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap<Int, View?>()
        }
        var view: View? = viewCache!![id]
        // A null result is stored but counts as a miss, so the next call looks it up again.
        // Without a root view, nothing is cached.
        if (view == null) {
            val rootView = this.view ?: return null
            view = rootView.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    // Exposes the package-private background view of DetailsSupportFragment
    fun getBackgroundView(): View = mBackgroundView

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }
}
