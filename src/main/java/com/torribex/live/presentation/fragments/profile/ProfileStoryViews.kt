package com.torribex.live.presentation.fragments.profile

import androidx.viewpager2.widget.ViewPager2
import databinding.ProfileStoriesBinding

/** The profile's stories pager (the binding's one pager). */
val ProfileStoriesBinding.viewPager: ViewPager2 get() = pager

/** The screen's stories pager, as the concrete screen gives it (BaseStoryDialogFragment.viewPager). */
fun BaseProfileStoryFragment<*, *>.getViewPager(): ViewPager2 = storiesPager()

/** The pager goes to the selected page (the tapped story day), once it holds the pages. */
fun ProfileStoriesFragment.openAtSelectedDay() = storiesPager().setCurrentItem(viewModel.selectedIndex.value, false)
