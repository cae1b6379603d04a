/*
 * Base leanback presenter for card rows. Subclasses create and fill a BaseCardView, and this class
 * wraps the view in a ViewHolder and casts the bound item and view to the generic types. On unbind
 * it first disposes the card's subscription and then calls the unbind hook. Rx subscriptions live
 * in one SubscriptionsMap keyed by integer, so work registered under the card view's hash is
 * cancelled when that card is recycled.
 */
package com.tordaria.zabava.ui.common

import android.content.Context
import androidx.annotation.ColorInt
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import com.tordaria.zabava.utils.SubscriptionsMap
import io.reactivex.disposables.Disposable
import java.io.Serializable
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.tv1503.R

/**
 * [Presenter] for list of cards.
 * Implementation should define two methods - [AbstractCardPresenter.bindCardView] and [AbstractCardPresenter.createCardView]
 */
abstract class AbstractCardPresenter<T : BaseCardView, in V : Serializable> : Presenter {

    protected val context: Context
    protected val backgroundColor: Int
    private var subscriptions = SubscriptionsMap()

    /**
     * Uses the default card background colour from resources.
     */
    constructor(context: Context) : this(context, context.color(R.color.default_card_presenter_background))
    private constructor(context: Context, @ColorInt backgroundColor: Int) {
        this.context = context
        this.backgroundColor = backgroundColor
    }

    /**
     * The context is wrapped in a ContextThemeWrapper, so cards built from `context` are styled by
     * themeResId.
     */
    constructor(
            context: Context,
            themeResId: Int,
            @ColorInt backgroundColor: Int = context.color(R.color.default_card_presenter_background)
    ) : this(ContextThemeWrapper(context, themeResId), backgroundColor)

    abstract fun bindCardView(item: V, cardView: T)

    abstract fun createCardView(parent: ViewGroup): T

    override final fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val cardView = createCardView(parent)
        return Presenter.ViewHolder(cardView)
    }

    protected fun Disposable.addSubscription(id: Int): Disposable {
        // Int.hashCode() returns the value itself, so the key is the id as given. Register with
        // cardView.hashCode() for unsubscribeCard to find it.
        subscriptions.setDisposable(id.hashCode(), this)
        return this
    }

    open fun clearSubscriptions() {
        subscriptions.disposeAll()
    }

    open fun unsubscribeCard(cardView: T) {
        subscriptions.disposeAt(cardView.hashCode())
    }

    open fun unbindCardView(cardView: T) {}

    override final fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {
        // Subscriptions for this card are disposed before unbindCardView runs, so the hook never
        // races with pending callbacks of the old item.
        unsubscribeCard(viewHolder.view as T)
        unbindCardView(viewHolder.view as T)
    }

    override final fun onBindViewHolder(viewHolder: Presenter.ViewHolder, o: Any?) {
        bindCardView(o as V, viewHolder.view as T)
    }
}
