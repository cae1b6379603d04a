/*
 * Passes account settings on only when an email or a phone is added.
 */
package com.tordaria.zabava.ui.pin.presenter

import io.reactivex.functions.Predicate
import ru.rt.video.app.networkdata.data.AccountSettings

object ContactInfoAddedPredicate : Predicate<AccountSettings> {
    override fun test(t: AccountSettings): Boolean = t.isEmailAdded || t.isPhoneAdded
}
