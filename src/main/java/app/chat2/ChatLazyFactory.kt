package app.chat2

import androidx.viewbinding.ViewBindings

import android.media.MediaPlayer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import ui.adapters.AdapterDelegate
import app.audio2.AudioRecordPlayer
import app.renravia.RenraViaAdapter
import app.renravia.item.AudioRecordDelegate
import app.chat.ChatScrollController
import app.adapter.HolderAdapter
import app.chat.audio.AudioMessageDelegate
import app.ui.listeners.ImageMessageAdapterDelegate
import app.albevik.ItemDelegate
import app.chat.viewholder.ChatMessageAdapterDelegate
import app.chat.post.PostItemFactory
import app.adapter2.ShareItemDelegate
import app.chat.sticker.StickerItemDelegate
import app.chat.adapter.ChatStoryAdapterDelegate
import app.chat.viewholder2.TextMessageDelegate
import app.profileoptions.ProfileOptionsContext
import app.recycler.ExcludedSpacingDecoration
import app.ui.binding.AppCompatImagePairBinding
import app.ui.binding.BodyBinding
import app.ui.binding.TextPairBinding2
import app.upload.LiveInputController
import com.google.android.material.divider.MaterialDivider
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel

// Creates the chat screen's lazily built objects; the index selects which one.
class ChatLazyFactory(val fragment: ChatFragment, val index: Int) :
    () -> Any? {

    /**
     * Builds a new object on each call. The exceptions are 12–15, which return the fragment
     * itself, and 10, which only starts a refresh.
     */
    override fun invoke(): Any? {
        // Id reported when a required view is missing from an inflated layout
        var missingId = 2131363258
        when (index) {
            0 -> {
                // Reading the lazy creates the view model here if it does not exist yet.
                val viewModel = fragment.loadAudioRecordViewModelLazy.value as LoadAudioRecordViewModel
                val scope = androidx.lifecycle.W_2.h(fragment)
                return AudioRecordPlayer(viewModel, scope)
            }
            1 -> {
                // Each listener backs two delegates, variants 0 and 1. The list is passed to
                // HolderAdapter in this order.
                val delegates = arrayOf<AdapterDelegate>(
                    TextMessageDelegate(fragment.textMessageListener, 0),
                    TextMessageDelegate(fragment.textMessageListener, 1),
                    ImageMessageAdapterDelegate(fragment.imageMessageListener, 0),
                    ImageMessageAdapterDelegate(fragment.imageMessageListener, 1),
                    StickerItemDelegate(fragment.stickerListener, 0),
                    StickerItemDelegate(fragment.stickerListener, 1),
                    ChatStoryAdapterDelegate(fragment.storyItemListener, 0),
                    ChatStoryAdapterDelegate(fragment.storyItemListener, 1),
                    PostItemFactory(fragment.postListener, 0),
                    PostItemFactory(fragment.postListener, 1),
                    AudioMessageDelegate(fragment.audioItemListener, fragment.settingsHelper, 0),
                    AudioMessageDelegate(fragment.audioItemListener, fragment.settingsHelper, 1),
                    ShareItemDelegate(fragment.shareItemListener, 0),
                    ShareItemDelegate(fragment.shareItemListener, 1),
                    ItemDelegate(5),
                    ChatMessageAdapterDelegate(fragment.messageHandler),
                    ItemDelegate(4)
                )
                return HolderAdapter(*delegates)
            }
            2 -> {
                // The spacing is a dimension resource resolved against the current context. The
                // listed layouts are passed as exclusions.
                val spacing = fragment.requireContext().resources.getDimensionPixelSize(2131165301)
                return ExcludedSpacingDecoration(
                    0, 0, spacing, 110,
                    intArrayOf(
                        2131558599, 2131558600, 2131558589, 2131558592, 2131558590, 2131558591,
                        2131558597, 2131558598, 2131558593, 2131558594, 2131558586, 2131558587,
                        2131558595, 2131558596
                    )
                )
            }
            // MediaPlayer.create returns null when the player cannot be prepared. Index 16 casts
            // this value to a non-null MediaPlayer.
            3 -> return MediaPlayer.create(fragment.requireContext(), 2131951616)
            4 -> {
                val model = fragment.viewModel
                return LiveInputController(fragment, model, fragment.inputListener)
            }
            5 -> {
                // Inflated without a parent, so the binding root stays detached until something
                // adds it.
                val view = fragment.layoutInflater.inflate(2131558718, null, false)
                val firstText = ViewBindings.findChildViewById<View>(view, 2131363258) as TextView?
                if (firstText != null) {
                    // missingId is updated before each lookup, so the exception names the first
                    // view not found. Its initial value already matches the first lookup.
                    missingId = 2131363260
                    val secondText = ViewBindings.findChildViewById<View>(view, 2131363260) as TextView?
                    if (secondText != null) {
                        return TextPairBinding2(view as LinearLayout, firstText, secondText)
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            6 -> {
                // Reading colorLazy forces its TextPairBinding2 to exist. That binding's root is
                // used both as content and for F.
                val builder = Lb.d_2(fragment.requireContext())
                val bindingLazy = fragment.colorLazy
                builder.z = (bindingLazy.value as TextPairBinding2).root
                builder.b(android.R.color.transparent)
                builder.f(187)
                builder.e()
                builder.m = false
                builder.C = true
                builder.d(16.0f)
                builder.c(4)
                builder.F = androidx.lifecycle.W_2.g((bindingLazy.value as TextPairBinding2).root)
                return builder.a()
            }
            7 -> {
                // bodyBindingLazy is read before the builder is made, so the builder gets the body
                // view's own context.
                val context = (fragment.bodyBindingLazy.value as BodyBinding).root.context
                val builder = Lb.d_2(context)
                val bindingLazy = fragment.bodyBindingLazy
                builder.z = (bindingLazy.value as BodyBinding).root
                builder.b(android.R.color.transparent)
                builder.f(230)
                builder.e()
                builder.m = false
                builder.d(16.0f)
                builder.c(4)
                builder.F = androidx.lifecycle.W_2.g((bindingLazy.value as BodyBinding).root)
                return builder.a()
            }
            8 -> {
                val view = fragment.layoutInflater.inflate(2131558719, null, false)
                // Same pattern as index 5: each id is recorded before its lookup, so a failure
                // reports the exact view.
                missingId = 2131362204
                val divider = ViewBindings.findChildViewById<View>(view, 2131362204) as MaterialDivider?
                if (divider != null) {
                    missingId = 2131363190
                    val firstText = ViewBindings.findChildViewById<View>(view, 2131363190) as TextView?
                    if (firstText != null) {
                        missingId = 2131363207
                        val secondText = ViewBindings.findChildViewById<View>(view, 2131363207) as TextView?
                        if (secondText != null) {
                            missingId = 2131363217
                            val thirdText = ViewBindings.findChildViewById<View>(view, 2131363217) as TextView?
                            if (thirdText != null) {
                                missingId = 2131363225
                                val fourthText = ViewBindings.findChildViewById<View>(view, 2131363225) as TextView?
                                if (fourthText != null) {
                                    missingId = 2131363258
                                    val fifthText = ViewBindings.findChildViewById<View>(view, 2131363258) as TextView?
                                    if (fifthText != null) {
                                        return BodyBinding(
                                            view as LinearLayout, divider, firstText, secondText,
                                            thirdText, fourthText, fifthText
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            9 -> {
                val model = fragment.viewModel
                return ChatScrollController(model, fragment.viewModel.messagesState)
            }
            10 -> {
                val model = fragment.viewModel
                model.launchSafeWithoutLoading {
                    model.refreshChat()
                }
                // Returns Unit because only the refresh matters. Index 11 passes a factory for
                // this case, so each invoke there starts another refresh.
                return Unit
            }
            11 -> {
                val profileOptions = fragment.profileOptionsViewModelLazy.value as ProfileOptionsViewModel
                val model = fragment.viewModel
                return ProfileOptionsContext(fragment, profileOptions, model, ChatLazyFactory(fragment, 10))
            }
            // These indices need no new object, so the fragment itself is handed out.
            12, 13, 14, 15 -> return fragment
            16 -> {
                val listener = fragment.audioRecordListener
                // Forces mediaPlayerLazy. A null player from index 3 makes this cast throw.
                val player = fragment.mediaPlayerLazy.value as MediaPlayer
                return RenraViaAdapter(AudioRecordDelegate(listener, player))
            }
            else -> {
                // Inflated against the fragment root without attaching it. This fills layoutParams
                // from the parent, which the measure below reads.
                val view = fragment.layoutInflater.inflate(2131558709, fragment.binding.root, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The inflated root is itself the image view, so it fills both fields of the
                // binding.
                val imageView = view as AppCompatImageView
                val binding = AppCompatImagePairBinding(imageView, imageView)
                // Measure and lay out the detached view at its fixed layout size
                imageView.measure(
                    View.MeasureSpec.makeMeasureSpec(imageView.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(imageView.layoutParams.height, View.MeasureSpec.EXACTLY)
                )
                imageView.layout(0, 0, imageView.measuredWidth, imageView.measuredHeight)
                return binding
            }
        }
    }
}
