/*
 * Single version of the check step. A failed IServerResponseSuccessable value turns into
 * Single.error with UnsuccessfulOperationException, and anything else goes into Single.just.
 * ApiCallAdapter uses it in flatMap through one shared, stateless instance.
 */
package ru.rt.video.app.api.interceptor

import io.reactivex.Single
import io.reactivex.functions.Function

import ru.rt.video.app.exception.UnsuccessfulOperationException
import ru.rt.video.app.networkdata.data.IServerResponseSuccessable

/**
 * Проверяет [IServerResponseSuccessable] на ошибку, если находит ошибку то заменяет его
 * на Single c ошибкой [UnsuccessfulOperationException]
 */
internal class CheckErrorSingleFunction<T, R> : Function<T, R> {
    override fun apply(value: T & Any): R {
        if (value is IServerResponseSuccessable) {
            val genericResponse = value

            if (!genericResponse.success) {
                return Single
                        .error<UnsuccessfulOperationException>(UnsuccessfulOperationException(genericResponse)) as R
            }
        }
        // R is expected to be a SingleSource. Wrapping in Single.just lets the flatMap carry on
        // with the same value.
        return Single.just(value as Any) as R
    }

    companion object {

        /**
         * Unlike the Observable variant, this instance is public, but instance() casts the same
         * object for any types.
         */
        val instance = CheckErrorSingleFunction<Any, Any>()

        @Suppress("UNCHECKED_CAST")
        fun <T, R> instance(): CheckErrorSingleFunction<T, R> {
            return instance as CheckErrorSingleFunction<T, R>
        }
    }
}
