package ru.lifemart.android.network.util

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

// A JSON null reads and writes as null for every type; the next adapter sees only values
class NullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                if (value == null) out.nullValue() else delegate.write(out, value)
            }

            override fun read(reader: JsonReader): T? {
                if (reader.peek() != JsonToken.NULL) return delegate.read(reader)
                reader.nextNull()
                return null
            }
        }
    }
}
