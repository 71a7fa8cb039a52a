package chat.direct.items

/** The own several-photo message, under the name ImageMessageAdapterDelegate matches. */
typealias MineImageMessageItem = OwnMultiImageMessageItem
