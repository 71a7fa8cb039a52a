/*
 * An Album that also carries its full list of visual media.
 */
package com.torribex.live.domain.models.visualmedia

interface VisualMediaAlbum<T> : Album<T> {
    val content: List<VisualMedia>
}
