package app.flips.actions

import app.common.adapter.FlipListItem

/**
 * Event emitted by the flips viewing screens.
 */
interface FlipsEvent {
    /** A row's more button on one's own flip: the viewer shows the flip's options sheet. */
    class MinePostOptions(val item: FlipListItem) : FlipsEvent

    /** A row's more button on another user's flip: the viewer shows that flip's options sheet. */
    class OtherPostOptions(val item: FlipListItem) : FlipsEvent
}
