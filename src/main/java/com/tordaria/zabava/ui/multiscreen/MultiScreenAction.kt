/*
 * Describes a serializable multiscreen action card, tagged by action type, with an optional
 * profile type that is set only through the secondary constructor.
 */
package com.tordaria.zabava.ui.multiscreen

import com.tordaria.zabava.ui.common.IconTitleHintAction

import java.io.Serializable

import ru.rt.video.app.networkdata.data.ProfileType

class MultiScreenAction(val actionType: MultiScreenAction.ActionType,
                        title: String,
                        backgroundColorRes: Int,
                        secondaryColorRes: Int) : IconTitleHintAction(title, backgroundColorRes, secondaryColorRes), Serializable {

    var profileType: ProfileType? = null

    enum class ActionType {
        LOGOUT, PROFILES_LIST, SETTINGS
    }

    constructor(actionType: ActionType,
                title: String,
                backgroundColorRes: Int,
                focusedTitleColorRes: Int,
                profileType: ProfileType?) : this(actionType, title, backgroundColorRes, focusedTitleColorRes) {
        // The secondary constructor passes its focused title colour to the primary's
        // secondaryColorRes, then stores the profile type, which otherwise stays null.
        this.profileType = profileType
    }
}
