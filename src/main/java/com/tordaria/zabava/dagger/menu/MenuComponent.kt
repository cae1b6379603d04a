package com.tordaria.zabava.dagger.menu

import com.tordaria.zabava.ui.menu.view.MenuFragment

/**
 * Menu screen
 *
 * @see com.tordaria.zabava.ui.menu.view.MenuFragment
 */
interface MenuComponent {

    /**
     * Inject code into menu fragment
     *
     * @param fragment menu fragment
     */
    fun inject(fragment: MenuFragment)
}
