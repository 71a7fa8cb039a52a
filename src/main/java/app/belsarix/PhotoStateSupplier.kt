/*
 * Creates a new PhotoPreviewAdapter on every call, with nothing cached between invocations.
 */
package app.belsarix

import app.image.PhotoPreviewAdapter

class PhotoStateSupplier :
    Function0<PhotoPreviewAdapter> {
    override operator fun invoke(): PhotoPreviewAdapter {
        return PhotoPreviewAdapter()
    }
}
