package com.tordaria.zabava.dagger.multiscreen

import com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment

/**
 * Компонент dagger для оповещения о множественном просмотре
 *
 * @see com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment
 */
interface MultiScreenComponent {

    /**
     * Внедрение кода во фрагмент оповещения о множественном просмотре
     *
     * @param fragment фрагмент оповещения о множественном просмотре
     */
    fun inject(fragment: MultiScreenFragment)
}
