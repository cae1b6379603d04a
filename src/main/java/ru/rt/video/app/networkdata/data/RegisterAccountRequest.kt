/*
 * Registration body: a login, its password, and which kind of login it is.
 */
package ru.rt.video.app.networkdata.data

import ru.rt.video.app.networkdata.data.auth.LoginType

data class RegisterAccountRequest(
    val login: String,
    val password: String,
    val loginType: LoginType
)
