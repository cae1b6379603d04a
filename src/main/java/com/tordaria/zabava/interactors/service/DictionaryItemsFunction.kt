/*
 * Turns a services-dictionary response into an Observable that emits each entry of items in list
 * order, and completes at once if the list is empty.
 */
package com.tordaria.zabava.interactors.service

import io.reactivex.Observable
import io.reactivex.functions.Function

import ru.rt.video.app.networkdata.data.ServiceTypeItem
import ru.rt.video.app.networkdata.data.ServicesDictionaryResponse

internal object DictionaryItemsFunction : Function<ServicesDictionaryResponse, Observable<ServiceTypeItem>> {
    override fun apply(response: ServicesDictionaryResponse): Observable<ServiceTypeItem> =
            Observable.fromIterable(response.items)
}
