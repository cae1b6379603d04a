/*
 * A push's account status, which may be absent.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

data class PushAccountStatus(val status: AccountStatus?) : Serializable
