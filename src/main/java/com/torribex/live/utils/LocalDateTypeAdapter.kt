/*
 * Gson adapter that reads and writes LocalDate as an ISO-8601 year-month-day string.
 */
package com.torribex.live.utils

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateTypeAdapter() : TypeAdapter<LocalDate>() {
    /**
     * nextString throws on a JSON null token, a null reader throws NullPointerException, and a
     * malformed string makes parse throw DateTimeParseException.
     */
    override fun read(reader: JsonReader?): LocalDate {
        return LocalDate.parse(
            reader?.nextString() ?: throw NullPointerException("Gson date is null"),
            DateTimeFormatter.ISO_DATE)
    }

    override fun write(writer: JsonWriter?, localDate: LocalDate?) {
        // A null date is written as a JSON null.
        writer?.value(localDate?.format(DateTimeFormatter.ISO_DATE))
    }
}
