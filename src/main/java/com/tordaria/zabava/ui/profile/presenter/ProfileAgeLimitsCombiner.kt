/*
 * Pairs the created profile with the age level list, so that Single.zip hands both to
 * ProfileCreatedConsumer in one emission.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.BiFunction
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile

internal object ProfileAgeLimitsCombiner : BiFunction<Profile, AgeLevelList, Pair<Profile, AgeLevelList>> {
    override fun apply(profile: Profile, ageLimits: AgeLevelList) = Pair(profile, ageLimits)
}
