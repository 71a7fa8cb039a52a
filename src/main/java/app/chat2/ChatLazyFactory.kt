/*
 * Builds the chat fragment's lazily created objects, picking one by the integer index given at
 * construction. Most indices build a new object on each call: audio and sound players, reply and
 * message-body view bindings looked up by hand, two Balloon popups whose layouts are the
 * TextPairBinding2 and BodyBinding roots held in the fragment's colorLazy and bodyBindingLazy,
 * scroll and input controllers, and the profile options context. Required child views are looked
 * up one after another, and the first one missing makes invoke throw a NullPointerException naming
 * its resource.
 */
package app.chat2

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import android.media.MediaPlayer
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import app.audio2.AudioRecordPlayer
import app.chat.ChatScrollController
import app.upload.LiveInputController
import app.ui.binding.AppCompatImagePairBinding
import app.ui.binding.BodyBinding
import app.ui.binding.TextPairBinding2
import com.google.android.material.divider.MaterialDivider
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import app.profileoptions.ProfileOptionsContext
import com.torribex.live.R
import com.torribex.live.presentation.fragments.direct.chat.ChatFragment
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel
import com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel

// Creates the chat screen's lazily built objects; the index selects which one.
class ChatLazyFactory(val fragment: ChatFragment, val index: Int) :
    () -> Any? {

    override fun invoke(): Any? {
        // Id reported when a required view is missing from an inflated layout
        var missingId = R.id.chatLazyFifthText
        when (index) {
            0 -> {
                // Reading the lazy's value creates the view model on first use; the player shares
                // the fragment's lifecycleScope.
                val viewModel = fragment.loadAudioRecordViewModelLazy.value as LoadAudioRecordViewModel
                val scope = fragment.lifecycleScope
                return AudioRecordPlayer(viewModel, scope)
            }
            // MediaPlayer.create returns null when the player cannot be created, so callers get
            // null for this index in that case.
            3 -> return MediaPlayer.create(fragment.requireContext(), R.raw.sound_message)
            5 -> {
                // Inflated without a parent, so the root gets no layout params from a container;
                // the root must be a LinearLayout for the cast below.
                val view = fragment.layoutInflater.inflate(R.layout.layout_chat_reply, null, false)
                val firstText = ViewBindings.findChildViewById<View>(view, R.id.chatLazyFifthText) as TextView?
                if (firstText != null) {
                    missingId = R.id.chatLazySecondText2
                    val secondText = ViewBindings.findChildViewById<View>(view, R.id.chatLazySecondText2) as TextView?
                    if (secondText != null) {
                        return TextPairBinding2(view as LinearLayout, firstText, secondText)
                    }
                }
                // Reached when either text is missing; getResourceName turns missingId into its
                // resource name.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingId)
                )
            }
            6 -> {
                val builder = Balloon.Builder(fragment.requireContext())
                // The popup's content is the root view of the TextPairBinding2 held in colorLazy,
                // whose two texts ChatMessageHandler wires to click listeners.
                val bindingLazy = fragment.colorLazy
                builder.setLayout((bindingLazy.value as TextPairBinding2).root)
                builder.setBackgroundColorResource(android.R.color.transparent)
                builder.setWidth(187)
                builder.setIsVisibleArrow(false)
                // Unlike index 7, this popup closes when clicked.
                builder.setDismissWhenClicked(true)
                builder.setCornerRadius(16.0f)
                builder.setBalloonAnimation(BalloonAnimation.CIRCULAR)
                // findViewTreeLifecycleOwner returns null when no owner is set on the root or its
                // parents.
                builder.setLifecycleOwner((bindingLazy.value as TextPairBinding2).root.findViewTreeLifecycleOwner())
                return builder.build()
            }
            7 -> {
                // The context comes from the body binding's root view, not from the fragment.
                val context = (fragment.bodyBindingLazy.value as BodyBinding).root.context
                val builder = Balloon.Builder(context)
                val bindingLazy = fragment.bodyBindingLazy
                builder.setLayout((bindingLazy.value as BodyBinding).root)
                builder.setBackgroundColorResource(android.R.color.transparent)
                builder.setWidth(230)
                builder.setIsVisibleArrow(false)
                builder.setCornerRadius(16.0f)
                builder.setBalloonAnimation(BalloonAnimation.CIRCULAR)
                builder.setLifecycleOwner((bindingLazy.value as BodyBinding).root.findViewTreeLifecycleOwner())
                return builder.build()
            }
            8 -> {
                val view = fragment.layoutInflater.inflate(R.layout.layout_chat_body, null, false)
                // Each nested lookup sets missingId first, so the exception names the first
                // missing child: with divider and first text present but no chatLazySecondText,
                // the message names chatLazySecondText.
                missingId = R.id.fragmentChatDivider
                val divider = ViewBindings.findChildViewById<View>(view, R.id.fragmentChatDivider) as MaterialDivider?
                if (divider != null) {
                    missingId = R.id.chatLazyFirstText
                    val firstText = ViewBindings.findChildViewById<View>(view, R.id.chatLazyFirstText) as TextView?
                    if (firstText != null) {
                        missingId = R.id.chatLazySecondText
                        val secondText = ViewBindings.findChildViewById<View>(view, R.id.chatLazySecondText) as TextView?
                        if (secondText != null) {
                            missingId = R.id.chatLazyThirdText
                            val thirdText = ViewBindings.findChildViewById<View>(view, R.id.chatLazyThirdText) as TextView?
                            if (thirdText != null) {
                                missingId = R.id.chatLazyFourthText
                                val fourthText = ViewBindings.findChildViewById<View>(view, R.id.chatLazyFourthText) as TextView?
                                if (fourthText != null) {
                                    missingId = R.id.chatLazyFifthText
                                    val fifthText = ViewBindings.findChildViewById<View>(view, R.id.chatLazyFifthText) as TextView?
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
            4 -> {
                val model = fragment.viewModel
                return LiveInputController(fragment, model, fragment.inputListener)
            }
            // The profile options of the chat's other user (the header's options).
            11 -> {
                val profileOptions = fragment.profileOptionsViewModelLazy.value as ProfileOptionsViewModel
                val model = fragment.viewModel
                // The nested factory uses index 10, which this invoke answers with null.
                return ProfileOptionsContext(fragment, profileOptions, model, ChatLazyFactory(fragment, 10))
            }
            // Kinds 1, 2, 10 and 16 are in ChatLazyFactoryRest, not in the build yet: until it
            // comes in they give null.
            1, 2, 10, 16 -> return null
            // Indices 12 to 15 all share one object, the fragment, rather than a new instance.
            12, 13, 14, 15 -> return fragment
            else -> {
                // Any index not listed above, such as 17, comes here; inflating against
                // binding.root without attaching gives the view layout params from that parent,
                // which the measure step below reads.
                val view = fragment.layoutInflater.inflate(R.layout.layout_chat_image_pair, fragment.binding.root, false)
                if (view == null) {
                    throw NullPointerException("rootView")
                }
                // The layout's root must itself be an AppCompatImageView; it fills both slots of
                // the pair binding.
                val imageView = view as AppCompatImageView
                val binding = AppCompatImagePairBinding(imageView, imageView)
                // Measure and lay out the detached view at its fixed layout size
                imageView.measure(
                    View.MeasureSpec.makeMeasureSpec(imageView.layoutParams.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(imageView.layoutParams.height, View.MeasureSpec.EXACTLY)
                )
                // Laying it out at 0,0 gives it bounds equal to its measured size, so 48 by 48
                // layout params give bounds 0,0 to 48,48, while it stays outside any view
                // hierarchy.
                imageView.layout(0, 0, imageView.measuredWidth, imageView.measuredHeight)
                return binding
            }
        }
    }
}
