package stories

import app.stories3.StoryAdapter
import ui.adapters.AdapterDelegate

/** The story pages' adapter (app.stories3.StoryAdapter) over the given delegates, in their order. */
fun StoriesAdapter(delegates: Array<AdapterDelegate>): StoryAdapter = StoryAdapter(*delegates)
