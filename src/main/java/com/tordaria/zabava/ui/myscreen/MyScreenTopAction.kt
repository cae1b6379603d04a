package com.tordaria.zabava.ui.myscreen

import com.tordaria.zabava.ui.common.IconTitleHintAction
import java.io.Serializable

class MyScreenTopAction(
        val type: MyScreenTopAction.ActionType,
        title: String,
        iconResId: Int,
        hintResId: Int
) : IconTitleHintAction(title, iconResId, hintResId), Serializable {
    /**
     * Each constant needs an icon branch in MyScreenTopActionCardPresenter.unsubscribeCard, whose
     * when has no else.
     */
    enum class ActionType {
        MY_COLLECTION,
        SERVICES_MANAGEMENT,
        MULTI_SCREEN
    }
}
