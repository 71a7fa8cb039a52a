/*
 * Lists media kinds, each tied to an integer code.
 */
package com.torribex.live.domain.models

enum class MediaType(val type: Int) {
    None(-1),
    Image(1),
    Video(2),
    Audio(3);

    companion object {

        fun convert(int: Int): MediaType {
            // Codes with no match, such as 0 or 4, give None rather than an exception.
            return values().firstOrNull { it.type == int } ?: None
        }
    }
}
