package app.ui.binding

/** The own flips row (item_publication_flips_mine): VideoItemViewHolder's viewType 1. */
typealias VideoCardBinding = ItemPublicationFlipsMineBinding

/** The own video row (item_post_video_mine): VideoItemViewHolder's viewType 2. */
typealias StoryCardBinding = ItemPostVideoMineBinding
