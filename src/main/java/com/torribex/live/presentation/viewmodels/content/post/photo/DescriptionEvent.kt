package com.torribex.live.presentation.viewmodels.content.post.photo

/** What the photo post's edit screen (LanbeNiaDescriptionViewModel) reports as its post loads and its steps end. */
sealed class DescriptionEvent {
    /** The post's content is loaded, or the recording was dropped. */
    class EmitContent : DescriptionEvent()

    /** The back button was tapped (clear): the screen closes. */
    class SubmitDescription : DescriptionEvent()

    /** The edit is finished for the post [postUuid]. */
    class EmitPhotoUrls(val postUuid: String) : DescriptionEvent()
}
