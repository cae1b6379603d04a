package com.tordaria.zabava.dagger.mediapositions

import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryFragment
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment

/**
 * Компонент dagger для истории просмотра
 *
 * @see com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment
 * @see com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment
 */
interface MediaPositionsListComponent {

    /**
     * Внедрение представления списка ленты просмотров
     *
     * @param fragment представление ленты просмотров
     */
    fun inject(fragment: MediaPositionListFragment)

    /**
     * Внедрение представления действий над лентой просмотров
     *
     * @param fragment представление действий над лентой просмотров
     */
    fun inject(fragment: MediaPositionActionsFragment)

    /**
     * Внедрение представления очистки ленты просмотра
     *
     * @param fragment представление очистки ленты просмотра
     *
     * @see [ClearHistoryFragment]
     */
    fun inject(fragment: ClearHistoryFragment)
}
