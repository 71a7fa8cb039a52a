/*
 * Shows a story's statistics screen. It sets up a wrapping story list and a non-scrolling
 * statistic list, then starts three coroutines on the view lifecycle scope, each handing this
 * fragment to a helper. Loading starts next, and the preview header is filled from the navigation
 * arguments. The adapters and the view model are not private, so code that receives the fragment
 * can reach them. All three coroutines are cancelled when the view is destroyed.
 */
package com.torribex.live.presentation.fragments.statistics.stories

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.StatisticStoryBinding
import app.common.binding.loadImageDefault
import app.common.binding.setOnClickAction
import extensions.toFormatTimestamp
import kotlinx.coroutines.launch
import statistic.StatisticListAdapter
import app.statistics.story.StatisticStoryAdapter
import app.statistics.story.StatisticStoryStartedLauncher
import app.statistics.story.StatisticStoryStateCollector
import app.statistics.story.StoryListLifecycleCollector

@AndroidEntryPoint
class StatisticStoryFragment :
    Hilt_StatisticStoryFragment<StatisticStoryViewModel, StatisticStoryBinding>() {

    override val viewModel: StatisticStoryViewModel by viewModels()

    /**
     * Public and lazy: created on first use and kept across view recreation, so the same instance
     * is reattached each time.
     */
    val storyAdapter by lazy { StatisticStoryAdapter() }
    val statisticAdapter by lazy { StatisticListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickAction(::navigateUp)

        binding.storyList.apply {
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                // justifyContent is set and a relayout requested only when the value differs,
                // which avoids an extra layout pass.
                if (justifyContent != 2) {
                    justifyContent = 2
                    requestLayout()
                }
                flexDirection = 0
                alignItems = 2
            }
            // Set after the flexbox layout manager is configured, so the first items use these
            // settings.
            adapter = storyAdapter
        }

        binding.statisticList.apply {
            // The list does not scroll on its own
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = statisticAdapter
        }

        // Each helper runs in its own coroutine, so one that suspends while collecting does not
        // block the others.
        viewLifecycleOwner.lifecycleScope.launch {
            StatisticStoryStartedLauncher(this@StatisticStoryFragment)()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            StoryListLifecycleCollector(this@StatisticStoryFragment).collect()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            StatisticStoryStateCollector(this@StatisticStoryFragment).collect()
        }

        // Called after the collectors are launched and again on every view creation, so each
        // return to the screen reloads the statistics.
        viewModel.loadStatistic()

        (binding.preview.image as ImageView).loadImageDefault(
            uri = viewModel.getArgs().contentUrl,
            shimmerResourceId = true
        )
        // The publication date is given in seconds
        (binding.preview.label as MaterialTextView).text = getString(
            /* resId = */ com.torribex.live.R.string.catalog_posting_statistics_publication_date,
            /* ...formatArgs = */ (viewModel.getArgs().publicationDate * 1000).toFormatTimestamp(
                pattern = "dd MMMM yyyy"
            )
        )
        // The accessory view appears only for videos; otherwise it is removed from layout with
        // GONE.
        binding.preview.accessoryView.visibility = if (viewModel.getArgs().isVideo) View.VISIBLE else View.GONE
        // The duration is formatted without the factor of 1000 applied to the publication date.
        // The trailing view is made visible only in this branch.
        if (viewModel.getArgs().isVideo) {
            (binding.preview.trailingView as MaterialTextView).apply {
                text = getString(
                    /* resId = */ com.torribex.live.R.string.catalog_posting_media_duration,
                    /* ...formatArgs = */ viewModel.getArgs().duration.toFormatTimestamp(
                        pattern = "mm:ss"
                    )
                )
                visibility = View.VISIBLE
            }
        }
    }
}
