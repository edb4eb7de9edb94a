package ru.lifemart.android.network.util

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ISO 8601 with the zone offset, e.g. 2024-05-01T10:15:30+03:00
class DateTypeAdapter : TypeAdapter<Date>() {
    private fun format() = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)

    // Gson asks this adapter before NullableTypeAdapterFactory, so it takes nulls too
    override fun write(out: JsonWriter, value: Date?) {
        out.value(value?.let { format().format(it) })
    }

    override fun read(reader: JsonReader): Date? =
        if (reader.peek() == JsonToken.NULL) reader.nextNull().let { null }
        else format().parse(reader.nextString())
}
