package postvideo

import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel

/** Sent by [EmitSaveEvent] on the edit screen's events when its back button is tapped: the screen closes. */
object ReloadEvent : EditPostVideoDescriptionViewModel.Navigation
