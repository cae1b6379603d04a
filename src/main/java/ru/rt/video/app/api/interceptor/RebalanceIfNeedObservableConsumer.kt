/*
 * Ignores the emitted value and reruns ApiBalancer.rebalance with the throwable given when
 * created.
 */
package ru.rt.video.app.api.interceptor

import io.reactivex.functions.Consumer

class RebalanceIfNeedObservableConsumer<T>(private val balancer: ApiBalancer, private val throwable: Throwable) : Consumer<T> {

    override fun accept(t: T) {
        balancer.rebalance(throwable)
    }
}
