package app.direct.message

/**
 * A chat message row that carries text: the text is what the copy action takes and what the text
 * view holders bind.
 */
interface FeedItem : ChatMessageItem {
    val text: String
}
