package app.stories4

import app.stories3.EvvoDorViewHolder

/**
 * What the media pages of a story (the StoryAdapter's holders) report to: the story page holder
 * (EvvoDorViewHolder.tapRunnable) whose pager shows them.
 */
class MediaPageListener(val holder: EvvoDorViewHolder)
