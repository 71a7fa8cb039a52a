package app.common.binding

import extensions.toFormatTimestamp

/** The date formatting of the chat's user info row (ChatEntryHolder), as extensions.toFormatTimestamp does it. */
object DateFormatUtils {
    fun formatTimestamp(timestamp: Long, pattern: String): String = timestamp.toFormatTimestamp(pattern)
}
