/*
 * Binds an EvvoDorItem row through the base stories holder, then turns its comment input into a
 * click target. bind casts the item and calls setupViews. setupViews runs the base setup first,
 * then makes the input unfocusable and routes its clicks to a ClickDispatcher built with this
 * holder.
 */
package app.evvodor

import app.adapters.DiffComparable
import app.comments.actions.ClickDispatcher
import app.data.dao.SessionRepository
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import app.stories3.OtherStoriesViewHolder
import app.stories3.EvvoDorItem
import cache.CacheDataSourceFactory
import com.torribex.live.databinding.ItemOtherEvvoDorBinding

class ItemOtherEvvoDorViewHolder(
   val clickAction: () -> Unit,
   binding: ItemOtherEvvoDorBinding,
   mediaProvider: MediaProvider,
   optionsListener: OptionsActionListener,
   cacheDataSource: CacheDataSourceFactory,
   sessionRepository: SessionRepository,
   flag: Boolean
) : OtherStoriesViewHolder(binding, mediaProvider, optionsListener, cacheDataSource, sessionRepository, flag) {
   override fun bind(item: DiffComparable) {
      // Items that are not a EvvoDorItem make this cast throw.
      this.setupViews(item as EvvoDorItem)
   }

   override fun setupViews(item: EvvoDorItem) {
       // The base setup runs first, so the input settings below are applied after it.
       super.setupViews(item)
       val commentInput = this.commentInput
      // The input only forwards clicks and never takes focus
      commentInput.isFocusable = false
      commentInput.setOnClickListener(ClickDispatcher(8, this))
   }
}
