/*
 * Maps each top action card to its icon drawable for IconTitleHintPresenter; the action must be a
 * MyScreenTopAction, or the cast throws ClassCastException before any lookup.
 */
package com.tordaria.zabava.ui.myscreen

import android.content.Context
import com.tordaria.zabava.ui.common.IconTitleHintAction
import com.tordaria.zabava.ui.common.IconTitleHintPresenter
import ru.rt.video.app.tv1503.R

class MyScreenTopActionCardPresenter(context: Context) : IconTitleHintPresenter<IconTitleHintAction>(context) {
    override fun unsubscribeCard(action: IconTitleHintAction): Int {
        return when ((action as MyScreenTopAction).type) {
            MyScreenTopAction.ActionType.MY_COLLECTION -> R.drawable.my_screen_collection
            MyScreenTopAction.ActionType.SERVICES_MANAGEMENT -> R.drawable.my_screen_services
            MyScreenTopAction.ActionType.MULTI_SCREEN -> R.drawable.my_screen_multiscreen
        }
    }
}
