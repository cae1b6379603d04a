/*
 * Supplies one shared presenter for every item in a Leanback action row. Each Action is drawn as
 * an icon button whose label shows only while the button has focus. ControlButtonPresenter
 * inflates the button layout into an ActionViewHolder and binds the icon, label and content
 * description from the Action. It clears them again on unbind, so recycled holders keep no old
 * drawable or text. DisableAction items also get their icon tinted full or dimmed white from their
 * enabled flag.
 */
package com.tordaria.zabava.ui.tvcard

import androidx.annotation.LayoutRes
import androidx.leanback.widget.Action
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.core.graphics.drawable.DrawableCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.ImageView
import android.widget.TextView

import ru.rt.video.app.ext.content.color
import ru.rt.video.app.ext.view.inflate2
import ru.rt.video.app.tv1503.R

class SecondaryButtonPresenterSelector : PresenterSelector() {

    /**
     * A single instance serves every item, including a null item, so all buttons share the same
     * layout and binding.
     */
    private val presenter: Presenter = ControlButtonPresenter()

    override fun getPresenter(item: Any?) = presenter

    override fun getPresenters() = arrayOf(presenter)

    class ControlButtonPresenter : Presenter() {

        @LayoutRes
        private val layoutId = R.layout.control_button_primary

        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
            return ActionViewHolder(parent.inflate2(layoutId))
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) {
            val actionVh = viewHolder as ActionViewHolder
            actionVh.icon.setImageDrawable(null)
            actionVh.label?.text = null
            actionVh.button.contentDescription = null
        }

        override fun setOnClickListener(viewHolder: ViewHolder, listener: View.OnClickListener) {
            (viewHolder as ActionViewHolder).button.setOnClickListener(listener)
        }

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
            val action = item as Action
            val actionVh = viewHolder as ActionViewHolder
            actionVh.icon.setImageDrawable(action.icon)
            actionVh.label?.text = action.label1
            // Spoken text prefers label2 and falls back to label1 when label2 is null or empty.
            // The accessibility event fires only when that text changes, so rebinding the same
            // action does not announce it again.
            val description = if (TextUtils.isEmpty(action.label2)) action.label1 else action.label2
            if (!TextUtils.equals(actionVh.button.contentDescription, description)) {
                actionVh.button.contentDescription = description
                actionVh.button.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
            }
            if (action is DisableAction) {
                val enabled = action.enabled
                // Tints the drawable just set from action.icon; when the action has no icon,
                // nothing is tinted.
                actionVh.icon.drawable?.let {
                    DrawableCompat.setTint(it, viewHolder.view.context.color(when {
                        enabled -> R.color.white
                        else -> R.color.white_40
                    }))
                }
            }
        }
    }


    class ActionViewHolder(view: View) : Presenter.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.icon)
        /**
         * Nullable because the inflated layout may have no label view; every use goes through safe
         * calls.
         */
        val label: TextView? = view.findViewById(R.id.label)
        val button: View = view.findViewById(R.id.button)

        init {
            // Starts hidden, and the focus listener below shows it only while the button holds
            // focus.
            label?.visibility = View.GONE
            button.setOnFocusChangeListener { _, hasFocus ->
                label?.visibility = if (hasFocus) View.VISIBLE else View.GONE
            }
        }
    }
}
