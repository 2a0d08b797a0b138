/*
 * Gson adapter that turns any JSON value into a Double instead of failing. Null, booleans, strings
 * that are not numbers, objects and arrays are consumed, logged and read as 0.0, while numeric
 * strings and numbers are parsed. Any exception during reading is logged and also yields 0.0. On
 * write, null is emitted as 0.0.
 */
package edu.melvora.swant.baselib.common.base.gson

import android.util.Log
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import edu.melvora.swant.baselib.util.StrUtil
import java.io.IOException

class DoubleTypeAdapter : TypeAdapter<Any>() {
    @Throws(IOException::class)
    override fun write(jsonWriter: JsonWriter, obj: Any?) {
        try {
            if (obj == null) {
                jsonWriter.value(0.0)
            } else {
                // Anything other than a Double fails this cast; the exception is only printed, so
                // no value is written for it.
                jsonWriter.value(obj as Double)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(IOException::class)
    override fun read(jsonReader: JsonReader): Double {
        try {
            return if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull()
                Log.e("TypeAdapter", "null is not a number")
                0.0
            } else if (jsonReader.peek() == JsonToken.BOOLEAN) {
                Log.e(
                    "TypeAdapter",
                    jsonReader.nextBoolean().toString() + " is not a number"
                )
                0.0
            } else if (jsonReader.peek() == JsonToken.STRING) {
                val value = jsonReader.nextString()
                // For example "3.5" becomes 3.5, while "abc" is logged and becomes 0.0.
                if (StrUtil.isDouble(
                        value
                    )
                ) {
                    value.toDouble()
                } else {
                    Log.e(
                        "TypeAdapter",
                        "$value is not a number"
                    )
                    0.0
                }
            } else if (jsonReader.peek() == JsonToken.BEGIN_OBJECT || jsonReader.peek() == JsonToken.BEGIN_ARRAY) {
                // Objects and arrays are skipped whole so the reader stays aligned.
                jsonReader.skipValue()
                Log.e("TypeAdapter", "object or array is not a number")
                0.0
            } else {
                // Reached for NUMBER and also for tokens such as NAME or END_OBJECT; nextDouble
                // throws on the latter, and the catch blocks turn that into 0.0.
                jsonReader.nextDouble()
            }
        } catch (e: NumberFormatException) {
            Log.e("TypeAdapter", e.message, e)
        } catch (e: Exception) {
            Log.e("TypeAdapter", e.message, e)
        }
        return 0.0
    }
}
