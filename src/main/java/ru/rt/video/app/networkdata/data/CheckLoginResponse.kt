/*
 * The answer of a login check: which login mode and which login type apply.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType

data class CheckLoginResponse(
    val loginMode: LoginMode,
    val loginType: LoginType
)
