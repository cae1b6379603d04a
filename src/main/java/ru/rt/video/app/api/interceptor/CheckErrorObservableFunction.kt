/*
 * Checks one emitted value for ObservableSource flatMap. A value implementing
 * IServerResponseSuccessable with success false becomes an Observable error holding that response.
 * Every other value, including a successful response, is wrapped unchanged in Observable.just. A
 * single stateless instance is shared through an unchecked cast.
 */
package ru.rt.video.app.api.interceptor

import io.reactivex.Observable
import io.reactivex.functions.Function

import ru.rt.video.app.exception.UnsuccessfulOperationException
import ru.rt.video.app.networkdata.data.IServerResponseSuccessable

/**
 * Проверяет [IServerResponseSuccessable] на ошибку, если находит ошибку то заменяет его
 * на Observable c ошибкой [UnsuccessfulOperationException]
 */
internal class CheckErrorObservableFunction<T, R> : Function<T, R> {

    override fun apply(value: T & Any): R {
        if (value is IServerResponseSuccessable) {
            val genericResponse = value

            if (!genericResponse.success) {
                // R is expected to be an ObservableSource. The error Observable is cast to it, and
                // the response travels inside the exception for callers to inspect.
                return Observable.error<UnsuccessfulOperationException>(UnsuccessfulOperationException(genericResponse)) as R
            }
        }

        return Observable.just(value) as R
    }

    companion object {

        /**
         * It keeps no state, so this one object serves every T and R pair through the erased cast
         * in instance().
         */
        private val instance = CheckErrorObservableFunction<Any, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T, R> instance(): CheckErrorObservableFunction<T, R> {
            return instance as CheckErrorObservableFunction<T, R>
        }
    }
}
