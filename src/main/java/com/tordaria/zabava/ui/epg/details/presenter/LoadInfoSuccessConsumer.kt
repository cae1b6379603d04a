/*
 * Builds the success handler for loadInfo, which stores the full programme and shows its actions
 * and genre.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.utils.Optional

internal fun EpgDetailsPresenter.LoadInfoSuccessConsumer(): Consumer<Pair<Epg, Optional<EpgGenre>>> {
    return Consumer { pair ->
            val fullEpg = pair.first
            val genre = pair.second.get()

            // Replacing epg first means that showActions and later toggles use the server's flags.
            // A genre with a null name shows an empty description. When get() yields null, the
            // description is left unchanged.
            epg = fullEpg
            showActions(epg)
            if (genre != null) {
                viewState.showDescription(genre.name.orEmpty())
            }

        }

}
