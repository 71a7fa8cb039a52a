package app.ui.binding

/**
 * item_post_image_mine's binding (PostImageMineInflater builds it) is the first commit's
 * SectionedLinearBinding: the same sections in the same constructor order.
 */
typealias ItemPostImageMineBinding = SectionedLinearBinding
