package edu.melvora.swant.baselib.common.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import edu.melvora.swant.baselib.common.base.gson.DoubleTypeAdapter
import edu.melvora.swant.baselib.common.base.gson.StringTypeAdapter
import java.lang.reflect.Type
import lms2.xz.act.app_v4.net.base.ApiException
import lms2.xz.act.app_v4.net.base.BR
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Gson converter of the backend's answers (all of them are a BR). A call typed BR<X> gets the whole
 * BR; a call of another type gets BR.data, or fails with an ApiException when BR.message is not empty.
 */
class CustomizeGsonConverterFactory private constructor(private val gson: Gson) : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        val isBR = TypeToken.get(type).rawType == BR::class.java
        val adapter = gson.getAdapter(if (isBR) TypeToken.get(type) else TypeToken.getParameterized(BR::class.java, type))
        return Converter<ResponseBody, Any?> { body ->
            val json = body.use { JsonParser.parseReader(it.charStream()).asJsonObject }
            // "data": null is no data (Gson cannot read a JSON null into a JsonObject field)
            if (json.get("data")?.isJsonNull == true) json.remove("data")
            val br = adapter.fromJsonTree(json) as BR<*>
            if (isBR) return@Converter br
            if (!br.message.isNullOrEmpty()) throw ApiException(br.message)
            br.data
        }
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)
    }

    companion object {
        @JvmStatic
        fun create(): CustomizeGsonConverterFactory = CustomizeGsonConverterFactory(createGson())

        /**
         * Gson whose String fields read null as "" and Double fields read null or text as 0.0.
         */
        @JvmStatic
        fun createGson(): Gson = GsonBuilder()
            .registerTypeAdapter(String::class.java, StringTypeAdapter())
            .registerTypeAdapter(Double::class.java, DoubleTypeAdapter())
            .registerTypeAdapter(Double::class.javaObjectType, DoubleTypeAdapter())
            .create()
    }
}
