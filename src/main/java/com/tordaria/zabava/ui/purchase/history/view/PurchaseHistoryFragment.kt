/*
 * Shows a TV purchase history screen as a leanback guided step, with a one-column grid of
 * purchases on the left and a single-entry actions list on the right. The grid's adapter always
 * starts with a title string, and purchases follow it, so the count of listed purchases is adapter
 * size minus one. The injected Moxy presenter drives the screen through PurchaseHistoryView:
 * progress calls toggle the spinner, pages are appended, the list can be cleared, and a no-data
 * call opens an error fragment whose retry reloads from the current offset. Further pages are
 * pulled when one of the last five purchases is selected.
 */
package com.tordaria.zabava.ui.purchase.history.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.GuidanceStylist
import androidx.leanback.widget.GuidedAction
import androidx.leanback.widget.GuidedActionsStylist
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.VerticalGridPresenter
import androidx.core.widget.ContentLoadingProgressBar
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.TextView
import com.arellomobile.mvp.presenter.InjectPresenter
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryModule
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.common.GuidedActionsStylistWithStickyHeader
import com.tordaria.zabava.ui.common.moxy.leanback.MvpDpadGuidedStepFragment
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.ui.error.general.view.ErrorFragment
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter
import com.tordaria.zabava.ui.purchase.history.widget.PurchaseGuidedAction
import com.tordaria.zabava.ui.purchase.history.widget.PurchaseHistoryActionsStylist
import com.tordaria.zabava.ui.purchase.history.widget.PurchasePresenter
import com.tordaria.zabava.ui.purchase.history.widget.TitlePresenter
import com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoFragment
import com.tordaria.zabava.utils.Router
import javax.inject.Inject
import ru.rt.video.app.ext.app.getWindowSize
import androidx.core.content.ContextCompat.getColor
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.PaymentMethod
import ru.rt.video.app.networkdata.data.PaymentName
import ru.rt.video.app.networkdata.data.Purchase
import ru.rt.video.app.tv1503.R

class PurchaseHistoryFragment : MvpDpadGuidedStepFragment(),
    ErrorFragment.ErrorConnectionCallback, PurchaseHistoryView {

    companion object

    @Inject
    lateinit var router: Router

    @Inject
    @InjectPresenter
    lateinit var presenter: PurchaseHistoryPresenter

    private lateinit var purchasesListPresenter: VerticalGridPresenter
    private lateinit var purchasesListViewHolder: VerticalGridPresenter.ViewHolder
    private lateinit var purchasesListAdapter: ArrayObjectAdapter

    override fun onCreateActions(actions: MutableList<GuidedAction>, savedInstanceState: Bundle?) {
        super.onCreateActions(actions, savedInstanceState)
        // Exactly one action is added, so the right-hand list holds only this entry.
        val mainAction = PurchaseGuidedAction.Builder(requireContext(), PaymentMethod(getString(R.string.purchase_action_play_market), PaymentName.EMAIL, ""))
            .setMainVisible(true)
            .setActionVisible(false)
            .build()
        actions.add(mainAction)
    }

    /**
     * Focus moves between the two panes on key release: left goes to the purchase grid, right to
     * the actions container. Any other key returns false, so default handling still applies.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> purchasesListViewHolder.gridView.requestFocus()
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                view?.findViewById<View>(R.id.action_fragment)?.requestFocus()
            }
            else -> return false
        }
        return true
    }

    /**
     * Key presses are never consumed here; all switching happens in onKeyUp.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?) = false

    override fun onProvideTheme() = R.style.Theme_Tv_PurchasesHistory

    override fun onProvideFragmentTransitions() {
        // The base implementation is not called, so no guided-step transitions are set up for this
        // fragment.
        return
    }

    override fun onCreateGuidanceStylist(): GuidanceStylist {
        return object : GuidanceStylist() {
            /**
             * The guidance part is inflated from this layout. The later findViewById lookups run
             * against the fragment's whole view tree.
             */
            override fun onProvideLayoutId() = R.layout.purchase_history_fragment
        }
    }

    override fun onCreateActionsStylist(): GuidedActionsStylist {
        return PurchaseHistoryActionsStylist()
    }

    /**
     * Injection runs before super.onCreate, so router and presenter are set before any base-class
     * setup runs. The binder's providePresenter reads the lateinit presenter directly and would
     * throw if it were unset.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as BaseActivity).activityComponent.createPurchaseHistoryComponent(PurchaseHistoryModule).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (guidedActionsStylist as GuidedActionsStylistWithStickyHeader).setTitle(getString(R.string.purchases_actions_title))
        //Меняем фон фрагмента
        view.findViewById<View>(R.id.content_frame).setBackgroundColor(getColor(requireContext(),R.color.purchase_history_background))

        val actionsListView = view.findViewById<View>(R.id.action_fragment)
        // The container itself is not focusable, yet onKeyUp still targets it by ID when D-pad
        // right is released.
        actionsListView.isFocusable = false

        // Leanback's zoom factor 0 means no focus zoom, and false turns off the focus dimmer. With
        // one column, no shadow and no rounded corners, the grid behaves as a plain vertical list.
        purchasesListPresenter = VerticalGridPresenter(0, false)
        purchasesListPresenter.setNumberOfColumns(1)
        purchasesListPresenter.shadowEnabled = false
        purchasesListPresenter.enableChildRoundedCorners(false)

        // The presenter is chosen by item class: the String title uses TitlePresenter, and each
        // Purchase uses PurchasePresenter.
        val purchaseHistoryPresenterSelector = ClassPresenterSelector()
        purchaseHistoryPresenterSelector.addClassPresenter(String::class.java, TitlePresenter())
        purchaseHistoryPresenterSelector.addClassPresenter(Purchase::class.java, PurchasePresenter())
        purchasesListAdapter = ArrayObjectAdapter(purchaseHistoryPresenterSelector)

        // The grid presenter is driven by hand rather than by a browse fragment: a view holder is
        // created for the container and bound to the adapter. Its view is then inserted at child
        // index 0, so other children of the container draw above it.
        purchasesListViewHolder = purchasesListPresenter
            .onCreateViewHolder(view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.purchaseHistoryContainer))
        purchasesListPresenter.onBindViewHolder(purchasesListViewHolder, purchasesListAdapter)
        view.findViewById<FrameLayout>(com.tordaria.zabava.tv.R.id.purchaseHistoryContainer).addView(
            purchasesListViewHolder.view, 0
        )
        // The grid wraps its content until the first non-empty page arrives, when
        // showPurchaseHistory stretches it to the window height.
        purchasesListViewHolder.gridView.apply {
            layoutParams = layoutParams.apply {
                height = WRAP_CONTENT
                width = WRAP_CONTENT
            }
        }

        // Bottom padding is zero, so the last row can reach the bottom edge.
        purchasesListViewHolder.gridView.setPadding(resources.getDimension(R.dimen.purchase_history_left_padding).toInt(),
            resources.getDimension(R.dimen.purchase_history_top_padding).toInt(),
            resources.getDimension(R.dimen.purchase_history_right_padding).toInt(),
            0)
        // Removing the item animator makes appended pages appear without add animations.
        purchasesListViewHolder.gridView.setItemAnimator(null)
        // The title goes in at position 0. Every offset passed to the presenter subtracts it, as
        // in size() - 1.
        purchasesListAdapter.add(getString(R.string.purchase_history_title))
        purchasesListPresenter.setOnItemViewClickedListener(
            OnItemViewClickedListener { _, row, _, _ ->
                if (row is Purchase) {
                    // Clicks on the title string are ignored; only a Purchase opens its info step.
                    router.showGuidedStepDefault(PurchaseInfoFragment.newInstance(row))
                }
            })
        //Подгружаем следующую страницу, когда выбрана одна из последних покупок списка
        purchasesListPresenter.setOnItemViewSelectedListener(OnItemViewSelectedListener { _, row, _, _ ->
            if (purchasesListAdapter.size() > 1
                && row is Purchase
                && purchasesListAdapter.indexOf(row) > purchasesListAdapter.size() - 6)
                // The offset is the number of purchases already listed. With the title plus 20
                // purchases the size is 21, so selecting index 16 to 20 (above 15) requests a load
                // from offset 20.
                presenter.loadPurchaseHistory(purchasesListAdapter.size() - 1)
        })
    }

    /**
     * These view!! lookups assume the fragment's view exists when the presenter calls in.
     */
    override fun showProgress() {
        view!!.findViewById<ContentLoadingProgressBar>(com.tordaria.zabava.tv.R.id.progressBar).show()
        view!!.findViewById<TextView>(com.tordaria.zabava.tv.R.id.no_purchase_histories_text).hide()
    }

    override fun hideProgress() {
        view!!.findViewById<ContentLoadingProgressBar>(com.tordaria.zabava.tv.R.id.progressBar).hide()
    }

    /**
     * The retry from the error fragment reloads from the current purchase count. The adapter is
     * not cleared first, so already listed purchases stay in place.
     */
    override fun closeAndNotifyRetry(errorType: ErrorType) {
        presenter.loadPurchaseHistory(purchasesListAdapter.size() - 1)
    }

    /**
     * An empty page only shows the no-purchases text and leaves the adapter untouched.
     */
    override fun showPurchaseHistory(items: List<Purchase>) {
        if (items.isEmpty()) {
            view!!.findViewById<TextView>(com.tordaria.zabava.tv.R.id.no_purchase_histories_text).show()
        } else {
            // Pages are appended at the end, keeping the title at position 0.
            purchasesListAdapter.addAll(purchasesListAdapter.size(), items)
            purchasesListViewHolder.gridView.layoutParams.height = getWindowSize().y
            purchasesListViewHolder.gridView.requestFocus()
            // Position 0 is the title row. Selection moves to the first purchase only when it
            // rests on the title, so later pages keep the current selection.
            if (purchasesListViewHolder.gridView.selectedPosition == 0) {
                purchasesListViewHolder.gridView.selectedPosition = 1
            }
        }
    }

    override fun clearPurchaseHistory() {
        // This removes every item, including the title string added in onViewCreated.
        purchasesListAdapter.clear()
    }

    override fun showNoData() {
        // This fragment is passed as the ErrorConnectionCallback, so a retry on the error screen
        // comes back through closeAndNotifyRetry.
        router.showErrorFragment(this)
    }
}
