package com.tordaria.zabava.dagger.mycollection

import com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment

/**
 * Моя коллекция
 *
 * @see com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment
 */
interface MyCollectionComponent {

    /**
     * Внедряем код во фрагмент "моя коллекция"
     *
     * @param fragment фрагмент "моя коллекция"
     */
    fun inject(fragment: MyCollectionFragment)
}
