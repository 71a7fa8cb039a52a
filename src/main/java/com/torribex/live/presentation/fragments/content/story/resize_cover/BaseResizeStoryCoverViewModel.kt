package com.torribex.live.presentation.fragments.content.story.resize_cover

import app.messages.MessageSource
import app.presentation.BaseFlowViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Shared view model of the story cover-crop sheets: the cover the sheet shows ([key]), how a
 * cropped cover is stored ([handleAction]) and the navigation events the sheet follows.
 */
abstract class BaseResizeStoryCoverViewModel(
    val messageSource: MessageSource
) : BaseFlowViewModel(messageSource) {

    /**
     * What the sheet does next: [PhotoEditorCloseState] closes it, [CoverSaved] follows a stored
     * cover.
     */
    interface Navigation

    /**
     * The cover the sheet loads with Glide.
     */
    abstract val key: String

    /**
     * Stores the cropped cover found at [result].
     */
    abstract suspend fun handleAction(result: String)

    private val events = MutableSharedFlow<Navigation>()

    val eventSender: SharedFlow<Navigation> = events.asSharedFlow()

    override val mutableEventFlow: MutableSharedFlow<in CoverSaved> get() = events

    override fun sourcePath(): String = key

    override suspend fun markCoverAsFinished(cover: String) = handleAction(cover)

    fun back() {
        events.emitScoped(PhotoEditorCloseState)
    }
}
