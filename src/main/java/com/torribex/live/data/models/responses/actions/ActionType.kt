/*
 * Lists the action kinds, pairs each one with the exact string that names it in data, and resolves
 * such a string back to its kind.
 */
package com.torribex.live.data.models.responses.actions

enum class ActionType(val asString: String) {
    NEW_SUB("newSub"),
    NEW_COMMENT("newComm"),
    REPLY_COMMENT("replyComm"),
    POST_LIKE("postLike"),
    COMMENT_LIKE("commLike"),
    TYPE_POST_MENTION("postMention"),
    TYPE_STORY_MENTION("storyMention"),
    TYPE_COMMENT_MENTION("mentionedComm");

    companion object {
        /**
         * Compares the input against each name in turn with case-sensitive equals. For example,
         * "postLike" gives POST_LIKE, while "PostLike" or an empty string reaches the else branch
         * and throws IllegalStateException.
         */
        fun getType(typeString: String): ActionType {
            return when {
                typeString.equals(NEW_SUB.asString) -> NEW_SUB
                typeString.equals(NEW_COMMENT.asString) -> NEW_COMMENT
                typeString.equals(REPLY_COMMENT.asString) -> REPLY_COMMENT
                typeString.equals(POST_LIKE.asString) -> POST_LIKE
                typeString.equals(COMMENT_LIKE.asString) -> COMMENT_LIKE
                typeString.equals(TYPE_POST_MENTION.asString) -> TYPE_POST_MENTION
                typeString.equals(TYPE_STORY_MENTION.asString) -> TYPE_STORY_MENTION
                typeString.equals(TYPE_COMMENT_MENTION.asString) -> TYPE_COMMENT_MENTION
                else -> throw IllegalStateException("Type $typeString is not defined")
            }
        }
    }
}
