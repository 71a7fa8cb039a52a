package app.ui.binding

// Other names that callers give bindings of the build, where the existing code already ties the
// name to that binding.

/** The profile's stories screen (ProfileStoriesInflater): the stories pager, as databinding.ProfileStoriesBinding. */
typealias FragmentProfileStoriesBinding = PagerBinding

/** ItemDelegate's kind 16, built as UserInfoFooterBinding for ChatEntryHolder. */
typealias LinearFourFieldBinding = UserInfoFooterBinding

/** ItemViewHolder's view type 4, the chat's date row (ChatDateSeparatorDelegate names it so). */
typealias DateHeaderBinding = com.torribex.live.databinding.ChatDateSeparatorBinding

/** The profile screen's binding, as ProfileFragment names FragmentProfileBinding. */
typealias ProfileFragmentBinding = com.torribex.live.databinding.FragmentProfileBinding

/** The profile header that ProfileFragment's headerViewHolder holds (ProfileHeaderBindingInflater). */
typealias ProfileHeaderBinding = databinding.ItemProfileHeaderBinding

/** ItemDelegate's kind 14, the flips carousel row. */
typealias FlipCarouselBinding = com.torribex.live.databinding.ItemFlipCarouselBinding

/** ItemDelegate's kind 19, built for SubscriberItemViewHolder. */
typealias ButtonAvatarBinding = SubscriberItemBinding
