package app.profileoptions

import app.profile2.BothOff
import app.profile2.BothOn
import app.profile2.CommentsOff
import app.profile2.CommentsOn
import app.profile2.StoriesOff
import app.profile2.StoriesOn
import com.torribex.live.domain.models.Restrictions
import com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel

// Saves the new flags, then reports which of them changed compared to the old restrictions.
internal suspend fun ProfileOptionsViewModel.updateRestrictions(
    c: Boolean, s: Boolean, r: Restrictions
) {
    userRepository.addToAlbeVik(selectedReason, c, s)
    // One event is emitted per changed flag, or a single combined event when both change the same
    // way, which is checked first. The save
    // above still happens when neither flag differs, but then nothing is emitted.
    if (r.comments != c && r.stories != s && c == s)
        muteEvents.emit(if (c) BothOn else BothOff)
    else {
        if (r.comments != c)
            muteEvents.emit(if (c) CommentsOn else CommentsOff)
        if (r.stories != s)
            muteEvents.emit(if (s) StoriesOn else StoriesOff)
    }
}
