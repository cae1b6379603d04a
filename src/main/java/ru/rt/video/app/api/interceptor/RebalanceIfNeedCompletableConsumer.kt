/*
 * Ignores the completion value and reruns ApiBalancer.rebalance with the throwable captured at
 * construction.
 */
package ru.rt.video.app.api.interceptor

import io.reactivex.functions.Consumer

class RebalanceIfNeedCompletableConsumer<T>(private val balancer: ApiBalancer, private val throwable: Throwable) : Consumer<T> {

    override fun accept(t: T?) {
        balancer.rebalance(throwable)
    }
}
