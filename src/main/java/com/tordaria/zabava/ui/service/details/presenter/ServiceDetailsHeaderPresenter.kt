/*
 * Builds the header row whose horizontal grid shows the actions held in the given ObjectAdapter.
 * onCreateViewHolder inflates the layout, gives the grid equal fade edges on both sides and
 * connects it to one shared ActionsItemBridgeAdapter. Binding and unbinding do nothing, so the
 * header changes only through that adapter's contents. The inner adapter adds a click listener to
 * each bound action view and removes it on unbind.
 */
package com.tordaria.zabava.ui.service.details.presenter

import androidx.leanback.widget.Action
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import android.view.View
import android.view.ViewGroup
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class ServiceDetailsHeaderPresenter(
        private val actionsAdapter: ObjectAdapter,
        private val actionClickedListener: OnActionClickedListener?
) : Presenter() {

    /**
     * Set on each onCreateViewHolder call, so it holds the most recently created holder; reading
     * it before the first creation throws UninitializedPropertyAccessException.
     */
    lateinit var rowViewHolder: ViewHolder

    private val itemBridgeAdapter = ActionsItemBridgeAdapter()

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.inflate2(R.layout.service_details_header_layout)
        val vh = ViewHolder(view)
        rowViewHolder = vh

        val actionsRow = view.findViewById<HorizontalGridView>(com.tordaria.zabava.tv.R.id.serviceActions)
        actionsRow.apply {
            setHasOverlappingRendering(false)
            with(rootView.resources.getDimensionPixelSize(R.dimen.lb_details_overview_actions_fade_size)) {
                fadingRightEdgeLength = this
                fadingLeftEdgeLength = this
            }
        }

        // Every created holder points its grid at this same adapter instance, so all of them show
        // the contents of actionsAdapter.
        itemBridgeAdapter.setAdapter(actionsAdapter)
        actionsRow.adapter = itemBridgeAdapter

        return vh
    }

    override fun onBindViewHolder(viewHolder: ViewHolder?, item: Any?) {

    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder?) {

    }

    // Forwards clicks on action buttons to the listener, if one was given
    inner class ActionsItemBridgeAdapter : ItemBridgeAdapter() {

        /**
         * Items in actionsAdapter must be Action instances, or the cast inside the click listener
         * throws ClassCastException.
         */
        override fun onBind(ibvh: ItemBridgeAdapter.ViewHolder) {
            if (actionClickedListener != null) {
                ibvh.presenter.setOnClickListener(ibvh.viewHolder, View.OnClickListener {
                    actionClickedListener.onActionClicked(ibvh.item as Action)
                })
            }
        }

        /**
         * Clearing the listener stops a recycled view from still reporting clicks for its previous
         * item.
         */
        override fun onUnbind(ibvh: ItemBridgeAdapter.ViewHolder) {
            if (actionClickedListener != null) {
                ibvh.presenter.setOnClickListener(ibvh.viewHolder, null)
            }
        }
    }
}
