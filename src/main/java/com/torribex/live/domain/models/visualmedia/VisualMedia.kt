/*
 * A picked image or video by path; videos add a duration.
 */
package com.torribex.live.domain.models.visualmedia

interface VisualMedia {
    val path: String

    interface Image : VisualMedia

    interface Video : VisualMedia {
        val duration: Long
    }
}
