/*
 * Pairs the current profile, which may be absent, with the list of age levels, so the presenter
 * can zip both loads and then look up the profile's default age limit.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.BiFunction
import kotlin.Pair
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.utils.Optional

object AgeLimitObservableCombiner : BiFunction<Optional<Profile>, AgeLevelList, Pair<Optional<Profile>, AgeLevelList>> {
    override fun apply(profile: Optional<Profile>, ageLimits: AgeLevelList): Pair<Optional<Profile>, AgeLevelList> {
        return Pair(profile, ageLimits) }
}
