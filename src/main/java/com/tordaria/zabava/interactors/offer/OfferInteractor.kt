/*
 * Keeps a public IRemoteApi reference and declares no methods of its own.
 */
package com.tordaria.zabava.interactors.offer

import ru.rt.video.app.api.IRemoteApi

class OfferInteractor(val api: IRemoteApi)
