/*
 * Adapter delegate for parent comment items that also carry ItemMarker. It inflates the audio
 * comment layout for each one. The public constructor picked by the owner's type sets the variant:
 * an UnauthorizedCommentsCallbacks owner gets variant 0 and AudioItemViewHolder2, while a
 * SwitchableCommentActions owner gets variant 1 and a plain AudioCommentHolder. The owner is
 * stored as Any and cast back in createViewHolder according to the variant.
 */
package app.subcomment

import android.view.ViewGroup
import app.adapters.BindingViewHolder
import app.adapters.DiffComparable
import app.audio2.AudioRecordPlayer
import app.comment.audio.AudioCommentHolder
import app.comments.actions.UnauthorizedCommentsCallbacks
import app.comments5.ParentCommentItem
import app.comments6.SwitchableCommentActions
import app.common.adapter.BaseStep
import app.common.binding.inflateBinding
import app.items.ItemMarker
import app.settings3.DelegatingAdapter
import app.ui.binding.CommentAudioOtherUnderOtherBinding

/**
 * Being private, this constructor can only be reached through the two below, which keeps variant
 * and owner type paired so the casts in createViewHolder hold.
 */
class ItemDelegate private constructor(
    private val variant: Int,
    private val owner: Any,
    private val childHolderCreators: List<RecyclerViewHolderCreator>,
    private val audioPlayerItemListener: DelegatingAdapter,
    private val audioPlayerStateHolder: AudioRecordPlayer
) : BaseStep() {
    constructor(
        owner: UnauthorizedCommentsCallbacks,
        childHolderCreators: List<RecyclerViewHolderCreator>,
        audioPlayerItemListener: DelegatingAdapter,
        audioPlayerStateHolder: AudioRecordPlayer
    ) : this(0, owner, childHolderCreators, audioPlayerItemListener, audioPlayerStateHolder)
    constructor(
        owner: SwitchableCommentActions,
        childHolderCreators: List<RecyclerViewHolderCreator>,
        audioPlayerItemListener: DelegatingAdapter,
        audioPlayerStateHolder: AudioRecordPlayer
    ) : this(1, owner, childHolderCreators, audioPlayerItemListener, audioPlayerStateHolder)
    /**
     * Both variants report the same view type and claim the same items, so they differ only in the
     * holder they build.
     */
    override fun getItemViewType(): Int { return when (variant) { 0 -> 2131558607; else -> 2131558607 } }
    override fun isForViewType(item: DiffComparable): Boolean { return when (variant) { 0 -> (item is ParentCommentItem && item is ItemMarker); else -> (item is ParentCommentItem && item is ItemMarker) } }
    override fun createViewHolder(parent: ViewGroup): BindingViewHolder { 
        when (variant) {
            0 -> {
                val binding = parent.inflateBinding(CommentAudioOtherUnderOtherBinding::inflate) as CommentAudioOtherUnderOtherBinding
                // Besides the checkbox touch listener and drag lock added by AudioItemViewHolder2,
                // this holder receives the owner as its audioPlayerHolder.
                return AudioItemViewHolder2(binding, childHolderCreators, owner as UnauthorizedCommentsCallbacks, audioPlayerItemListener, audioPlayerStateHolder)
            }
            else -> {
                val binding = parent.inflateBinding(CommentAudioOtherUnderOtherBinding::inflate) as CommentAudioOtherUnderOtherBinding
                return AudioCommentHolder(binding, childHolderCreators, owner as SwitchableCommentActions, audioPlayerItemListener, audioPlayerStateHolder)
            }
        }
    }
}
