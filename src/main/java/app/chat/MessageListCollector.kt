/*
 * Wraps a downstream collector and reshapes each emitted list according to kind before passing it
 * on. Kind 0 turns a list of Message into chat items picked by sender and media, kind 1 appends a
 * profile footer to a non-empty list once the profile has loaded successfully, and any other kind
 * puts NullItemCallback in front while the owner is connecting. All three read ChatController
 * state (profile, userUuid, isConnecting) at the moment each list arrives, so the same input can
 * give different output as that state changes.
 */
package app.chat

import app.chat.audio2.OtherAudioMessageItem
import app.chat.audio2.DirectMessageItem as AudioDirectMessageItem
import app.direct.message.ChatMessageItem
import app.messages2.MessageItem as PostMessageItem
import app.messages2.OtherPostMessageItem
import app.messages3.DirectMessageItem as StoryMessageItem
import app.messages3.OtherStoryMessageItem
import app.profile3.UserInfoFooterItem
import diffing.NullItemCallback
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.direct.Message
import chat.sticker.MineStickerMessageItem as StickerMessageItem
import chat.sticker.OtherStickerMessageItem
import chat.direct.items.MultiImageMessageItem
import chat.direct.items.OwnMultiImageMessageItem
import ui.messages.MessageItem as ImageMessageItem
import ui.messages.OtherImageMessageItem
import directchat.MineTextMessageItem as DirectTextMessageItem
import directchat.OtherTextMessageItem
import kotlinx.coroutines.flow.FlowCollector

class MessageListCollector(
    val downstream: FlowCollector<Any?>,
    val owner: ChatController,
    val kind: Int,
): FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val messages = value as List<Message>
                // Null when the profile is missing or failed; only items for other users' messages
                // take the avatar.
                val avatar = owner.profile.value?.getOrNull()?.avatar

                val mapped = messages.mapIndexed { index: Int, message: Message ->
                    val isMine = (message.userUuid == owner.userUuid)
                    val noMedia = message.hasNoMedia
                    val singleImage = message.hasSingleImage
                    val multiImage = message.hasSeveralImages
                    val storyMessage = message.hasStory
                    val audioMessage = message.isAudioMessage()
                    val postMessage = message.hasPost
                    val stickerMessage = message.isSticker()
                    // Index 0 gives null, which the != false test turns into true. Otherwise the
                    // message starts a group when the previous message has another sender or falls
                    // on a different day. For senders A, A, B on one day this gives true, false,
                    // true.
                    val first = index.takeIf { it != 0 }?.let { previousIndex ->
                        val previous = messages[previousIndex - 1]
                        previous.userUuid != message.userUuid
                                || ChatController.isDifferentDay(message.timestamp, previous.timestamp)
                    } != false

                    // The order of branches decides ties: a message with several flags gets the
                    // first match, with sticker checked before story, post, text, single image,
                    // several images and audio. A message matching none throws, which ends the
                    // collection with that exception.
                    when {
                        isMine && stickerMessage -> StickerMessageItem(message)
                        !isMine && stickerMessage -> OtherStickerMessageItem(message, avatar, first)
                        isMine && storyMessage -> StoryMessageItem(message)
                        !isMine && storyMessage -> OtherStoryMessageItem(message, avatar, first)
                        isMine && postMessage -> PostMessageItem(message)
                        !isMine && postMessage -> OtherPostMessageItem(message, avatar, first)
                        isMine && noMedia -> DirectTextMessageItem(message)
                        !isMine && noMedia -> OtherTextMessageItem(message, avatar, first)
                        isMine && singleImage -> ImageMessageItem(message)
                        !isMine && singleImage -> OtherImageMessageItem(message, avatar, first)
                        isMine && multiImage -> OwnMultiImageMessageItem(message)
                        !isMine && multiImage -> MultiImageMessageItem(message, avatar, first)
                        isMine && audioMessage -> AudioDirectMessageItem(message)
                        !isMine && audioMessage -> OtherAudioMessageItem(message, avatar, first)
                        else -> throw IllegalStateException("Unsupported message isMine=$isMine media=${message.media?.size}")
                    }
                }.map { it as ChatMessageItem }
                downstream.emit(mapped)
            }
            1 -> {
                val items = value as List<Any?>
                // A null or failed profile lets the list through unchanged.
                val profileData = owner.profile.value
                val emittedItems =
                    if (profileData == null || profileData.isFailure) {
                        items
                    } else {
                        // An empty list gets no footer, so the footer never appears on its own.
                        if (items.isEmpty()) {
                            items
                        } else {
                            val profileInfo: ProfileInfo = owner.profile.value!!.getOrThrow()
                            // Adds to a copy, so the incoming list is left as it was.
                            items.toMutableList().apply {
                                // subscriptionTimestamp is multiplied by 1000 before it goes into
                                // the footer, so 1700 becomes 1700000.
                                add(
                                    UserInfoFooterItem(
                                        profileInfo.avatar,
                                        profileInfo.login,
                                        profileInfo.subscribersNumber,
                                        profileInfo.postsNumber,
                                        profileInfo.subscriptionTimestamp * 1000,
                                    )
                                )
                            }
                        }
                    }
                downstream.emit(emittedItems)
            }
            else -> {
                // While isConnecting is true, [a, b] is emitted as [NullItemCallback, a, b];
                // otherwise the list passes through unchanged.
                val items = value as List<Any?>
                downstream.emit(
                    if (owner.isConnecting.value) listOf(NullItemCallback) + items else items
                )
            }
        }
    }
}
