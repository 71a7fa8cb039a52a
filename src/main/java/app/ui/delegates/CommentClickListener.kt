/*
 * Turns a click into one of sixteen actions, chosen by the integer kind fixed at construction:
 * opening a profile, comment thread, group, publication, media or story, removing a tag, saving a
 * photo scale, restyling a button, or sending a link. Each branch casts the untyped context and
 * extra to the types that branch expects, so a caller must pair a kind with matching objects. The
 * holders built by CommentItemDelegate carry the listener that kinds 0 and 11 cast back to
 * UserClickListener or FeedStoryOpener. Everything happens inside onClick, and the clicked view
 * itself is never read.
 */
package app.ui.delegates

import android.view.View
import app.comment.ParentCommentItem
import app.comment.holder.FeedItemViewHolder
import app.comment.holder.StoriesFeedController
import app.comments.actions2.CommentListWithArgs
import app.comments.adapter.BaseCommentHolder
import app.common.binding.toScaleImageParams
import app.common.binding.trimmedText
import app.feed.holder.PublicationsFeedViewHolder
import app.feed.stories.FeedStoryOpener
import app.feed3.OpenGroupEvent
import app.albevik.MixedItemAdapter
import app.media.MediaContentHolder
import app.model.pair.KeyValueEntry
import app.publication2.AudioFeedItem
import app.publication2.AudioStoryItem
import app.publication2.MediaPublicationItem
import app.stories6.FeedStoryUserUiItem
import app.story.media.StoryMediaViewHolder
import app.story.media.UserStoryMediaItem
import app.user.UserSession
import app.ui.binding.ItemBeldeRelStatisticBinding
import app.ui.binding.PostPhotoScaleBinding
import com.torribex.live.databinding.UpdateLinkBinding
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.PublicationType
import com.torribex.live.presentation.fragments.comments.SimpleCommentDataArgs
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoAddFriendsFragment
import com.torribex.live.presentation.fragments.content.post.photo.PostPhotoScaleFragment
import com.torribex.live.presentation.fragments.content.post.video.PostVideoAddFriendsFragment
import com.torribex.live.presentation.fragments.content.story.UpdateLinkContentFragment
import com.torribex.live.presentation.viewmodels.common.ContentTag
import lanrirex.UserClickListener
import lanrirex.UserUiModel
import lanbenia.PhotoScaleListJob
import lanbenia.TagUuidMatcher

/**
 * Click listener that runs one of several item actions, selected by [kind],
 * on [context] with the data in [extra].
 */
class CommentClickListener(
    val context: Any?,
    val kind: Int,
    val extra: Any?,
): View.OnClickListener {
    /**
     * Dispatch is on kind alone; an `as` cast fails with ClassCastException when context or extra
     * has another type or is null.
     */
    override fun onClick(view: View) {
        when(kind) {
            0 -> {
                // Kind 0 passes the holder's own position() together with the user's uuid and
                // nickname, so the listener learns which row was clicked.
                val user = extra as UserUiModel
                with(context as MixedItemAdapter) {
                    (listener as UserClickListener).onUserClick(position(), user.userUuid, user.userNickname)
                }
        }
            1 -> {
                val comment = extra as ParentCommentItem
                with(context as BaseCommentHolder) {
                    // The comment's uuid fills both the first and the third argument, and the
                    // other fields are copied one to one from the comment.
                    val args = SimpleCommentDataArgs(
                        comment.uuid,
                        comment.publicationUuid,
                        comment.uuid,
                        comment.userUuid,
                        comment.userNickname,
                        comment.userAvatar,
                        comment.createdAt,
                        comment.text,
                        comment.likesCount,
                        comment.isLiked
                    )
                    (creator as CommentListWithArgs).onCommentArgs(args)
                }
            }
            2 -> {
                val user = extra as HumanTag
                with(context as FeedItemViewHolder) {
                listener.openProfile(user.uuid)
                }
        }
            3 -> {
                // Kind 3 emits an OpenGroupEvent for the session user's uuid on the feed view
                // model's events, reached through the holder's listener fragment.
                val user = (extra as UserSession).userUuid
                (context as StoriesFeedController).apply {
                    val model = listener.fragment.feedViewModel
                    model.emitScoped(model.events, OpenGroupEvent(user))
                }
            }
            4 -> {
                // Kinds 4, 5 and 7 all open a publication of type FLIPS, passing the item's uuid
                // and its author's uuid; only the cast item type differs.
                val audio = extra as AudioStoryItem
                with(context as PublicationsFeedViewHolder) { listener.openPublication(audio.uuid, PublicationType.FLIPS, audio.userUuid) }
            }
            5 -> {
                val audio = extra as AudioFeedItem
                with(context as PublicationsFeedViewHolder) { listener.openPublication(audio.uuid, PublicationType.FLIPS, audio.userUuid) }
            }
            6 -> {
                val media = extra as MediaPublicationItem
                // The whole media item goes to openMedia, not just its uuid.
                with(context as PublicationsFeedViewHolder) { listener.openMedia(media) }
            }
            7 -> {
                val audio = extra as AudioFeedItem
                with(context as PublicationsFeedViewHolder) { listener.openPublication(audio.uuid, PublicationType.FLIPS, audio.userUuid) }
            }
            8 -> {
                val tag = extra as ContentTag
                with((context as PostPhotoAddFriendsFragment).viewModel) {
                    // Every tag the matcher built with 0 accepts is removed from the description
                    // before the removed tag is sent on removeTagEvents.
                    description.value.tags.removeAll(TagUuidMatcher(tag, 0))
                    sendSafe(removeTagEvents, tag)
                }
            }
            9 -> {
                val binding = extra as PostPhotoScaleBinding
                with((context as PostPhotoScaleFragment).viewModel) {
                    val zoomImage = binding.zoomImage
                    val scaleParams = zoomImage.toScaleImageParams()
                    // The job gets the view's scale params and the zoomable's current scale as a
                    // packed value, read at click time, with null as its last argument.
                    val scale = zoomImage.zoomable.scale.value.packedValue
                    launchSafe(PhotoScaleListJob(this, scaleParams, scale, null))
                }
            }
            10 -> {
                val binding = extra as ItemBeldeRelStatisticBinding
                val button = binding.btnAction
                // Destructuring works because Array has component1 to component3; the three ids
                // are background, string and colour resources, chosen by whether the button is
                // checked when the click arrives.
                val (bgRes, textId, textColor) = if (button.isChecked) {
                    arrayOf(
                        2131230940,
                        2132017281,
                        2131100527
                    )
                } else {
                    arrayOf(
                        2131230941,
                        2132017286,
                        2131099735
                    )
                }
                with(button) {
                    // Background, text and text colour are set together from the same triple, so
                    // the three always match the same checked state.
                    setBackground(G.a_2.b(context, bgRes))
                    text = context.getString(textId)
                    setTextColor(G.b_2.a(context, textColor))
                }
            }
            11 -> {
                val user = extra as FeedStoryUserUiItem
                with(context as MixedItemAdapter) {
                    // Kind 11 emits the same OpenGroupEvent as kind 3, but reaches the feed view
                    // model through the holder's listener cast to FeedStoryOpener.
                    val model = (listener as FeedStoryOpener).fragment.feedViewModel
                    model.emitScoped(model.events, OpenGroupEvent(user.userUuid))
                }
            }
            12 -> {
                val tag = extra as ContentTag
                with((context as PostVideoAddFriendsFragment).viewModel) {
                    // Same flow as kind 8, except that the matcher is built with 2 and the view
                    // model is the video fragment's.
                    description.value.tags.removeAll(TagUuidMatcher(tag, 2))
                    sendSafe(removeTagEvents, tag)
                }
            }
            13 -> {
                val story = extra as UserStoryMediaItem
                // Kinds 13 and 14 both open the story's media; kind 13 needs the holder's listener
                // cast to FeedStoryOpener, while kind 14 calls it directly.
                with(context as MediaContentHolder) { (listener as FeedStoryOpener).openStory(story.media) }
            }
            14 -> {
                val story = extra as UserStoryMediaItem
                with(context as StoryMediaViewHolder) { listener.openStory(story.media) }
            }
            else -> {
                // Every kind other than 0 to 14, negatives included, ends here and is treated as
                // the link form.
                val viewBinding = extra as UpdateLinkBinding
                with((context as UpdateLinkContentFragment).viewModel) {
                    val url = viewBinding.urlTextField.trimmedText
                    val text = viewBinding.linkTextField.trimmedText
                    // Both flags are updated on every click. For example, a filled url with an
                    // empty link text sets _isValidUrl true and _isValidLinkText false and sends
                    // nothing.
                    val isValidLink = url.isNotEmpty()
                    _isValidUrl.value = isValidLink
                    _isValidLinkText.value = text.isNotEmpty()
                    // A KeyValueEntry of url and text is sent only when both fields are non-empty.
                    if (url.isNotEmpty() && text.isNotEmpty()) {
                        val entry = KeyValueEntry(url, text)
                        sendSafe(messagesChannel, entry)
                    }
                }
            }
        }
    }
}
