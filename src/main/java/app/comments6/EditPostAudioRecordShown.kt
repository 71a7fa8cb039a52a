package app.comments6

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.collect.EditPostAudioRecord
import com.torribex.live.presentation.fragments.content.post.BaseEditPostContentDescriptionFragment

// CallbackDispatcher's kind 19 (that merged class stays on the pending list): the edited post's
// audio, downloaded by EditPostViewModel, shown in the screen's audio row, whose player is
// prepared on it (kind 19's audio record helper).

fun BaseEditPostContentDescriptionFragment<*, *>.showAudioRecord(record: EditPostAudioRecord) {
    // Record layout and divider become invisible, not gone, so they keep their space.
    getAudioRecordView().isVisible = true
    getRecordLayout().isInvisible = true
    getDivider().isInvisible = true
    getAudioRecordView().deleteButton.isVisible = false
    getAudioRecordView().setSampleFrom(record.file)
    getAudioRecordView().timerTime = record.duration
    getAudioRecordHelper().prepare(getAudioRecordView(), record.file)
}
