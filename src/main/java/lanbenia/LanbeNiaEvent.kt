package lanbenia

/**
 * An event of the photo description screen: [ContentList] or [PhotoUrls].
 */
interface LanbeNiaEvent
