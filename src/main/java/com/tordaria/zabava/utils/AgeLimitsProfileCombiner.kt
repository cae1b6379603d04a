/*
 * Reactive BiFunction that pairs the age-level items with the optional profile unchanged; its
 * output type is the input type of ProfilePinCheckMapper.
 */
package com.tordaria.zabava.utils

import io.reactivex.functions.BiFunction
import ru.rt.video.app.networkdata.data.AgeLevel
import ru.rt.video.app.networkdata.data.AgeLevelList
import ru.rt.video.app.networkdata.data.Profile
import ru.rt.video.app.utils.Optional

class AgeLimitsProfileCombiner : BiFunction<AgeLevelList, Optional<Profile>, Pair<List<AgeLevel>, Optional<Profile>>> {
    override fun apply(t1: AgeLevelList, t2: Optional<Profile>): Pair<List<AgeLevel>, Optional<Profile>> {
        return Pair(t1.items, t2)
    }
}
