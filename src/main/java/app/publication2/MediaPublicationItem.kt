/*
 * Extends PublicationItem with the first media's URL and a payloadState that also takes part in
 * getKey, equals and hashCode.
 */
package app.publication2

import com.torribex.live.domain.models.Publication

abstract class MediaPublicationItem(
    publication: Publication
) : PublicationItem(publication) {

    /**
     * first() throws when media is empty, so each such publication needs at least one media entry.
     */
    val mediaUrlPath = publication.media.first().urlPath
    val payloadState = ContentKey()

    final override fun getKey(dumped: Any?): Any? {
        super.getKey(dumped)?.also { return it }
        if (dumped is MediaPublicationItem && payloadState != dumped.payloadState) return MediaPayload(Unit)
        return null
    }

    final override fun equals(other: Any?) =
        super.equals(other) && other is MediaPublicationItem && payloadState == other.payloadState

    final override fun hashCode(): Int = super.hashCode().plus(payloadState.hashCode())
}
