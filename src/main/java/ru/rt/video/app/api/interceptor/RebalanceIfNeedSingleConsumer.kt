/*
 * Ignores its argument and calls ApiBalancer.rebalance with the throwable it was built with.
 */
package ru.rt.video.app.api.interceptor

import io.reactivex.functions.Consumer

class RebalanceIfNeedSingleConsumer<T>(private val balancer: ApiBalancer, private val throwable: Throwable) : Consumer<T> {

    override fun accept(t: T?) {
        balancer.rebalance(throwable)
    }
}
