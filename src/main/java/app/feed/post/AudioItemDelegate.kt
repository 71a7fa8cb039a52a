/*
 * Serves as an adapter step for one of two post layouts, chosen by the constructor's viewType. A
 * value of 0 selects the sectioned layout with PostMultiImageHolder for photo items. Any other
 * value selects the multi-image-other layout with MediaPostViewHolder for video items. The same
 * viewType drives getItemViewType, createViewHolder and isForViewType, so each instance matches,
 * inflates and binds one consistent kind of item.
 */
package app.feed.post

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import com.torribex.live.R
import player.PostActions
import app.data.dao.SessionRepository
import app.publication2.PhotoFeedItem
import app.publication2.PublicationTextCallback
import app.publication2.VideoFeedItem

class AudioItemDelegate(private  val playbackController: PostActions,
                       private val audioPlayerStateHolder: AudioRecordPlayer,
                       private val eventsHandler: SessionRepository,
                       private val viewType:Int):BaseStep(){

     override fun getItemViewType():Int{
         // The layout resource id doubles as the view type, so instances built with 0 and with a
         // non-zero value report different types.
         return  when(viewType){
             0->{
                 R.layout.item_post_sectioned
             }
             else->{
                 R.layout.item_post_multi_image_other
             }

         }
     }





     override fun createViewHolder(viewGroup: ViewGroup): BindingViewHolder {
         return  when(viewType){
             0->{
                 // PostImageInflateReference inflates the sectioned binding that matches the
                 // layout returned for 0.
                 PostMultiImageHolder(inflateBinding(viewGroup,PostImageInflateReference),
                     playbackController,
                     audioPlayerStateHolder,eventsHandler, 2)
             }
            else->{
                MediaPostViewHolder(inflateBinding(viewGroup,PostMultiImageInflater.instance),
                    playbackController,
                    audioPlayerStateHolder,eventsHandler, 2)
            }
         }


     }

     override fun isForViewType(item: DiffComparable): Boolean {
         when(viewType){
             0 ->{
                 // Both interfaces are required, so a photo item without PublicationTextCallback
                 // is not handled by this step.
                 return item is PhotoFeedItem &&  item is PublicationTextCallback
             }
         }
         // This line is reached for every non-zero viewType.
         return  item is VideoFeedItem && item is PublicationTextCallback
     }
}
