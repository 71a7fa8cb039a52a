package app.common.adapter

/**
 * The in-place updates of a flip's row (VideoPostViewHolder.applyPayload, which keeps the row and
 * its player) for what changed from [old] to [new]: the like, the favorite (and the more button's
 * flip), the likes, comments and shares counts, the comments switch (the buttons' flip). Null, so
 * that the row is bound again, when the list is empty.
 */
internal fun flipChangePayloads(old: FlipListItem, new: FlipListItem): List<Any>? {
    val payloads = ArrayList<Any>()
    if (old.isLiked != new.isLiked) payloads.add(DismissEvent(new.isLiked))
    if (old.isFavorite != new.isFavorite) payloads.add(ToggleEvent(new.isFavorite))
    if (old.likes != new.likes) payloads.add(SelectEvent(new.likes))
    if (old.comments != new.comments) payloads.add(SearchEvent(new.comments))
    if (old.shareCount != new.shareCount) payloads.add(RefreshEvent(new.shareCount))
    if (old.isCommentsHiden != new.isCommentsHiden) payloads.add(ClickEvent(new.isCommentsHiden))
    return payloads.ifEmpty { null }
}
