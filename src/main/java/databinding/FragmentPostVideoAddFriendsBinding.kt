package databinding

/** The video post's tag-people screen's binding, under the name that screen imports. */
typealias FragmentPostVideoAddFriendsBinding = com.torribex.live.databinding.FragmentPostVideoAddFriendsBinding
