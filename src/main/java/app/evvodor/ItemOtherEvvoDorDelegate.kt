/*
 * Matches list items by type and builds holders for them. isForViewType claims OtherEvvoDorItem,
 * and getItemViewType reports a fixed type. createViewHolder inflates the row binding against the
 * parent and wraps it in an ItemOtherEvvoDorViewHolder, together with the stored dependencies and
 * click action.
 */
package app.evvodor

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.common.binding.inflateBinding
import app.data.dao.SessionRepository
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import app.stories3.OtherEvvoDorItem
import cache.CacheDataSourceFactory
import ui.adapters.AdapterDelegate

/**
 * Handles only OtherEvvoDorItem. Every holder created receives the same dependency instances and
 * the same flag.
 */
class ItemOtherEvvoDorDelegate(
   private val mediaProviderProvider: MediaProvider,
   private val storyOptionsListener: OptionsActionListener,
   private val cacheDataSource: CacheDataSourceFactory,
   private val sessionRepository: SessionRepository,
   private val clickAction: () -> Unit,
   private val flag: Boolean
) : AdapterDelegate<ItemOtherEvvoDorViewHolder,OtherEvvoDorItem>() {
   override fun createViewHolder(parent: ViewGroup): BindingViewHolder<*> {
      return ItemOtherEvvoDorViewHolder(
         this.clickAction,
         inflateBinding(parent, ItemOtherEvvoDorBindingInflater),
         this.mediaProviderProvider,
         this.storyOptionsListener, this.cacheDataSource, this.sessionRepository,
         this.flag
      )
   }

   /**
    * Every call returns the same constant, so all holders from this delegate share one view type.
    */
   override fun getItemViewType(): Int {
      return 2131558641
   }

   override fun isForViewType(item: DiffComparable): Boolean {
       return item is OtherEvvoDorItem
   }
}
