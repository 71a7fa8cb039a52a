package com.torribex.live.presentation.fragments.flips.viewing.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.adapters.DiffItem
import app.adapters.ListUpdate
import app.common.adapter.FlipListItem
import app.common.adapter.Mine
import app.common.ext.prepareMedia
import app.data.dao.SessionRepository
import com.torribex.live.R
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment
import ui.adapters.AdapterDelegate

/**
 * The flips viewer's page for the user's own flips (another user's flip is FlipsAdapterDelegate's
 * detailed row): the flip's video (played by the screen's player while the page is the
 * current one, which the pager's page callback hands it), its author's login, its description and the like box, which goes to the screen's
 * view model.
 */
class FlipsViewHolder(
    private val player: () -> ExoPlayer?,
    private val cacheDataSourceFactory: CacheDataSource.Factory,
    private val eventsHandler: SessionRepository,
    private val viewType: Int
) : AdapterDelegate() {

    override fun getItemViewType(): Int = R.layout.item_flips_viewing_page

    override fun isForViewType(item: DiffComparable): Boolean = item is Mine

    override fun createViewHolder(parent: ViewGroup): BindingViewHolder =
        Holder(PageBinding(LayoutInflater.from(parent.context).inflate(R.layout.item_flips_viewing_page, parent, false)))

    class PageBinding(private val rootView: View) : ViewBinding {
        val player: PlayerView = rootView.findViewById(R.id.flips_page_player)
        val login: TextView = rootView.findViewById(R.id.flips_page_login)
        val description: TextView = rootView.findViewById(R.id.flips_page_description)
        val like: CheckBox = rootView.findViewById(R.id.flips_page_like)

        override fun getRoot(): View = rootView
    }

    inner class Holder(override val binding: PageBinding) : ListUpdate(binding) {

        override fun bind(item: DiffItem) {
            item as FlipListItem
            binding.login.text = item.login
            binding.description.text = item.text
            binding.like.setOnCheckedChangeListener(null)
            binding.like.isChecked = item.isFavorite
            binding.like.setOnCheckedChangeListener { _, _ ->
                // The view model takes the state the flip had before the tap.
                FragmentManager.findFragment<BaseFlipsViewingFragment<*>>(itemView).viewModel.like(item.uuid, item.isFavorite)
            }
        }

        override fun applyUpdates(item: DiffItem, items: List<Any>) = bind(item)

        /** Plays the flip's first media on [player] from [position], shown in this page's player view. */
        fun play(player: ExoPlayer, item: DiffItem, position: Long) {
            val media = (item as FlipListItem).media.firstOrNull() ?: return
            binding.player.player = player
            player.prepareMedia(media.urlPath, cacheDataSourceFactory, position)
            player.play()
        }

        fun release() {
            binding.player.player = null
        }

        /** Shows the views over the video again, or hides them all while the pages are dragged. */
        fun setOtherItemsAlpha(alpha: Boolean) {
            (binding.root as ViewGroup).children.filter { it != binding.player }.forEach { it.alpha = if (alpha) 1f else 0f }
        }
    }
}
