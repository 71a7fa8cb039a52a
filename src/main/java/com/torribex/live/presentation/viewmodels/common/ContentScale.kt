/*
 * Names the aspect ratios media can be shown in, each with a numeric id and width and height
 * parts.
 */
package com.torribex.live.presentation.viewmodels.common

import com.torribex.live.domain.models.MediaScale
import java.util.NoSuchElementException

enum class ContentScale(val id: Int, val width: Int, val height: Int) {
    SCALE_NON(-1, 0, 0),
    Scale1x1(1, 1, 1),
    Scale4x5(2, 4, 5),

    Scale16x9(3, 16, 9);

    fun mediaScale(): MediaScale {
        // Every value other than Scale1x1, including SCALE_NON and Scale16x9, maps to Scale_4x5.
        return if (this == Scale1x1) MediaScale.Scale_1x1 else MediaScale.Scale_4x5
    }


    /**
     * @return the value in 'width:height' form, null if [height] or [width] are 0
     */
    val ratio: String? get() = if (width == 0 || height == 0) null else "$width:$height"

    companion object {

        /**
         * Searches the entries one by one for the id; for example, get(3) returns Scale16x9, and
         * an id with no match, such as 0, throws.
         */
        fun get(id: Int): ContentScale {
            for (value in entries) {
                if (value.id == id) return value
            }
            throw NoSuchElementException("Collection contains no element matching the predicate.")
        }

        /**
         * @return [Scale1x1] if width == height else [Scale4x5]
         */
        fun resolve(width: Int, height: Int): ContentScale {
            return if (width == height) Scale1x1 else Scale4x5
        }

    }

}
