/*
 * Builds the ordered list of ChannelEpgAction entries offered for one programme on one channel,
 * each tagged with a numeric id and a label read through IResourceResolver. The first block picks
 * purchase or watch entries from the channel's blocked state and the programme's flags, and the
 * second adds reminder, favourite and details entries for non-fake programmes. Entries appear in
 * the order they are added.
 */
package com.tordaria.zabava.ui.epg

import com.tordaria.zabava.ui.epg.tvguide.view.ChannelEpgAction
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver

object EpgActionUtils {

    /**
     * Passes true, so this overload always includes the id 6 entry.
     */
    fun createActions(channel: Channel, epg: Epg, resourceResolver: IResourceResolver): List<ChannelEpgAction> =
            createActions(channel, epg, resourceResolver, true)

    fun createActions(channel: Channel, epg: Epg, resourceResolver: IResourceResolver, showMoreAboutEpg: Boolean): List<ChannelEpgAction> {
        val actions = ArrayList<ChannelEpgAction>()

        if (channel.isBlocked) {
            val purchaseOptions = channel.purchaseOptions
            if (!purchaseOptions.isNullOrEmpty()) {
                // Only the first purchase option supplies the id 4 label (its byPeriod text), and
                // id 5 is added when two or more options exist. A blocked channel with null or
                // empty purchaseOptions gets no purchase entries.
                val purchaseOption = purchaseOptions[0]

                val purchaseInfo = purchaseOption.purchaseInfo
                actions.add(ChannelEpgAction(4L, purchaseInfo.byPeriod, channel, epg))

                if (purchaseOptions.size > 1) {
                    actions.add(ChannelEpgAction(5L, resourceResolver.getText(R.string.buy_channel_variants), channel, epg))
                }
            }
        } else {
            if (epg.isFake) {
                actions.add(ChannelEpgAction(7L, resourceResolver.getText(R.string.watch_live), channel, epg))
            } else {
                // && binds before ||, so a current programme gets id 1 on any channel, while a
                // past one also needs isOttDvr. For example, a past programme on a channel with
                // isOttDvr false gets no id 1.
                if (!epg.isFutureEpg && (channel.isOttDvr && epg.isPastEpg || epg.isCurrentEpg)) {
                    actions.add(ChannelEpgAction(1L, resourceResolver.getText(R.string.watch), channel, epg))
                }
            }
        }

        // A fake programme gets nothing from this block, so its list holds only id 7 when
        // unblocked, or only purchase entries when blocked.
        if (!epg.isFake) {
            if (epg.isFutureEpg) {
                val text = if (epg.hasReminder) resourceResolver.getText(R.string.remove_from_reminders) else resourceResolver.getText(R.string.add_to_reminders)
                actions.add(ChannelEpgAction(3L, text, channel, epg))
            }

            val text = if (epg.isFavorite) resourceResolver.getText(R.string.remove_from_favorites) else resourceResolver.getText(R.string.add_to_favorites)
            actions.add(ChannelEpgAction(2L, text, channel, epg))

            if (showMoreAboutEpg) {
                actions.add(ChannelEpgAction(6L, resourceResolver.getText(R.string.more_about_epg), channel, epg))
            }
        }

        return actions
    }
}
