/*
 * Single callback reporting a posted comment's author, text, post id and whether it is a reply.
 */
package app.comments.actions2;

public interface CommentPostCallback {
    void onCommentPosted(String authorUuid, String content, String postId, boolean isReply);
}
