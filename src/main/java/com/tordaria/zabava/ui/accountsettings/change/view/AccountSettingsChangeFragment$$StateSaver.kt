/*
 * Copies the fragment's two countdown fields into a Bundle on save and back onto the fragment on
 * restore, each under a key equal to its field name. Both directions go through one shared helper,
 * so the keys in save and restore must stay identical.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import android.os.Bundle
import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

class `AccountSettingsChangeFragment$$StateSaver`<T : AccountSettingsChangeFragment> : Injector.Object<T>() {
    companion object {
        /**
         * Stays empty in the shown code; both fields are plain longs.
         */
        private val BUNDLERS = HashMap<String, Bundler<*>>()

        private val HELPER = InjectionHelper("com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment\$\$StateSaver",
                BUNDLERS)
    }

    /**
     * Overwrites the fragment's -1 defaults with the values stored by save under the same keys.
     */
    override fun restore(target: T, state: Bundle) {
        val helper = HELPER

        target.timeOfFragmentDestroyingInMillis = helper.getLong(state,
                "timeOfFragmentDestroyingInMillis")
        target.millisUntilEnableRedoAction = helper.getLong(state,
                "millisUntilEnableRedoAction")
    }

    override fun save(target: T, state: Bundle) {
        val helper = HELPER

        helper.putLong(state, "timeOfFragmentDestroyingInMillis",
                target.timeOfFragmentDestroyingInMillis)
        helper.putLong(state, "millisUntilEnableRedoAction",
                target.millisUntilEnableRedoAction)
    }
}
