package postvideo

import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel

/** Sent by [SaveMediaJob] once the server holds the edited post: the edit screen closes. */
object DoneEvent : EditPostVideoDescriptionViewModel.Navigation,
    com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel.Navigation
