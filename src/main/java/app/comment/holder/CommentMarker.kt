package app.comment.holder

/** Marks the post rows that play a video: the posts adapter hands them its player. */
interface CommentMarker
