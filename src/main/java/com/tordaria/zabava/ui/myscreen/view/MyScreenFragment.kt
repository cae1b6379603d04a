/*
 * Shows a leanback screen with two rows of action cards, top actions first and bottom actions
 * second, which the presenter fills through the view callbacks. Once the view exists, the fragment
 * attaches itself to the presenter, sends clicks on action cards to it, builds the row adapters,
 * asks for both rows to load and tells the host fragment the data is ready. Injection in onCreate
 * must happen before onViewCreated, because onViewCreated reads the injected fields.
 */
package com.tordaria.zabava.ui.myscreen.view

import android.os.Bundle
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.ListRow
import android.view.View

import com.tordaria.zabava.dagger.myscreen.MyScreenModule
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.menu.view.MenuFragment
import com.tordaria.zabava.ui.myscreen.MyScreenBottomAction
import com.tordaria.zabava.ui.myscreen.MyScreenBottomActionCardPresenter
import com.tordaria.zabava.ui.myscreen.MyScreenTopAction
import com.tordaria.zabava.ui.myscreen.MyScreenTopActionCardPresenter
import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent

import javax.inject.Inject

import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName

class MyScreenFragment : RowsSupportFragment(), MyScreenView {

    @Inject lateinit var itemViewClickedListener: ItemViewClickedListener
    @Inject lateinit var itemViewSelectedListener: ItemViewSelectedListener
    @Inject lateinit var router: Router
    @Inject lateinit var presenter: MyScreenPresenter
    @Inject lateinit var pinCodeHelper: PinCodeHelper

    lateinit var topActionsAdapter: ArrayObjectAdapter
    lateinit var bottomActionsAdapter: ArrayObjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit @Inject fields; any read of them before this line throws
        // UninitializedPropertyAccessException.
        getActivityComponent().createMyScreenComponent(MyScreenModule).inject(this)
    }

    override fun onDestroyView() {
        // The presenter's disposables are disposed together with the view that its callbacks write
        // into.
        presenter.disposables.dispose()
        itemViewClickedListener.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.attachView(this)
        presenter.pinCodeHelper = pinCodeHelper
        // Action cards of either kind go to the presenter and return true; any other item returns
        // false.
        itemViewClickedListener.onItemClickedListener = filter@{ item ->
            when (item) {
                is MyScreenTopAction -> {
                    presenter.myScreenTopActionClicked(item)
                    return@filter true
                }
                is MyScreenBottomAction -> {
                    presenter.myScreenBottomActionClicked(item)
                    return@filter true
                }
                else -> return@filter false
            }
        }

        onItemViewSelectedListener = itemViewSelectedListener
        onItemViewClickedListener = itemViewClickedListener
        // Both action adapters must exist before the load calls below, because showTopActions and
        // showBottomActions add to them.
        topActionsAdapter = ArrayObjectAdapter(MyScreenTopActionCardPresenter(requireContext()))
        bottomActionsAdapter = ArrayObjectAdapter(MyScreenBottomActionCardPresenter(requireContext()))
        // The rows have null headers, so the top actions always form the first row and the bottom
        // actions the second.
        val rowsAdapter = ArrayObjectAdapter(CustomListRowPresenter(1, false)).apply {
            add(ListRow(null, topActionsAdapter))
            add(ListRow(null, bottomActionsAdapter))
        }
        presenter.loadTopActions()
        presenter.loadBottomActions()
        adapter = rowsAdapter
        // Tell the hosting browse fragment that the rows are ready
        mainFragmentAdapter.fragmentHost.notifyDataReady(mainFragmentAdapter)
    }

    override fun showTopActions(actions: List<MyScreenTopAction>) {
        // Inserting at index 0 puts new actions ahead of existing ones instead of replacing them,
        // so an adapter holding [A] that gets [B, C] becomes [B, C, A].
        topActionsAdapter.addAll(0, actions)
    }

    override fun showBottomActions(actions: List<MyScreenBottomAction>) {
        bottomActionsAdapter.addAll(0, actions)
    }

    /**
     * Requires the parent fragment to be a MenuFragment; otherwise the cast throws.
     */
    override fun openMultiScreen() {
        (parentFragment as MenuFragment).presenter.openFragmentByScreenName(TargetScreenName.MULTISCREEN)
    }

    /**
     * Runs the block with the injected router as its receiver.
     */
    override fun navigate(action: Router.() -> Unit) {
        action.invoke(router)
    }
}
