/*
 * Gson adapter that reads any JSON value as a String. Null gives an empty string, booleans give
 * "true" or "false", numbers go through Double, and objects or arrays are skipped and give an
 * empty string. On write, null is emitted as an empty string.
 */
package edu.melvora.swant.baselib.common.base.gson

import android.util.Log
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class StringTypeAdapter : TypeAdapter<Any>() {
    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, obj: Any?) {
        val o = obj ?: ""
        try {
            jsonWriter.value(o as String)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): String {
        try {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull()
                Log.e("TypeAdapter", "null is not a string")
                return ""
            } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                val value = jsonReader.nextBoolean()
                Log.e("TypeAdapter", "$value is not a string")
                return java.lang.Boolean.toString(value)
            } else if (jsonReader.peek() == JsonToken.STRING) {
                return jsonReader.nextString()
            } else if (jsonReader.peek() == JsonToken.NUMBER) {
                // Integers gain a fraction and large ones lose digits: 5 reads as "5.0", and
                // 12345678901234567 reads as "1.2345678901234568E16".
                return jsonReader.nextDouble().toString()
            } else {
                // Skipping consumes the whole value so the reader stays aligned, then the method
                // falls through to return an empty string.
                jsonReader.skipValue()
            }
        } catch (e: Exception) {
            Log.e("TypeAdapter", "Not a string", e)
        }
        return ""
    }
}
