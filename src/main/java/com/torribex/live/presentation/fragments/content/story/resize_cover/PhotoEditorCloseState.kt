package com.torribex.live.presentation.fragments.content.story.resize_cover

/**
 * The cover-crop sheet is closed without a new cover.
 */
object PhotoEditorCloseState : BaseResizeStoryCoverViewModel.Navigation
