/*
 * Abstract MediaPublicationItem subclass whose constructor only passes the publication up to the
 * parent.
 */
package app.publication2;

import com.torribex.live.domain.models.Publication;

public abstract class PublicationHeaderBase extends MediaPublicationItem {
    public PublicationHeaderBase(final Publication publication) {
        super(publication);
    }
}
