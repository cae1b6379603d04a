/*
 * Maps the TV dictionary to the genre whose id equals the programme's genre id. With no match or
 * an empty genre list, it returns EpgGenre.NONE rather than null.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Function
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.TvDictionary

class LoadAdditionalDataGenreMapper(private val epg: Epg) : Function<TvDictionary, EpgGenre> {
    override fun apply(dict: TvDictionary): EpgGenre {
        val list = dict.epgGenres
        val id = epg.genre
        return list.find { it.id == id } ?: EpgGenre.NONE
    }
}
