package extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** These milliseconds written with the date pattern, in the default locale and time zone. */
fun Long.toFormatTimestamp(pattern: String): String =
    SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
