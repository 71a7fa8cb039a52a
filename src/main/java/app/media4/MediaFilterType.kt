package app.media4

/**
 * Kind of media the picker lists.
 */
enum class MediaFilterType {
    PHOTO,
    VIDEO
}
