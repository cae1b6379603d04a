package com.tordaria.zabava.dagger.myscreen

import com.tordaria.zabava.ui.myscreen.view.MyScreenFragment

/**
 * Экран "Мой" на главном экране
 *
 * @see com.tordaria.zabava.ui.myscreen.view.MyScreenFragment
 */
interface MyScreenComponent {

    /**
     * Внедрение кода во фрагмент экрана "Мой"
     *
     * @param fragment фрагмент экрана "Мой"
     */
    fun inject(fragment: MyScreenFragment)
}
