package app.profileoptions

import Mc.i0_2

/**
 * A new ShareTextAction wrapping this context is built on every call.
 */
suspend fun ProfileOptionsContext.collectUnblock() {
    i0_2.h(viewModel.unblockFlow, ShareTextAction(this))
}
