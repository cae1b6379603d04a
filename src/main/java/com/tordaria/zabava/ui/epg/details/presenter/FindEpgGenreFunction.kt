/*
 * Builds the mapper that loadInfo uses to find, in the TV dictionary, the genre whose id equals
 * the presenter's epg.genre.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.TvDictionary
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.toOptional

internal fun EpgDetailsPresenter.FindEpgGenreFunction(): Function<TvDictionary, Optional<EpgGenre>> {
    return Function { dict ->
            val genre = dict.epgGenres.find { it.id == epg.genre }
            genre.toOptional()
        }
}
