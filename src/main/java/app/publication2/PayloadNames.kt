package app.publication2

// The names the post rows read the change payloads under (FeedItemViewHolder.bindPayloads);
// PublicationItem.getKey builds them under the *Payload names.
typealias LikesChanged = LikePayload
typealias CommentsCountChanged = CommentsCountPayload
typealias CommentsHiddenChanged = CommentsHiddenPayload
typealias HashtagsChanged = TagsPayload
typealias SharesCountChanged = SharesPayload
typealias StoryStatusChanged = SeenPayload
typealias DescriptionChanged = TextPayload
typealias ViewsCountChanged = ViewsPayload
typealias FavoriteChanged = FavoritePayload
