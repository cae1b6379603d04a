package ru.rt.video.app.api.interceptor

import android.content.Context

import com.google.gson.Gson

import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * Фабрика, которая создает [ApiCallAdapter], который, в свою очередь,
 * добавляет в обработку вызова выброс исключения при отсутствии интернета и выброс исключения
 * при удачном запросе с кодом ошибки
 */
class ApiCallAdapterFactory(
        private val context: Context,
        private val gson: Gson,
        private val apiBalancer: ApiBalancer
) : CallAdapter.Factory() {

    /**
     * Every call adapter is first obtained from RxJava2CallAdapterFactory, then wrapped so errors
     * are converted and passed to ApiBalancer.
     */
    private val rxJavaCallAdapterFactory = RxJava2CallAdapterFactory.create()

    /**
     * Returns a new ApiCallAdapter on every lookup.
     */
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        val originalCallAdapter = rxJavaCallAdapterFactory.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>
        return ApiCallAdapter(originalCallAdapter, context, gson, apiBalancer)
    }
}
