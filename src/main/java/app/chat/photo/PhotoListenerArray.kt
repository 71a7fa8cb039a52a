package app.chat.photo

import ui.adapters.AdapterDelegate
import ui.adapters.MultiHolderAdapter

/**
 * The list of photo rows (PhotoContentItem) of the post's scale step and the chat's photo preview.
 */
class PhotoListenerArray(vararg holderCreators: AdapterDelegate) : MultiHolderAdapter(*holderCreators) {

    /** The photo rows, each tap going to [listener]. */
    constructor(listener: PhotoContentListener) : this(PhotoContentItemDelegate(listener))
}
