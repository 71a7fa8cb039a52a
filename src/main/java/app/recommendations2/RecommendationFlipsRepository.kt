package app.recommendations2

import app.repository.FlipsRepository
import app.repository.StoryRepository

/** The recommended flips' repository: the recommendations service and the store (FlipsRepository). */
class RecommendationFlipsRepository(
    val database: FlipsRepository,
) {

    constructor(database: FlipsRepository, storyRepository: StoryRepository) : this(database)
}
