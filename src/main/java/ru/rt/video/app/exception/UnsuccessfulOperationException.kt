package ru.rt.video.app.exception

import ru.rt.video.app.networkdata.data.IServerResponseSuccessable

/**
 * Extends Throwable directly and holds the failed response privately.
 */
class UnsuccessfulOperationException(private val response: IServerResponseSuccessable) : Throwable()
