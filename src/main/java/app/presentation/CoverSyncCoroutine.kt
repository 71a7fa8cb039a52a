package app.presentation

import log.CoverInput

// Saves the cover from the current source, stores the result and signals completion.
suspend fun BaseFlowViewModel.syncCover(event : CoverInput){
    val saveData = dependencies.saveCover(sourcePath(), event.left, event.top, event.width(), event.height(), 350)
    // The result is stored before CoverSavedEvent is emitted.
    markCoverAsFinished(saveData)
    mutableEventFlow.emit(CoverSavedEvent)
}
