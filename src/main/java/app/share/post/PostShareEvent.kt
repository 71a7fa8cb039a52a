package app.share.post

/** The post sheet's "send in a chat": the post to open the chats' share screen with. */
data class PostShareEvent(val postUuid: String)
