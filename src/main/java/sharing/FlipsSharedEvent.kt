package sharing

import com.torribex.live.presentation.fragments.flips.share.ShareFlipsAppsViewModel

/** The flips share sheet's "send in a chat": the chats' share screen opens for this flip. */
internal class FlipsSharedEvent(val flipsUuid: String) : ShareFlipsAppsViewModel.Navigation
