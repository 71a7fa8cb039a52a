package app.repository

/**
 * Sends the screens' post and story events: SendPostEvent/SendStoryEvent hand them to the events
 * repository.
 */
class SendEventUseCase(val repository: SaveEventUseCase)
