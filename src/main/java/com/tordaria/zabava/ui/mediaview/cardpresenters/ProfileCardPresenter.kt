/*
 * Presents Profile objects as icon-and-title cards, picking the icon from the profile type,
 * highlighting the profile whose id equals currentProfileId and using the profile name as title.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import com.tordaria.zabava.ui.common.IconTitlePresenter
import java.io.Serializable
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.networkdata.data.ProfileType
import ru.rt.video.app.tv1503.R

class ProfileCardPresenter(private val currentProfileId: Int, context: Context) : IconTitlePresenter<Serializable>(context) {

    override fun unsubscribeCard(profile: java.io.Serializable): Int =
            when ((profile as Profile).type) {
                ProfileType.MASTER -> R.drawable.profile_master
                ProfileType.DEFAULT -> R.drawable.profile_default
                ProfileType.CHILD -> R.drawable.profile_child
                ProfileType.ADD -> R.drawable.profile_add
            }

    override fun getBackgroundColorRes(profile: java.io.Serializable): Int {
        return if ((profile as Profile).id == currentProfileId) R.color.deep_sky_blue else R.color.default_card_presenter_background
    }

    /**
     * The cast fails with ClassCastException for anything other than a Profile before the base
     * rule runs.
     */
    override fun getTitleColorRes(item: Serializable): Int = super.getTitleColorRes(item as Profile)

    override fun getTitle(profile: java.io.Serializable): String = (profile as Profile).name
}
