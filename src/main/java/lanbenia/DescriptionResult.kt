package lanbenia

import com.torribex.live.presentation.viewmodels.common.ContentDescription

/** An event of the photo post's tag-people screen (PhotoDescriptionArgsViewModel.events). */
typealias DescriptionResult = PhotoDescriptionArgsViewModel.Navigation

/** The screen closes without handing the tags on. */
object DescriptionBackEvent : DescriptionResult

/** Done: the post's photos with their tags go back to the description screen. */
class DescriptionResultEvent(val content: Array<ContentDescription>) : DescriptionResult
