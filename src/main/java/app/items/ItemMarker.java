package app.items;

/**
 * Marks a parent comment whose row is an audio comment with its answers (ItemDelegate, the guest
 * screen's AudioCommentDelegate). Declares no members; app.comments5's AudioCommentOtherUnderOther
 * implements it (another user's audio comment under another user's post, signed in).
 */
public interface ItemMarker {}
