/*
 * Shows a horizontal row of purchase option cards for the item passed in the hosting activity's
 * intent, and sends focus and clicks to PurchasePresenter. onCreate injects dependencies and sets
 * up the card adapter and listeners. onViewCreated attaches the presenter, fills the subtitle and
 * background, and loads only the options not yet purchased. Focusing a card passes it to
 * presenter.setOption, and clicking it calls purchaseOptionClicked with the same PurchaseParam.
 * The presenter calls back through the view methods to set the price text, show or hide the
 * composition button, show errors and navigate with the injected router.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.view

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.tordaria.zabava.dagger.mediaitem.PurchasesModule
import com.tordaria.zabava.ui.MvpHorizontalRowFragment
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.mediaitem.purchases.presenter.PurchasePresenter
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.Router
import com.tordaria.zabava.utils.getActivityComponent
import es.dmoral.toasty.Toasty
import ru.rt.video.app.ext.app.getSerializableExtra
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.PurchaseParam
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.tv1503.R
import javax.inject.Inject

class PurchaseOptionFragment : MvpHorizontalRowFragment(), PurchaseOptionView {

    @Inject
    lateinit var presenter: PurchasePresenter

    @Inject
    lateinit var router: Router
    @Inject
    lateinit var corePreferences: CorePreferences
    @Inject
    lateinit var itemViewSelectedListener: ItemViewSelectedListener

    /**
     * Read from the activity intent on first access only, and the cast fails unless that extra
     * holds a PurchaseParam.
     */
    private val purchaseParam: PurchaseParam by lazy {
        requireActivity().getSerializableExtra("EXTRA_PURCHASE_ITEM") as PurchaseParam
    }

    override fun getRowLayoutId(): Int = R.layout.purchase_options_fragment
    override fun setPriceDescription(priceDescription: String?) {
        // Uses view!!, so this may only be called while the fragment's view exists, which is after
        // onViewCreated.
        view!!.findViewById<TextView>(com.tordaria.zabava.tv.R.id.servicePriceDescription).text = priceDescription
    }

    override fun navigate(lambda: Router.() -> Unit) {
        // Runs the presenter's navigation block with the injected router as its receiver.
        lambda(router)
    }

    override fun setCompositionButtonVisible(hasServices: Boolean) {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout when there are
        // no services.
        view!!.findViewById<Button>(com.tordaria.zabava.tv.R.id.serviceCompositionButton).visibility = if (hasServices) View.VISIBLE else View.INVISIBLE
    }

    override fun showError(error: String) {
        Toasty.error(requireContext(), error).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the next lines, which read corePreferences and
        // itemViewSelectedListener.
        getActivityComponent().createPurchasesComponent(PurchasesModule).inject(this)
        adapter = ArrayObjectAdapter(PurchaseItemCardPresenter(requireContext(), corePreferences))
        setOnItemViewClickedListener(ItemViewClickedListener())
        setOnItemViewSelectedListener(itemViewSelectedListener)
        // Returns true for every item, but only PurchaseOption items are passed to the presenter
        // as the current option.
        itemViewSelectedListener.filter = { item ->
            if (item is PurchaseOption) {
                presenter.setOption(item)
            }
            true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is attached only once the view exists, because the view callbacks find
        // their widgets through view!!.
        presenter.attachView(this)

        view.findViewById<TextView>(com.tordaria.zabava.tv.R.id.tv_subtitle).text = purchaseParam.title()

        (activity as BaseActivity).backgroundManagerDelegate.apply {
            backgroundUri = purchaseParam.imageBackground()
            updateBackgroundDelayed()
        }
        // Options whose isPurchased is true are dropped, and the rest are inserted at index 0 in
        // their original order.
        adapter?.addAll(0, purchaseParam.purchaseOptions()?.filter { !it.isPurchased })

        view.findViewById<Button>(com.tordaria.zabava.tv.R.id.serviceCompositionButton).setOnClickListener {
            presenter.purchaseOptionCompositionClicked()
        }
    }

    private inner class ItemViewClickedListener : OnItemViewClickedListener {

        override fun onItemClicked(itemViewHolder: Presenter.ViewHolder, item: Any, rowViewHolder: RowPresenter.ViewHolder, row: Row) {
            // The cast relies on the adapter holding only the PurchaseOption items added in
            // onViewCreated.
            presenter.purchaseOptionClicked(item as PurchaseOption, purchaseParam)
        }
    }

    companion object
}
