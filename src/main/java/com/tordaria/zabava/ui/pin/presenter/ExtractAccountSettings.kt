/*
 * Keeps only the account settings, the second element of the pair, and drops the first value.
 */
package com.tordaria.zabava.ui.pin.presenter

import io.reactivex.functions.Function
import kotlin.Pair
import ru.rt.video.app.networkdata.data.AccountSettings

object ExtractAccountSettings : Function<Pair<Any, AccountSettings>, AccountSettings> {
    override fun apply(t: Pair<Any, AccountSettings>): AccountSettings = t.second
}
