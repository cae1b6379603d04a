/*
 * Renders leanback actions as single buttons from one layout, using a background drawable chosen
 * at construction. A ProgressIndicatorAction shows a spinner in place of the button, and any other
 * Action shows its first label. Click listeners go to the inner button rather than to the row
 * view, and unbinding clears the stored action.
 */
package com.tordaria.zabava.ui.service.details.widget

import android.content.Context
import android.graphics.Typeface
import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import android.view.View
import android.view.ViewGroup

import com.tordaria.zabava.ui.mediaitem.details.widget.ProgressIndicatorAction

// aliased so the call is not shadowed by the Context member of the same name
import ru.rt.video.app.ext.content.drawable as getDrawableCompat
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

/**
 * backgroundResId is a drawable resource applied to both the button and the row view on every bind
 * of an Action.
 */
public class OneLineActionPresenter(private val backgroundResId: Int) : Presenter() {

    public override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val viewHolder = ActionViewHolder(parent.inflate2(R.layout.media_item_action))
        viewHolder.button.typeface = Typeface.SANS_SERIF
        return viewHolder
    }

    public override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        (viewHolder as ActionViewHolder).action = null
    }

    public override fun setOnClickListener(holder: Presenter.ViewHolder?, onClickListener: View.OnClickListener?) {
        (holder as ActionViewHolder).button.setOnClickListener(onClickListener)
    }

    public override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        if (viewHolder is ActionViewHolder) {
            when (item) {
                is ProgressIndicatorAction -> {
                    viewHolder.progressBar.visibility = View.VISIBLE
                    viewHolder.button.visibility = View.GONE
                }
                is Action -> {
                    viewHolder.progressBar.visibility = View.GONE
                    viewHolder.button.visibility = View.VISIBLE
                    viewHolder.action = item
                    // Only the first label is shown; any second label is ignored.
                    viewHolder.button.text = item.label1
                    viewHolder.button.background = viewHolder.view.context.getDrawableCompat(backgroundResId)
                    viewHolder.view.background = viewHolder.view.context.getDrawableCompat(backgroundResId)
                }
            }
        }
    }
}
