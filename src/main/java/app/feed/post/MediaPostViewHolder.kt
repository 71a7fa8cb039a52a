/*
 * Binds a feed post whose visual part is a swipeable image pager with a strip of dot tabs under
 * it; the pager's height follows the first photo's aspect ratio. bind leads to bindPostItem and
 * then fillPost, which runs the base bindItem before it sets up the pager's adapter, page callback
 * and tab mediator. The viewType given at construction drives every view lookup: 1 reads from a
 * TabsPanelBinding and any other value from a TabsScreenBinding, so the binding passed in must be
 * of the matching class. The page callback, the mediator and the tagsEnabled flag outlive a single
 * bind in a recycled holder, so each fill replaces or resets them.
 */
package app.feed.post

import android.view.GestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.adapters.DiffComparable
import com.torribex.live.R
import player.PostActions
import app.audio2.AudioRecordPlayer
import app.comment.holder.dataSourceFactory
import app.comment.holder.FeedItemViewHolder
import app.comment.holder.GestureTouchListener
import app.comment.holder.PostMediaListener
import app.data.dao.SessionRepository
import app.post.media.PostDataSource
import app.post.media.PostPhotoUiItem
import app.publication2.PublicationItem
import app.publication2.PublicationItemCallback
import app.publication2.PublicationPreviewBase
import android.view.MotionEvent
import zoom.SharedTagStore
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.ui.binding.TabsPanelBinding
import app.ui.binding.TabsScreenBinding
import app.ui.binding.*
import app.adapters.DiffItem
import com.torribex.live.domain.models.Media
import com.torribex.live.presentation.views.EllipsizedTextView
import com.torribex.live.presentation.views.audio.wave.SimpleAudioRecordView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class MediaPostViewHolder(
   binding : ViewBinding,
   listener : PostActions,
   audioPlayerStateHolder : AudioRecordPlayer,
   eventsHandler : SessionRepository,
   private val viewType: Int
) : FeedItemViewHolder(binding, listener, audioPlayerStateHolder, eventsHandler) {

   private val eventsHandler3: SessionRepository = eventsHandler

   /**
    * Created by dataSourceFactory the first time fillPost reads it, then kept and reused for every
    * later post this holder shows.
    */
   private val imagesAdapter : Lazy<PostDataSource> = lazy(dataSourceFactory)
   /**
    * Page callback of the post currently shown, kept so the next fillPost can unregister it before
    * it registers its own.
    */
   private var pageChangeCallback : PostMediaListener? = null
   /**
    * Mediator that links the dot tabs to the pager; each fill detaches it before attaching a new
    * one.
    */
   private var tabMediator : TabLayoutMediator? = null

   init
   { CoroutineScope(SupervisorJob() + Dispatchers.Main) }

   /**
    * Every viewType takes the same path here; an item that is not a PublicationPreviewBase throws
    * ClassCastException.
    */
   override fun bind(item: DiffItem) {
      when (viewType) {
         0 -> bindPostItem(item as PublicationPreviewBase)
         else -> bindPostItem(item as PublicationPreviewBase)
      }
   }

   fun bindPostItem(item: PublicationPreviewBase) {
      when(viewType) {
         0 -> {
            // Only viewType 0 gets the like-on-touch handling below.
            fillPost(item)
            // On ACTION_DOWN this calls likePost with the post's uuid and false. Returning true
            // for every event consumes the touch, so the check box's own touch handling never runs
            // and the box does not toggle itself.
            getCheckBox().setOnTouchListener { _, e -> if (e.action == MotionEvent.ACTION_DOWN) listener.likePost(item.uuid, false); true }
         }

         else -> fillPost(item)
      }
   }

   fun fillPost(item: PublicationPreviewBase) {
      bindItem(item)
      titleView.text = item.login
      // Audio entries are left out, so the pager pages and the indices used in bindSubclass both
      // refer to this filtered list.
      val images = item.mediaWithoutAudio
      // Throws NoSuchElementException when the post has no non-audio media, so such posts must not
      // reach this holder.
      val photo = images.first()
      // Keeps the photo's aspect ratio at full item width: an item width of 1080 with a 1200×1600
      // photo gives 1080 * 1600 / 1200 = 1440.
      val calculatedHeight = (listener.getItemWidth().toFloat() * photo.height / photo.width).toInt()
      val pager = getPager()
      // The cast assumes the pager sits in a FrameLayout; any other kind of layout params throws
      // ClassCastException.
      pager.setLayoutParams((pager.getLayoutParams() as FrameLayout.LayoutParams).apply {
         // A zero result, for example from a photo height of 0, falls back to a square of the item
         // width.
         height = if (calculatedHeight == 0) listener.getItemWidth() else calculatedHeight
      })
      // Without this, a recycled holder would keep the previous post's callback registered
      // alongside the new one.
      pageChangeCallback?.let {
         getPager().unregisterOnPageChangeCallback(it)
      }
      pageChangeCallback = PostMediaListener(images, this, item.uuid).also {
         getPager().registerOnPageChangeCallback(it)
      }
      // The adapter is attached only once; later binds just submit a new list to the same adapter.
      if (getPager().adapter == null) {
         getPager().adapter = imagesAdapter.value
      }
      imagesAdapter.value.submitList(
         images.map(
            ::PostPhotoUiItem
         )
      )
      // Each newly filled post starts with its tags hidden, and bindSubclass flips the flag.
      tagsEnabled = false

      // The order matters: TabLayoutMediator.attach throws if the pager has no adapter, so this
      // step must come after the adapter is set above. The tab configuration lambda leaves the
      // tabs without text or icons.
      tabMediator?.detach()
      tabMediator = when (viewType) {
         1 -> TabLayoutMediator(
            (binding as TabsPanelBinding).tabDots, getPager()
         ) { tab: TabLayout.Tab, position: Int -> }
         else -> TabLayoutMediator(
            (binding as TabsScreenBinding).tabDots, getPager()
         ) { tab: TabLayout.Tab, position: Int -> }
      }.also { it.attach() }

      // Stores a fresh plain object under R.id.tagPlayerBinding on every fill, replacing whatever
      // was stored there before.
      getPager().setTag(
         R.id.tagPlayerBinding, Any()
      )
   }

   /**
    * This getter and every view getter below use the same rule: viewType 1 casts binding to
    * TabsPanelBinding and any other value casts it to TabsScreenBinding. A binding of the other
    * class throws ClassCastException on the first lookup.
    */
   override fun getDateView(): TextView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.tvDate
            else -> (binding as TabsScreenBinding).audioSection.tvDate
         }
      }

   override fun getFirstCommentView(): TextView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.tvFirstComment
            else -> (binding as TabsScreenBinding).audioSection.tvFirstComment
         }
      }

   override fun getLikedByLabel(): TextView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.tvLikeLable
            else -> (binding as TabsScreenBinding).audioSection.tvLikeLable
         }
      }

   override fun getTitleView(): TextView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).footer.tvNickname
            else -> (binding as TabsScreenBinding).footer.tvNickname
         }
      }

   override fun getLikedByView(): TextView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.tvPeopleLiked
            else -> (binding as TabsScreenBinding).audioSection.tvPeopleLiked
         }
      }

   override fun getView(): SimpleAudioRecordView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.audioRecordView
            else -> (binding as TabsScreenBinding).audioSection.audioRecordView
         }
      }

   override fun getSecondCommentView(): TextView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.tvSecondComment
            else -> (binding as TabsScreenBinding).audioSection.tvSecondComment
         }
      }

   override fun getCommentsCountView(): TextView {

         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.tvSeeAllComments
            else -> (binding as TabsScreenBinding).audioSection.tvSeeAllComments
         }
      }

   override fun getHashtagsView(): TextView {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).audioSection.tvTags
            else -> (binding as TabsScreenBinding).audioSection.tvTags
         }
      }

   /**
    * Returns the same pager view that getPager returns.
    */
   override fun getMediaView(): View {
         return when (viewType) {
            1 -> (binding as TabsPanelBinding).infoSection.vpImages
            else -> (binding as TabsScreenBinding).infoSection.vpImages
         }
      }

   /**
    * Flips tagsEnabled, then binds the human tags of the page now on screen. With the pager on
    * page 2, for example, the tags of the third non-audio media are bound. It throws if
    * currentItem is past the end of the list or if that entry is not a Media.
    */
   override fun bindSubclass(postItem: PublicationItem) {
      val images = postItem.mediaWithoutAudio
      tagsEnabled = !tagsEnabled
      val currentItem = getPager().currentItem
      val media = images[currentItem] as Media
      bindHumanTags(media.humanTags)
   }

   /**
    * When comments are hidden, the post sets its own count text and must also implement
    * PublicationItemCallback; other posts use the base formatting. An item that is not a
    * PublicationPreviewBase throws ClassCastException.
    */
   override fun bindCommentsCount(item: PublicationItem) {
      val post = item as PublicationPreviewBase
      if (post.commentsHidden) {
         (post as PublicationItemCallback).bindText(commentsCountView, post.comments)
      } else {
         super.bindCommentsCount(post)
      }
   }

   /**
    * Removes this pager from the shared zoom listener registry.
    */
   override fun onItemClicked() {
      SharedTagStore.zoomListeners.remove(getPager())
   }

   override fun getDescriptionView(): EllipsizedTextView{
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).audioSection.etvDescription
         else -> (binding as TabsScreenBinding).audioSection.etvDescription
      }
   }

   override fun getCommentButton(): ImageButton {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).footer.ibActionMore
         else -> (binding as TabsScreenBinding).footer.ibActionMore
      }
   }

   override fun getCheckBox(): MaterialCheckBox {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).cardsSection.cbLike
         else -> (binding as TabsScreenBinding).cardsSection.cbLike
      }
   }

   override fun getLikeButton(): MaterialButton {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).cardsSection.cbBookmark
         else -> (binding as TabsScreenBinding).cardsSection.cbBookmark
      }
   }

   override fun getLikesButton(): MaterialButton {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).cardsSection.ibAddComment
         else -> (binding as TabsScreenBinding).cardsSection.ibAddComment
      }
   }

   override fun getStatsButton(): MaterialButton {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).cardsSection.ibShare
         else -> (binding as TabsScreenBinding).cardsSection.ibShare
      }
   }

   override fun getStatisticButton(): MaterialButton {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).cardsSection.ibStatistick
         else -> (binding as TabsScreenBinding).cardsSection.ibStatistick
      }
   }

   override fun getPinIcon(): ImageView {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).footer.ivConfirmedIcon
         else -> (binding as TabsScreenBinding).footer.ivConfirmedIcon
      }
   }

   override fun getTagsContainer(): RelativeLayout {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).infoSection.rlHumanTags
         else -> (binding as TabsScreenBinding).infoSection.rlHumanTags
      }
   }

   override fun getAvatarView(): ShapeableImageView {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).footer.sivUserAvatar
         else -> (binding as TabsScreenBinding).footer.sivUserAvatar
      }
   }

   /**
    * After the base cleanup, hides and clears the tags so a recycled holder does not show the old
    * post's tags.
    */
   override fun onItemRemoved() {
      super.onItemRemoved()
      tagsEnabled = false
      bindHumanTags(listOf())
   }

   /**
    * The pager is resolved from the binding on every call rather than cached, and fillPost calls
    * this several times.
    */
   fun getPager(): ViewPager2 {
      return when (viewType) {
         1 -> (binding as TabsPanelBinding).infoSection.vpImages
         else -> (binding as TabsScreenBinding).infoSection.vpImages
      }
   }

   /**
    * Child 0 of a ViewPager2 is its inner RecyclerView, which receives the touches over the pages,
    * so the listener goes there and not on the pager itself.
    */
   override fun setGestureDetector(detector: GestureDetector) {
      getPager().getChildAt(0).setOnTouchListener( GestureTouchListener( detector, 1 ) )
   }
}
