/*
 * Lists the story's reaction stickers through ListAdapter. Each bind loads the sticker image and
 * writes its count as text.
 */
package app.statistics.story

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.binding.loadImageDefault
import app.ui.binding.ImageTextViewBinding
import com.torribex.live.presentation.fragments.statistics.stories.StatisticReactionUiModel

/**
 * The story statistics' reactions: one row a sticker (item_statistic_emojy), its image and count.
 */
class StatisticStoryAdapter : ListAdapter<StatisticReactionUiModel, StatisticStoryAdapter.Holder>(
    object : DiffUtil.ItemCallback<StatisticReactionUiModel>() {
        /**
         * Rows are matched by imageUrl, and only count is compared as content. So a reaction whose
         * number changes is rebound in place, not replaced.
         */
        override fun areItemsTheSame(oldItem: StatisticReactionUiModel, newItem: StatisticReactionUiModel) =
            oldItem.imageUrl == newItem.imageUrl

        override fun areContentsTheSame(oldItem: StatisticReactionUiModel, newItem: StatisticReactionUiModel) =
            oldItem.count == newItem.count
    }
) {
    class Holder(val binding: ImageTextViewBinding) : RecyclerView.ViewHolder(binding.root)

    // The row is inflated without attaching to the parent, because RecyclerView adds the view
    // itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(EmojiStatisticItemBindingInflater(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        holder.binding.thumbnail.loadImageDefault(item.imageUrl, true)
        holder.binding.titleText.text = item.count.toString()
    }
}
