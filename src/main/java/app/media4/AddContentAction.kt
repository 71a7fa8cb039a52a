package app.media4

/**
 * What the create menu (AddContentFragment) was asked to do: close, or start a post, a story or a
 * flips. The fragment picks the screen by this order.
 */
enum class AddContentAction {
    CLOSE,
    CREATE_POST,
    CREATE_STORY,
    CREATE_FLIPS
}
