package app.direct.mapping

import com.torribex.live.data.database.entities.stories.EvvoDorWithStories
import com.torribex.live.data.models.responses.StoryData

/** StoryData.toEvvoDorEntity as a plain function, for the callers that map with ::toEvvoDorEntity. */
fun toEvvoDorEntity(data: StoryData): EvvoDorWithStories = data.toEvvoDorEntity()
