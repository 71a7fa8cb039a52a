/*
 * Abstract MediaPublicationItem subclass whose constructor only passes the publication up to the
 * parent.
 */
package app.publication2;

import com.torribex.live.domain.models.Publication;

public abstract class PublicationFooterBase extends MediaPublicationItem {
    public PublicationFooterBase(final Publication publication) {
        super(publication);
    }
}
