package com.torribex.live.presentation.fragments.search

import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.viewpager2.widget.ViewPager2
import com.torribex.live.R
import com.torribex.live.databinding.FragmentReelsStoriesBinding
import com.torribex.live.presentation.views.StoryCommentEditText

/* The reels stories dialog's views under the names ReelsStoriesFragment gives them. */

/** The pages. */
val FragmentReelsStoriesBinding.viewPager: ViewPager2 get() = pager

/** The reply input. */
val FragmentReelsStoriesBinding.messageInput: StoryCommentEditText get() = commentEditText

/** Drops the input's focus (the bar goes back to rest). */
val FragmentReelsStoriesBinding.backIcon: ImageButton get() = backBtn

/** The input bar, below the pages. */
val FragmentReelsStoriesBinding.llBottomInputLayout: LinearLayout get() = root.findViewById(R.id.llBottomInputLayout)

/** Sends the typed reply. */
val FragmentReelsStoriesBinding.write: View get() = root.findViewById(R.id.write)

/** Opens the story author's profile. */
val FragmentReelsStoriesBinding.userProfile: View get() = root.findViewById(R.id.userProfile)

/** Likes the story. */
val FragmentReelsStoriesBinding.like: View get() = root.findViewById(R.id.like)

/** The reply input, which the guest reels (UnauthReelsStoriesFragment) name the search field and keep for the sign-in prompt. */
val FragmentReelsStoriesBinding.searchField: StoryCommentEditText get() = commentEditText

/** The dialog's binding, under the guest reels' name. */
val ReelsStoriesFragment.viewBinding: FragmentReelsStoriesBinding? get() = binding
