package app.ui.binding

import com.torribex.live.databinding.FragmentReelsStoriesBinding

/** The reels stories dialog's views (fragment_reels_stories); ReelsStoriesViews names them. */
typealias ReelsStoriesBinding = FragmentReelsStoriesBinding
