/*
 * Wraps the RxJava adapter's result so a Retrofit call's Observable, Single or Completable reports
 * errors in this app's own terms before ApiBalancer sees them. For Observable and Single, each
 * emitted value first passes the check-error function, which turns a response whose success flag
 * is false into an error. Any error is then converted: connection-type socket errors become
 * NetworkException with a localized message, and HttpException is mapped by status code. The
 * converted error goes to the balancer, and the stream it returns replaces the failing one.
 */
package ru.rt.video.app.api.interceptor

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonParseException

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer

import java.lang.reflect.Type
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException

import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.exception.BadGatewayException
import ru.rt.video.app.exception.CountryNotSupportedException
import ru.rt.video.app.exception.NetworkException
import ru.rt.video.app.exception.SessionExpiredException
import ru.rt.video.app.network.R
import ru.rt.video.app.networkdata.data.ErrorResponse

/**
 * Адаптер для вызова Api,
 * конвертирует исключение в [ApiException]
 * и при ошибке передаёт её в [ApiBalancer]
 */
internal class ApiCallAdapter<T>(
        private val originalCallAdapter: CallAdapter<T, Any>,
        private val context: Context,
        private val gson: Gson,
        private val apiBalancer: ApiBalancer
) : CallAdapter<T, Any> {

    /**
     * Built once per adapter and reused for every call. flatMap swaps each value for the
     * Observable the function returns, so a failed response ends the stream with
     * UnsuccessfulOperationException.
     */
    private val checkErrorTransformerObservable = ObservableTransformer<Any, Any> { observable ->
        observable.flatMap(CheckErrorObservableFunction.instance<Any, ObservableSource<Any>>())
    }

    private val checkErrorTransformerSingle = SingleTransformer<Any, Any> { single ->
        single.flatMap(CheckErrorSingleFunction.instance<Any, SingleSource<Any>>())
    }

    /**
     * Status codes 502, 451 and 401 map to their own exceptions without using the body. Any other
     * code becomes ApiException with the request URL and the parsed body, for example 404 with a
     * JSON body.
     */
    private fun HttpException.toApiException(): Exception {
        val response = this.response()!!
        // The error body can be read only once. A missing or non-JSON body gives a null
        // errorResponse, and any code without its own exception then stays this HttpException.
        val errorResponse = try {
            gson.fromJson(response.errorBody()?.string(), ErrorResponse::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // The full request URL, with path and query, not only the host, is kept in the message and
        // passed to ApiException.
        val baseUrl = response.raw().request().url().toString()

        return when (response.code()) {
            502 -> {
                BadGatewayException()
            }
            451 -> {
                CountryNotSupportedException()
            }
            401 -> {
                SessionExpiredException()
            }
            else -> {
                val errorMessage = "Call to url $baseUrl failed with response $errorResponse"
                ApiException(errorMessage, this, baseUrl, errorResponse ?: return this)
            }
        }
    }

    /**
     * Retrofit picks the body converter from this type, so wrapping does not change how bodies are
     * parsed.
     */
    override fun responseType(): Type {
        return originalCallAdapter.responseType()
    }

    override fun adapt(call: Call<T>): Any {
        var response = originalCallAdapter.adapt(call)

        // Other errors pass through unchanged, including UnsuccessfulOperationException from the
        // check step. The string resource is read only when a network error occurs.
        val convertThrowable: (Throwable) -> Throwable = { error ->
            when (error) {
                is SocketTimeoutException, is ConnectException, is SocketException, is UnknownHostException -> {
                    val message = context.resources.getString(R.string.no_internet_connection)
                    NetworkException(message, error)
                }
                is HttpException -> error.toApiException()
                else -> error
            }
        }

        // The two onErrorResumeNext steps run in order, so the balancer always gets the converted
        // error. An error from the balancer's own stream is not converted again. Completable has
        // no value to check, so it skips the check step.
        response = when (response) {
            is Observable<*> -> {
                (response as Observable<Any>)
                .compose(checkErrorTransformerObservable)
                .onErrorResumeNext { throwable: Throwable ->
                    Observable.error<Any>(convertThrowable(throwable))
                }
                .onErrorResumeNext { convertedThrowable: Throwable ->
                    apiBalancer.rebalanceIfNeedObservable(convertedThrowable)
                }
            }
            is Single<*> -> {
                (response as Single<Any>)
                        .compose(checkErrorTransformerSingle)
                        .onErrorResumeNext { throwable: Throwable ->
                            Single.error<Any>(convertThrowable(throwable))
                        }
                        .onErrorResumeNext { convertedThrowable: Throwable ->
                            apiBalancer.rebalanceIfNeedSingle(convertedThrowable)
                        }
            }
            is Completable -> {
                (response as Completable)
                        .onErrorResumeNext { throwable: Throwable ->
                            Completable.error(convertThrowable(throwable))
                        }
                        .onErrorResumeNext { convertedThrowable: Throwable ->
                            apiBalancer.rebalanceIfNeedCompletable(convertedThrowable)
                        }
            }
            else -> {
                // Flowable, Maybe or any other adapted type is returned as is, with no error
                // conversion or rebalancing.
                response
            }
        }

        return response
    }
}
