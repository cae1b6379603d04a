/*
 * Maps a selected leanback menu row to the fragment shown for it. The choice depends on the row's
 * menu item target, and each creation is reported as a menu click.
 */
package com.tordaria.zabava.ui.menu.view

import androidx.leanback.app.BrowseSupportFragment
import androidx.fragment.app.Fragment

import com.tordaria.zabava.ui.EmptyFragment
import com.tordaria.zabava.ui.developer.DeveloperFragment
import com.tordaria.zabava.ui.mediaview.view.MediaViewFragment
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter
import com.tordaria.zabava.ui.multiscreen.MultiScreenTutorialFragment
import com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment
import com.tordaria.zabava.ui.myscreen.view.MyScreenFragment

import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName

class MenuFragmentFactory(private var menuPresenter: MenuPresenter, private val multiScreenEnabled: Boolean) : BrowseSupportFragment.FragmentFactory<Fragment>() {
    override fun createFragment(row: Any): Fragment {
        // Only MenuRow instances carry a menu item, so any other row type fails fast with an
        // IllegalStateException.
        if (row !is MenuRow) {
            throw IllegalStateException("${MenuFragmentFactory::class.java.simpleName} only works with ${MenuRow::class.java.simpleName}")
        }

        val target = row.menuItem.target
        // Analytics fire before the target is checked, so a click is reported even when creation
        // then throws for an unknown target.
        menuPresenter.analytics.sendMenuClick(row.menuItem.title)

        return when (target) {
            is TargetScreen -> when {
                target.item.screenName == TargetScreenName.MY -> MyScreenFragment()
                target.item.screenName == TargetScreenName.DEV -> DeveloperFragment()
                target.item.screenName == TargetScreenName.MULTISCREEN -> {
                    // With multiscreen disabled, the tutorial fragment is shown in place of the
                    // real screen.
                    if (multiScreenEnabled) {
                        MultiScreenFragment()
                    } else {
                        MultiScreenTutorialFragment()
                    }
                }
                else -> EmptyFragment()
            }
            is TargetMediaView -> {
                MediaViewFragment.newInstance(target.item.id)
            }
            else -> {
                throw IllegalArgumentException("Can't create fragment for an unknown target type $target")
            }
        }
    }
}
