package com.torribex.live.presentation.viewmodels.content.story.video

import androidx.lifecycle.viewModelScope
import app.story.editor.StoryContent
import app.story.editor.emitCoverCoroutine
import kotlinx.coroutines.launch

/*
 * The story video cover chooser's buttons, as StoryEditorAction's kinds 13 and 14 (that merged
 * class stays on the pending list) run them.
 */

/** Done: the picked photo goes, with the day's stories, to the cover crop. With none picked it does nothing. */
fun ChooseStoryVideoCoverViewModel.done() {
    if (isCoverPicked.value) {
        emitScoped(coverRequests, StoryContent(contexts, coverOptions.path))
    }
}

/** Back: the chooser closes (emitCoverCoroutine). */
fun ChooseStoryVideoCoverViewModel.back() {
    viewModelScope.launch { emitCoverCoroutine(this@back) }
}
