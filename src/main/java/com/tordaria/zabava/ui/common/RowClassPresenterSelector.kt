/*
 * Picks a row presenter in three steps. First it looks for an exact match on the row's class in
 * presentersByRowClass. For a non-empty ListRow, it then tries the class of the row's first item
 * in presentersByClass. Otherwise it uses the default presenter. Both maps are keyed by exact
 * Class, so a subclass never matches its parent's entry.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.widget.CustomListRowPresenter
import androidx.leanback.widget.ListRow
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import java.util.HashMap

/**
 * Данный селектор позволяет оперировать классами row и при необходимости переопределить/добавить
 * ряды новыми презентерами. Для ListRow без своего презентера ищется презентер по классу первого
 * элемента.
 */
class RowClassPresenterSelector(private val defaultRowPresenter: RowPresenter) : PresenterSelector() {

    val presentersByClass: MutableMap<Class<*>, RowPresenter> = HashMap()
    val presentersByRowClass: MutableMap<Class<out Row>, RowPresenter> = HashMap()

    override fun getPresenter(item: Any?): Presenter {
        val rowClass = item?.javaClass as Class<*>
        var presenter = presentersByRowClass[rowClass]
        if (presenter == null) {
            presenter = defaultRowPresenter
            // Empty ListRows and rows of other types fall straight to the default presenter.
            if (item is ListRow && item.adapter.size() > 0) {
                val adapter = item.adapter
                val itemClass = adapter[0]::class.java
                val itemByPresenter = presentersByClass[itemClass]
                if (itemByPresenter != null) {
                    presenter = itemByPresenter
                } else if (defaultRowPresenter is CustomListRowPresenter) {
                    (defaultRowPresenter as CustomListRowPresenter).setAlignWindowOffset(adapter.size() > 6)
                }
            }
        }
        return presenter ?: defaultRowPresenter
    }

    override fun getPresenters(): Array<Presenter> {
        return presentersByRowClass.values.toTypedArray<Presenter>()
    }

}
