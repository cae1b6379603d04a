/*
 * Private no-op consumer that ignores any value it receives.
 */
package com.tordaria.zabava.push.internal

import io.reactivex.functions.Consumer

private object PurchaseCompletedConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        // do nothing
    }
}
