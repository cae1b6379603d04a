/*
 * Leanback presenter for the sale screen header. onCreateViewHolder inflates the header, sets up
 * the horizontal actions row and feeds it actionsAdapter through a bridge adapter that forwards
 * clicks to the optional listener. setImage later fills the poster through the stored view holder,
 * so it must run after a view holder has been created. Bind and unbind do nothing, because the
 * header content is pushed in through setImage and the actions adapter rather than through items.
 */
package com.tordaria.zabava.ui.salescreen.presenter

import android.graphics.drawable.Drawable
import androidx.leanback.widget.Action
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnActionClickedListener
import androidx.leanback.widget.Presenter
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.tordaria.zabava.utils.ext.loadImage
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class SaleScreenHeaderPresenter(
        private val actionsAdapter: ObjectAdapter,
        private val actionClickedListener: OnActionClickedListener?
) : Presenter() {

    /**
     * Only the most recently created holder is kept, and reading it before onCreateViewHolder
     * throws UninitializedPropertyAccessException.
     */
    lateinit var rowViewHolder: Presenter.ViewHolder
    /**
     * One bridge instance serves every holder this presenter creates.
     */
    private var actionsBridgeAdapter = ActionsItemBridgeAdapter()

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        rowViewHolder = Presenter.ViewHolder(parent.inflate2(R.layout.sale_screen_header_layout))

        val actionsView = rowViewHolder.view.findViewById<HorizontalGridView>(com.tordaria.zabava.tv.R.id.mediaActions)
        actionsView.setHasOverlappingRendering(false)
        // Both edges use the same leanback fade size, so actions fade out evenly at either end of
        // the row.
        val fadeLength = actionsView.rootView.resources.getDimensionPixelSize(R.dimen.lb_details_overview_actions_fade_size)
        actionsView.setFadingRightEdgeLength(fadeLength)
        actionsView.setFadingLeftEdgeLength(fadeLength)
        // The bridge wraps the adapter supplied by the caller, so changes to that adapter show up
        // in the row.
        actionsBridgeAdapter.setAdapter(actionsAdapter)
        actionsView.adapter = actionsBridgeAdapter

        return rowViewHolder
    }

    /**
     * Looks up the image view on each call rather than caching it.
     */
    fun setImage(image: Drawable) {
        val mediaImage = rowViewHolder.view.findViewById<ImageView>(com.tordaria.zabava.tv.R.id.mediaImage)
        mediaImage.loadImage(image)
    }

    override fun onBindViewHolder(holder: ViewHolder?, item: Any?) {
    }

    override fun onUnbindViewHolder(holder: ViewHolder?) {
    }

    inner class ActionsItemBridgeAdapter : ItemBridgeAdapter() {
        /**
         * Clicks are wired only when a listener was given. Each click casts the item to Action, so a
         * non-Action item throws ClassCastException.
         */
        override fun onBind(ibvh: ItemBridgeAdapter.ViewHolder) {
            actionClickedListener?.let { listener ->
                ibvh.presenter.setOnClickListener(ibvh.viewHolder, View.OnClickListener {
                    listener.onActionClicked(ibvh.item as Action)
                })
            }
        }

        override fun onUnbind(ibvh: ItemBridgeAdapter.ViewHolder) {
            // Clears the click only when onBind could have set one, keeping bind and unbind
            // symmetric.
            actionClickedListener?.let {
                ibvh.presenter.setOnClickListener(ibvh.viewHolder, null)
            }
        }
    }
}
