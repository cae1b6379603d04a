/*
 * Connects Gson to Retrofit: both converter methods pass their arguments unchanged to one
 * GsonConverterFactory built from the given Gson. As a result, whatever type adapters were
 * registered on that Gson decide how response and request bodies are read and written.
 */
package ru.rt.video.app.api.store

import com.google.gson.Gson
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Reads response bodies and writes request bodies as JSON with the given [Gson].
 */
class ApiResponseConverterFactory(gson: Gson) : Converter.Factory() {

    /**
     * Built once and shared by both directions.
     */
    private val gsonConverterFactory = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? = gsonConverterFactory.responseBodyConverter(type, annotations, retrofit)

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody>? =
        gsonConverterFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
}
