package app.subcomment

// The signed-out role of AudioItemDelegate (viewType 0), moved here unchanged: its holder
// AudioItemViewHolder needs ItemSubcommentAudioOtherUnderOtherBinding and UnauthorizedFeedCallbacks.
// This file stays on pending-sources.txt until those are built; the lines below go back into
// AudioItemDelegate then.

    constructor(
        listener: UnauthorizedFeedCallbacks,
        audioPlayerStateHolder: AudioRecordPlayer,
        audioPlayerItemListener: DelegatingAdapter
    ) {
        // viewType 0 pairs with an UnauthorizedFeedCallbacks listener and takes the else branches
        // below.
        viewType = 0
        this.listener = listener
        this.audioPlayerStateHolder = audioPlayerStateHolder
        this.audioPlayerItemListener = audioPlayerItemListener
    }

            // in createViewHolder's when:
            else -> AudioItemViewHolder(
                inflateBinding(parent, ItemSubcommentAudioInflater),
                listener as UnauthorizedFeedCallbacks,
                audioPlayerStateHolder,
                audioPlayerItemListener)
