package direct.messages

import android.view.Choreographer
import animation.AnimationDispatcher
import choreographer.FrameCallbackImpl

/**
 * The frame-callback role (kind 4) of the R8-merged MessageStore, moved out unchanged: nothing on
 * the message path uses it, and AnimationDispatcher/FrameCallbackImpl are missing.
 */
class FrameCallbackRole {
    @JvmField
    var kind: Int = 0

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    @JvmField
    var third: Any? = null

    constructor(dispatcher: AnimationDispatcher) {
        kind = 4
        first = dispatcher
        second = Choreographer.getInstance()
        // The callback gets this after first and second are already assigned.
        third = FrameCallbackImpl(this)
    }
}
