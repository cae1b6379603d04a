/*
 * Holds a remote API reference as a public property and declares no methods.
 */
package com.tordaria.zabava.interactors.dictionaries

import ru.rt.video.app.api.IRemoteApi

class VodDictionariesInteractor(
    val api: IRemoteApi
)
