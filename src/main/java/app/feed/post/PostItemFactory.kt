/*
 * Feed adapter step that serves one of two post layouts, chosen by viewType. With 0 it matches
 * items that are both PublicationHeaderBase and PublicationTextCallback and inflates through
 * PostVideoOtherInflater. With any other value it matches PublicationFooterBase text items and
 * inflates through inflaterFunction. Both build a VideoItemViewHolder that shares the same owner,
 * players and session repository.
 */
package app.feed.post

import android.view.ViewGroup
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.comment.holder.inflaterFunction
import com.torribex.live.R
import player.PostActions
import app.data.dao.SessionRepository
import app.audio2.AudioRecordPlayer
import app.navigation3.PostVideoPlayerObserver
import app.publication2.PublicationFooterBase
import app.publication2.PublicationHeaderBase
import app.publication2.PublicationTextCallback
import app.adapters.DiffComparable
import app.adapters.BindingViewHolder

class PostItemFactory(
   private val owner: PostActions,
   private val audioPlayerStateHolder: AudioRecordPlayer,
   private val videoPlayerHelper: PostVideoPlayerObserver,
   private val eventsHandler: SessionRepository,
   private val viewType: Int
) : BaseStep() {

   /**
    * The layout resource id doubles as the view type, so the two configurations report different
    * view types.
    */
   override fun getItemViewType(): Int {
      when (viewType) {
         0 -> return R.layout.item_post_video_other
         else -> return R.layout.item_post_content_overlay
      }
   }

   /**
    * An item must implement both interfaces; one of them alone is rejected.
    */
   override fun isForViewType(item: DiffComparable): Boolean {
      when (viewType) {
         0 -> return item is PublicationHeaderBase && item is PublicationTextCallback
         else -> return item is PublicationFooterBase && item is PublicationTextCallback
      }
   }

   override fun createViewHolder(parent: ViewGroup): BindingViewHolder {
      when(viewType) {
         // viewType 0 passes 0 to the holder, while every other configuration passes 5 instead of
         // its own value.
         0 -> return VideoItemViewHolder(
            binding = parent.inflateBinding(PostVideoOtherInflater), listener = owner,
            audioPlayerStateHolder = audioPlayerStateHolder,
            videoPlayerHelper = videoPlayerHelper, eventsHandler = eventsHandler,
            viewType = 0
         )

         else -> return VideoItemViewHolder(
            binding = parent.inflateBinding(inflaterFunction), listener = owner,
            audioPlayerStateHolder = audioPlayerStateHolder,
            videoPlayerHelper = videoPlayerHelper, eventsHandler = eventsHandler,
            viewType = 5
         )
      }
   }

}
