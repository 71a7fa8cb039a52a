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

@AndroidEntryPoint
class StatisticStoryFragment :
    BaseFragment<StatisticStoryViewModel, StatisticStoryBinding>(StatisticStoryBinding::inflate) {

    override val viewModel: StatisticStoryViewModel by viewModels()

    private val storyAdapter by lazy { StatisticStoryAdapter() }
    private val statisticAdapter by lazy { StatisticListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.back.setOnClickAction(::goBack)

        binding.storyList.apply {
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                if (s != 2) {
                    s = 2
                    z0()
                }
                k1(0)
                j1(2)
            }
            adapter = storyAdapter
        }

        binding.statisticList.apply {
            // The list does not scroll on its own
            layoutManager = object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean = false
            }
            adapter = statisticAdapter
        }

        // None of these flows completes, so each collector runs in its own coroutine; all of them
        // stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state -> statisticAdapter.submitList(state.statistic) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // A null media value hands null to submitList instead of a list.
            viewModel.links.collect { media -> storyAdapter.submitList(media?.links) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The last event is replayed, so a recreated view repeats the latest message.
            viewModel.events.collect { event ->
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            }
        }

        // This is called on each view creation, so coming back to this screen fetches the story
        // statistics again.
        viewModel.loadStatistic()

        (binding.preview.image as ImageView).loadImageDefault(
            url = viewModel.getArgs().contentUrl,
            rounded = true
        )
        // The publication date is given in seconds
        (binding.preview.date as MaterialTextView).text = getString(
            /* resId = */ com.torribex.live.R.string.catalog_posting_statistics_publication_date,
            /* ...formatArgs = */ (viewModel.getArgs().publicationDate * 1000).toFormatTimestamp(
                pattern = "dd MMMM yyyy"
            )
        )
        // The duration is written only for videos, so the default -1 is never formatted. For other
        // stories the duration view keeps the visibility set in the layout.
        binding.preview.videoIcon.visibility = if (viewModel.getArgs().isVideo) View.VISIBLE else View.GONE
        if (viewModel.getArgs().isVideo) {
            (binding.preview.duration as MaterialTextView).apply {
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
