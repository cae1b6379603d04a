/*
 * Picks the drawable resource for each multiscreen action card from its action type, and for
 * profile list actions also from the profile type.
 */
package com.tordaria.zabava.ui.multiscreen

import android.content.Context

import com.tordaria.zabava.ui.common.IconTitleHintAction
import com.tordaria.zabava.ui.common.IconTitleHintPresenter

import ru.rt.video.app.networkdata.data.ProfileType
import ru.rt.video.app.tv1503.R

class MultiScreenActionCardPresenter(context: Context) : IconTitleHintPresenter<IconTitleHintAction>(context) {

    override fun unsubscribeCard(item: IconTitleHintAction): Int {
        // Items that are not MultiScreenAction throw ClassCastException here.
        item as MultiScreenAction
        return when (item.actionType) {
            MultiScreenAction.ActionType.LOGOUT -> R.drawable.multi_screen_logout
            MultiScreenAction.ActionType.PROFILES_LIST -> {
                // MASTER and CHILD return their own icons early; any other or null profile type
                // falls through to the generic profiles list icon.
                when (item.profileType) {
                    ProfileType.MASTER -> return R.drawable.multi_screen_profiles_list_master
                    ProfileType.CHILD -> return R.drawable.multi_screen_profiles_list_child
                    else -> {}
                }
                R.drawable.multi_screen_profiles_list
            }
            MultiScreenAction.ActionType.SETTINGS -> R.drawable.multi_screen_settings_action
        }
    }
}
