/*
 * Routes a long click to one of three handlers picked by the kind code, casting owner and item to
 * the types each branch expects, so a mismatched pairing throws ClassCastException. Kind 0 toggles
 * media selection mode through the fragment's view model. Kind 1 hands a story long press and the
 * avatar view to the adapter's listener. Any other kind passes the message bubble and the item to
 * the holder's content listener.
 */
package app.callbacks2

import android.view.View
import app.adapters.AdapterItem
import app.adapters.BaseItemHolder
import app.direct.MessageViewHolder
import app.direct.message.ChatMessageItem
import app.holders.PhotoContentItem
import app.albevik.MixedItemAdapter
import app.profile.ProfileImageLoader
import app.profile.ProfileStoryItem
import app.ui.binding.DualImageBinding
import content.FragmentHolder
import flow.AlignmentState
import app.media4.BaseMediaViewModel
import app.media4.ToggleSelectionHandler

class LongClickListener(val owner: BaseItemHolder, val item: AdapterItem, val kind: Int) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        when (kind) {
            0 -> {
                val adapter = owner as MixedItemAdapter
                val photo = item as PhotoContentItem
                val fragmentHolder = adapter.listener as FragmentHolder
                val fragment = fragmentHolder.fragment
                val vm = fragment.viewModel as BaseMediaViewModel
                val currentMode = (vm.selectionModeFlow.source as AlignmentState).value
                val newMode = !(currentMode as Boolean)
                // The photo is passed to ToggleSelectionHandler only when resetSelection reports a
                // change.
                val changed = (fragment.viewModel as BaseMediaViewModel).resetSelection(newMode)
                if (changed) {
                    val model = fragment.viewModel as BaseMediaViewModel
                    model.launchSafeWithoutLoading(ToggleSelectionHandler(model, photo, null))
                }
                // The mode is read again after the reset, so the click is consumed only if
                // selection mode ends up on.
                val resultMode = ((fragment.viewModel as BaseMediaViewModel).selectionModeFlow.source as AlignmentState).value
                return resultMode as Boolean
            }
            1 -> {
                val adapter = owner as MixedItemAdapter
                val storyItem = item as ProfileStoryItem
                val binding = adapter.binding as DualImageBinding
                val avatarView = binding.imageA
                val loader = adapter.listener as ProfileImageLoader
                loader.onStoryLongPressed(storyItem.evvoDor, avatarView)
                return true
            }
            else -> {
                val holder = owner as MessageViewHolder
                val msgItem = item as ChatMessageItem
                val bubbleView = holder.bubbleView
                holder.contentListener.onMessageLongClick(bubbleView, msgItem)
                return true
            }
        }
    }
}
