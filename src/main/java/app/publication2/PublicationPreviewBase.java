/*
 * Abstract PublicationItem subclass that only forwards the publication to its parent constructor.
 */
package app.publication2;

import com.torribex.live.domain.models.Publication;

public abstract class PublicationPreviewBase extends PublicationItem {
    public PublicationPreviewBase(final Publication publication) {
        super(publication);
    }
}
