package app.ui.binding

/**
 * The own multi-image post row's binding (PostMultiImageMineInflater builds it from
 * item_post_multi_image_mine) is TabsPanelBinding, the binding MediaPostViewHolder reads for its
 * viewType 1: the same five sections.
 */
typealias ItemPostMultiImageMineBinding = TabsPanelBinding
