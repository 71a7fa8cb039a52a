package mappers

import app.upload2.MediaStorage

/**
 * The local file storage as AppComponent hands it to the media reader (wrappers.TypedFactory):
 * LocalSourceAdapter(createLocalSource()).
 */
class LocalSourceAdapter(val storage: MediaStorage)
