/*
 * Turns a millisecond count into zero-padded minutes, seconds and hundredths, joined by colons.
 */
package helpers

/** ViewUtils.formatDuration, moved here. */
object TimeFormat {
        // Formats as mm:ss:hh (hundredths of a second).
        @JvmStatic
        fun formatDuration(time: Long): String {
            // For 75340 ms: minutes 1, seconds 15, hundredths 34, giving 01:15:34; minutes above
            // 99 widen the first field.
            val minutes = time / 60000
            val seconds = time / 1000 % 60
            val hundredths = time % 1000 / 10

            val builder = StringBuilder()
            if (minutes < 10) builder.append("0")
            builder.append("$minutes:")
            if (seconds < 10) builder.append("0")
            builder.append("$seconds:")
            if (hundredths < 10) builder.append("0")
            builder.append(hundredths)

            return builder.toString()
        }
}
