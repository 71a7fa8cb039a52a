package app.items;

/**
 * Marks a parent comment whose row is an audio comment with its answers (ItemDelegate, the guest
 * screen's AudioCommentDelegate). Declares no members; no comment item implements it yet.
 */
public interface ItemMarker {}
