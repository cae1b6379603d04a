package com.tordaria.zabava.dagger.mediaview

import com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment
import com.tordaria.zabava.ui.mediaview.view.MediaViewFragment

/**
 * Компонент dagger для страницы медиа айтема
 *
 * @see com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment
 * @see com.tordaria.zabava.ui.mediaview.view.MediaViewFragment
 */
interface MediaViewComponent {

    /**
     * Внедрение кода во фрагмент детального описания
     *
     * @param fragment фрагмент детального описания
     */
    fun inject(fragment: MediaViewDetailsFragment)

    /**
     * Внедрение кода во фрагмент отображения информации о видео
     *
     * @param fragment фрагмент видео
     */
    fun inject(fragment: MediaViewFragment)
}
