/*
 * Runs one of several actions on a single feed post, chosen by kind, each starting from the
 * fragment's view model or from the post's uuid and media. Most kinds launch a coroutine through
 * launchSafe or launchSafeWithoutLoading. Kinds 3 and 4 instead emit an event into the view
 * model's events flow, and kind 6 opens a report dialog. Kinds 1 and 7 behave the same, as do kind
 * 2 and the else branch.
 */
package app.feed.stories

import chat.dialogs.ReportReasonItem
import app.feed3.FeedItemAddedCoroutine
import app.feed3.FeedItemDeletedCoroutine
import app.feed3.FeedRemoveCoroutine
import app.feed3.FeedUpdateCoroutine
import app.feed3.OpenPostEvent
import app.feed3.OpenStoryEvent
import app.feed3.StatisticPostOption
import app.publication2.PublicationItem
import com.torribex.live.domain.models.MediaType
import com.torribex.live.presentation.fragments.feed.FeedFragment
import com.torribex.live.presentation.fragments.statistics.posts.StatisticPostArgs
import kotlin.jvm.internal.Lambda

class FeedActionLambda(val fragment: FeedFragment, val post: PublicationItem, val kind: Int) :
    Lambda<Unit>(0), Function0<Unit> {

  /**
   * This constructor fixes kind at 3, the statistics branch.
   */
  constructor(post: PublicationItem, fragment: FeedFragment) : this(fragment, post, 3)

  override operator fun invoke() {
    when (kind) {
      0 -> {
        val model = fragment.getViewModel()
        val uuid = post.uuid
        // The flag sent is the inverse of the current commentsHidden, so a post with visible
        // comments asks to hide them, and the other way round.
        val hide = !post.commentsHidden
        model.launchSafe { FeedUpdateCoroutine(model, uuid, hide)() }
      }
      1 -> {
        val model = fragment.getViewModel()
        val uuid = post.uuid
        model.launchSafeWithoutLoading { FeedRemoveCoroutine(model, uuid)() }
      }
      2 -> {
        val model = fragment.getViewModel()
        val uuid = post.uuid
        model.launchSafeWithoutLoading { FeedItemAddedCoroutine(model, uuid)() }
      }
      3 -> {
        // first() throws NoSuchElementException when the post has no non-audio media. Example: a
        // leading video yields its preview URL and totalDuration, while a leading image yields its
        // urlPath and a duration of -1.
        val firstMedia = post.mediaWithoutAudio.first()
        val isImage = firstMedia.mediaType == MediaType.Image
        val model = fragment.getViewModel()
        val contentUrl = if (isImage) firstMedia.urlPath else firstMedia.preview
        val isVideo = !isImage
        val duration = if (!isImage) firstMedia.totalDuration else -1L
        val uuid = post.uuid
        val args = StatisticPostArgs(uuid, contentUrl, post.createdAt, isVideo, duration)
        model.emitScoped(model.events, StatisticPostOption(args))
      }
      4 -> {
        val model = fragment.getViewModel()
        val mediaList = post.mediaWithoutAudio
        val events = model.events
        val uuid = post.uuid
        // Any non-image media opens the story viewer, otherwise the post
        for (media in mediaList) {
          // Example: [image, video] emits OpenStoryEvent at the video and returns from invoke.
          // [image, image] or an empty list falls through to OpenPostEvent.
          if (media.mediaType == MediaType.Image) {
            continue
          }
          model.emitScoped(events, OpenStoryEvent(uuid))
          return
        }
        model.emitScoped(events, OpenPostEvent(uuid))
      }
      5 -> {
        val model = fragment.getViewModel()
        val uuid = post.uuid
        model.launchSafeWithoutLoading { FeedItemDeletedCoroutine(model, uuid)() }
      }
      6 -> {
        // The report item pairs the post uuid with the fixed value 2 and is handed to the dialog
        // held by complaintHandledEvent.
        fragment.complaintHandledEvent.value.showReportDialog(ReportReasonItem(post.uuid, 2))
      }
      7 -> {
        val model = fragment.getViewModel()
        val uuid = post.uuid
        model.launchSafeWithoutLoading { FeedRemoveCoroutine(model, uuid)() }
      }
      else -> {
        val model = fragment.getViewModel()
        val uuid = post.uuid
        model.launchSafeWithoutLoading { FeedItemAddedCoroutine(model, uuid)() }
      }
    }
  }
}
