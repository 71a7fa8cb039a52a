/*
 * Click handler for another user's story, with three kinds. Kind 0 builds an options sheet for the
 * story on the pager's current page. Kind 1 sends the comment input's text and then resets the
 * input. Any other kind likes the current story and switches the like button to its success look.
 * The story and evvoDor uuids come from the holder, while the user uuid comes from the item's
 * owner.
 */
package app.stories3

import android.view.View
import chat.dialogs.OptionsSheetBuilder
import com.torribex.live.R

class StoryOptionsClickListener(
    val fragment: OtherStoriesViewHolder,
    val item: EvvoDorItem,
    val kind: Int
) :
    View.OnClickListener {

    /**
     * This constructor takes its arguments in the reverse order and always yields kind 0, the
     * options sheet.
     */
    constructor(item: EvvoDorItem, fragment: OtherStoriesViewHolder) : this(fragment, item, 0)

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val item = item
                val fragment = fragment
                // getOrNull on the pager's current index means an index past the list, such as 3
                // with three stories, opens no sheet.
                item.evvoDor.let { day ->
                    val story = day.stories.getOrNull(fragment.getPager().currentItem)
                    if (story != null) {
                        val newSheet = OptionsSheetBuilder(fragment.itemView.context)

                        // The report entry runs StoryActionLambda's kind 2 (the report dialog), the
                        // hide entry kind 1 and the last entry kind 0 (the share).
                        newSheet.addIconOption(
                            R.string.context_report,
                            R.drawable.ic_context_report,
                            StoryActionLambda(fragment, story, 2)
                        )
                        newSheet.addIconOption(
                            R.string.context_hide,
                            R.drawable.ic_context_hide,
                            StoryActionLambda(fragment, story, 1)
                        )
                        newSheet.addIconOption(
                            R.string.context_hide_text,
                            R.drawable.ic_context_hide_text,
                            StoryActionLambda(fragment, story, 0)
                        )
                        // The sheet is built with a null argument and shown as soon as all three
                        // entries are added.
                        newSheet.build(null).show()
                    }
                }
            }

            1 -> {
                // let skips only a null text, so an empty field still sends an empty comment.
                fragment.commentInput.text?.toString()?.let{text ->
                    val evvoDorUuid = fragment.getEvvoDorUuid2()
                    val storyUuid = fragment.getStoryUuid2()
                    val userUuid = item.evvoDor.userInfo.uuid
                    fragment.listener.sendComment(evvoDorUuid, storyUuid, userUuid, text);
                    // The input is cleared only after sendComment has received the text: the
                    // field, its savedText and its focus.
                    fragment.commentInput.setText(null)
                    fragment.commentInput.savedText = ""
                    fragment.commentInput.clearFocus()
                }

            }
            else -> {
                // The story is marked liked in the tracker before the listener call.
                fragment.likeTracker.markLiked(fragment.getStoryUuid2())
                val evvoDorUuid = fragment.getEvvoDorUuid2()
                val storyUuid = fragment.getStoryUuid2()
                val userUuid = item.evvoDor.userInfo.uuid
                fragment.listener.likeStory(evvoDorUuid, storyUuid, userUuid)
                val binding = fragment.binding
                // All compound drawables are removed, so the button shows only the success text
                // while the shine runs.
                binding!!.likeButton.setCompoundDrawables(null, null, null, null)
                binding!!.likeButton.setText(R.string.post_like_success)
                binding!!.shineView.startShine(false)
            }
        }
    }
}
