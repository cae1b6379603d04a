/*
 * A Store Fetcher that loads the age level list through AgeLimitsInteractor's remote API.
 */
package com.tordaria.zabava.interactors.profile

import com.nytimes.android.external.store3.base.Fetcher

import io.reactivex.Single

import ru.rt.video.app.networkdata.data.AgeLevelList

internal class AgeLevelListFetcher(
    private val interactor: AgeLimitsInteractor
) : Fetcher<AgeLevelList, Int> {
    /**
     * The key is ignored, so every key makes the same request; AgeLimitsInteractor only asks for
     * key 0.
     */
    override fun fetch(key: Int): Single<AgeLevelList> {
        return interactor.remoteApi.getAgeLevels()
    }
}
