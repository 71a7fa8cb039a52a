/*
 * Shows a post's statistics screen. When the view is created it starts three collectors on the
 * view lifecycle scope, asks the view model to load, then fills the preview header straight from
 * the navigation arguments. Each state the view model emits feeds both the links list and the
 * count fields, and each event becomes a toast. The view model's flows replay their latest value,
 * so a collector that starts after a load still gets the result. The links list is laid out
 * without vertical scrolling of its own.
 */
package com.torribex.live.presentation.fragments.statistics.posts

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.StatisticPostBinding
import app.common.binding.loadImageDefault
import app.common.binding.setOnClickAction
import extensions.toFormatTimestamp
import kotlinx.coroutines.launch
import statistic.StatisticListAdapter
import statistics.StatisticPostUiModel

@AndroidEntryPoint
class StatisticPostFragment :
    Hilt_StatisticPostFragment<StatisticPostViewModel, StatisticPostBinding>() {

    override val viewModel: StatisticPostViewModel by viewModels()

    /**
     * Held by the fragment, not the view, so the same adapter is reused when the view is recreated
     * and reattached at the end of onViewCreated.
     */
    private val linksAdapter by lazy { StatisticListAdapter() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickAction(::navigateUp)

        // Links and counts are collected in separate coroutines, so each one subscribes to the
        // state flow on its own and receives every state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state -> linksAdapter.submitList(state.links) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state -> setStatistic(state.counts) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Because the event flow replays its last value, collecting again after the view is
            // recreated shows the latest message again.
            viewModel.events.collect { event ->
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_SHORT).show()
            }
        }

        // Runs on every view creation, so returning to this screen fetches the statistics again.
        viewModel.loadStatistic()

        (binding.profileBinding.image as ImageView).loadImageDefault(
            uri = viewModel.getArgs().contentUrl,
            shimmerResourceId = true
        )
        // The publication date is given in seconds
        (binding.profileBinding.label as MaterialTextView).text = getString(
            /* resId = */ com.torribex.live.R.string.catalog_posting_statistics_publication_date,
            /* ...formatArgs = */ (viewModel.getArgs().publicationDate * 1000).toFormatTimestamp(
                pattern = "dd MMMM yyyy"
            )
        )
        // The accessory view is shown only for videos and is removed from layout with GONE
        // otherwise.
        binding.profileBinding.accessoryView.visibility = if (viewModel.getArgs().isVideo) View.VISIBLE else View.GONE
        // The duration is formatted as given, without multiplying by 1000 as is done for the
        // publication date. The trailing view is made visible only here, so for non-videos it
        // keeps the visibility from the layout.
        if (viewModel.getArgs().isVideo) {
            (binding.profileBinding.trailingView as MaterialTextView).apply {
                text = getString(
                    /* resId = */ com.torribex.live.R.string.catalog_posting_media_duration,
                    /* ...formatArgs = */ viewModel.getArgs().duration.toFormatTimestamp(
                        pattern = "mm:ss"
                    )
                )
                visibility = View.VISIBLE
            }
        }


        binding.linksStatisticList.apply {
            // The list does not scroll on its own
            layoutManager = object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = false
            }
            // The adapter is attached after the layout manager, so the first submitted list is
            // laid out by the non-scrolling manager.
            adapter = linksAdapter
        }
    }

    /** Shows the post's counts, each in its own StatisticItemView (the layout gives its label). */
    fun setStatistic(statistic: StatisticPostUiModel) {
        // Called for each emitted state, and every field is overwritten, so the screen always
        // shows the latest counts.
        binding.postViews.setValue(statistic.views)
        binding.viewFromSubscribers.setValue(statistic.subscribersViews)
        binding.viewsFromNonSubscribers.setValue(statistic.nonSubscribersViews)
        binding.share.setValue(statistic.share)
        binding.like.setValue(statistic.likes)
        binding.comment.setValue(statistic.comments)
    }
}
