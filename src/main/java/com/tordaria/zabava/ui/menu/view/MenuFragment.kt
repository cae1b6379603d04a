/*
 * Leanback browse fragment that shows the left menu for MenuPresenter: one MenuRow per menu item,
 * headers on the left and content fragments built by MenuFragmentFactory. Dagger injects the
 * presenter and router in onCreate; providePresenter then gives the injected presenter to Moxy
 * after copying the launch target from the intent. setupUi must come before setMenu, because it
 * installs the ArrayObjectAdapter that rowsAdapter casts and setMenu fills.
 */
package com.tordaria.zabava.ui.menu.view

import android.os.Bundle
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.core.content.ContextCompat
import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.tordaria.zabava.dagger.menu.MenuModule
import com.tordaria.zabava.ui.common.HeaderItemWithIconPresenter
import com.tordaria.zabava.ui.common.moxy.leanback.MvpBrowseFragment
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import com.tordaria.zabava.utils.getBackgroundColor
import javax.inject.Inject
import ru.rt.video.app.networkdata.data.MenuItem
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.tv1503.R

/**
 * Fragment for LeftMenu
 */
class MenuFragment : MvpBrowseFragment(), ErrorFragment.ErrorConnectionCallback, IMenuView {

    @Inject
    @InjectPresenter
    lateinit var presenter: MenuPresenter

    @Inject
    lateinit var router: Router

    /**
     * Valid only after setupUi has installed an ArrayObjectAdapter; before that the cast fails.
     */
    private val rowsAdapter: ArrayObjectAdapter
        get() = adapter as ArrayObjectAdapter

    /**
     * False when the headers state is HEADERS_DISABLED; gates the focus move on header click.
     */
    private var headersEnabled = true

    @ProvidePresenter
    fun providePresenter(): MenuPresenter {
        val menuPresenter = presenter
        val act = requireActivity()
        // A missing extra gives null, leaving no pending target.
        menuPresenter.target = act.intent.getSerializableExtra("ARG_TARGET_SCREEN") as Target<*>?
        return menuPresenter
    }

    override fun showErrorFragment() {
        router.showErrorFragment(this)
    }

    override fun setSelectedPositionForScreen(position: Int) {
        setSelectedPosition(position)
    }

    override fun closeAndNotifyRetry(errorType: ErrorType) {
        // The error type is ignored; every retry restarts the app.
        router.restartAppDefault()
    }

    override fun setTitle(title: String) {
        // The cast selects the base class's CharSequence overload instead of calling this method
        // again.
        setTitle(title as CharSequence)
    }

    /**
     * Rows are added in list order, so a row index equals the presenter's menuItems index used for
     * selection.
     */
    override fun setMenu(menuItems: List<MenuItem>) {
        rowsAdapter.clear()
        menuItems.forEach {
            rowsAdapter.add(MenuRow(it))
        }
    }

    override fun navigate(lambda: (Router) -> Unit) {
        lambda(router)
    }

    override fun setupUi(isLoggedIn: Boolean) {
        // Registered for MenuRow, so each row's content fragment comes from this factory, built
        // with the presenter and login state.
        val fragmentFactory = MenuFragmentFactory(presenter, isLoggedIn)
        mainFragmentRegistry.registerFragment(MenuRow::class.java, fragmentFactory)

        headersState = BrowseSupportFragment.HEADERS_ENABLED
        isHeadersTransitionOnBackEnabled = true
        searchAffordanceColor = ContextCompat.getColor(requireContext(), R.color.medium_jungle_green)
        setHeaderPresenterSelector(object : PresenterSelector() {
            // Every header, whatever its item, gets a new icon header presenter.
            override fun getPresenter(o: Any?): Presenter = HeaderItemWithIconPresenter()
        })
        brandColor = requireContext().getBackgroundColor()
        setAdapter(ArrayObjectAdapter(ListRowPresenter()))

        setOnSearchClickedListener(View.OnClickListener { router.openSearchEmpty() })
        // Moves focus to the main fragment's view after a header click
        headersSupportFragment.setOnHeaderClickedListener(HeadersSupportFragment.OnHeaderClickedListener { _, _ ->
            if (headersEnabled && isShowingHeaders && !isInHeadersTransition) {
                mainFragment?.view?.apply {
                    startHeadersTransition(false)
                    requestFocus()
                }
            }
        })
    }

    override fun setHeadersState(i: Int) {
        super.setHeadersState(i)
        // HEADERS_ENABLED and HEADERS_HIDDEN keep header clicks active; HEADERS_DISABLED turns
        // them off.
        headersEnabled = i == BrowseSupportFragment.HEADERS_ENABLED || i == BrowseSupportFragment.HEADERS_HIDDEN
    }

    override fun onCreate(bundle: Bundle?) {
        // Injection precedes super.onCreate so presenter and router are set before the base
        // class's onCreate runs.
        getActivityComponent().createMenuComponent(MenuModule).inject(this)
        super.onCreate(bundle)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun openTarget(target: Target<*>): Boolean {
        return presenter.openTarget(target)
    }
}
