package app.ui.binding

// The other user's rows under another user's post, under the names their holders and inflaters
// give them: each is the binding that its holder's type casts to.

/** AudioItemViewHolder's row (SubcommentAudioViewHolder's type 3, as AudioUnderOtherBindingInflater). */
typealias ItemSubcommentAudioOtherUnderOtherBinding = CommentItemBinding2

/** TextItemViewHolder's row (SubcommentViewHolder's type 3). */
typealias ItemSubcommentTextOtherUnderOtherBinding = CommentItemBasicBinding

/** TextItemDelegate's sticker row (CommentViewHolder's type 3). */
typealias ItemSubcommentStickerOtherUnderOtherBinding = CommentSwipeItemBinding

/** ItemCommentAudioInflater's row (AudioCommentHolder's type 3). */
typealias ItemCommentAudioOtherUnderOtherBinding = CommentAudioOtherUnderOtherBinding
