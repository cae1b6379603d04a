/*
 * PurchaseHistoryInteractor forwards purchase history requests to the remote API.
 */
package com.tordaria.zabava.interactors.payments

import io.reactivex.Single
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.PurchaseHistoryResponse

class PurchaseHistoryInteractor(
    val api: IRemoteApi
) {
    /**
     * Offset and limit are passed unchanged, and the API's Single is returned without caching or
     * mapping.
     */
    fun getPurchaseHistory(offset: Int, limit: Int): Single<PurchaseHistoryResponse> = api.getPurchaseHistory(offset, limit)
}
