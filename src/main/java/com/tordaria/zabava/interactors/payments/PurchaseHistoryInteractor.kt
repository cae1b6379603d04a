package com.tordaria.zabava.interactors.payments

import ru.rt.video.app.api.IRemoteApi

/**
 * The API is public, so callers use it directly through this property.
 */
class PurchaseHistoryInteractor(
    val api: IRemoteApi
)
