/*
 * Helpers for Leanback TV screens: adding guided-step fragments, choosing a card presenter for a
 * row item, and building the label that shows how a media item is held. createCardPresenter passes
 * its func on unchanged to the presenter it builds, so the presenter can get Extras for an item,
 * for example through getUsageExtras.
 */
package com.tordaria.zabava.utils

import android.content.Context
import androidx.leanback.app.GuidedStepSupportFragment
import androidx.leanback.widget.Presenter
import androidx.fragment.app.FragmentManager

import com.tordaria.zabava.ui.mediaview.cardpresenters.EpisodeCardPresenter
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemCardPresenter

import ru.rt.video.app.networkdata.data.MediaItem
import com.tordaria.zabava.api.data.MediaItemType
import ru.rt.video.app.networkdata.data.UsageModel
import ru.rt.video.app.tv1503.R

/**
 * Uses android.R.id.content as the container, so the step fills the activity's content area.
 */
inline fun FragmentManager.addGuidedStep(fragment: GuidedStepSupportFragment): Int {
    return GuidedStepSupportFragment.add(this, fragment, android.R.id.content)
}

inline fun FragmentManager.addGuidedStepToContainer(fragment: GuidedStepSupportFragment, containerId: Int): Int {
    return GuidedStepSupportFragment.add(this, fragment, containerId)
}

/**
 * Redraws the action with this id, so a changed title shows, and moves the selection to it. An id
 * not in the list changes nothing.
 */
fun GuidedStepSupportFragment.selectActionById(id: Long) {
    val position = findActionPositionById(id)
    if (position >= 0) {
        notifyActionChanged(position)
        selectedActionPosition = position
    }
}

/**
 * Only a MediaItem gets a presenter: episodes get EpisodeCardPresenter and every other type gets
 * MediaItemCardPresenter. Any other object, null included, gives null.
 */
fun createCardPresenter(context: Context, item: Any?, func: (Any?) -> Extras): Presenter? {
    return when (item) {
        is MediaItem -> when (item.type) {
            MediaItemType.EPISODE -> EpisodeCardPresenter(context, func)
            else -> MediaItemCardPresenter(context, func)
        }
        else -> null
    }
}

/**
 * SERVICE, TVOD and EST each get their own text with the purchased icon. Any other model, null
 * included, gives a label with empty text.
 */
fun getUsageExtras(context: Context, model: UsageModel?): Extras {
    return when (model) {
        UsageModel.SERVICE -> Extras(ExtrasLabel(context.getString(R.string.available_by_subscription), R.drawable.media_item_purchased_icon))
        UsageModel.TVOD -> Extras(ExtrasLabel(context.getString(R.string.rented), R.drawable.media_item_purchased_icon))
        UsageModel.EST -> Extras(ExtrasLabel(context.getString(R.string.purchased), R.drawable.media_item_purchased_icon))
        else -> Extras(ExtrasLabel(""))
    }
}
