/*
 * Wraps a menu item as a leanback page row whose header carries the item's id and title.
 */
package com.tordaria.zabava.ui.menu.view

import androidx.leanback.widget.PageRow

import com.tordaria.zabava.ui.common.HeaderItemWithIcon

import ru.rt.video.app.networkdata.data.MenuItem

class MenuRow(val menuItem: MenuItem) : PageRow(HeaderItemWithIcon(menuItem.id, menuItem.title))
