/*
 * Function object whose kind picks the action: 0 and 1 open day or story options through the
 * holder's viewModel and return Unit, and any other kind builds a StoryAdapter.
 */
package app.navigation5

import story.adapter.holder.StoryAdapter

class StoryLazyInitializer(private val holder: OtherEvvoDorViewHolder, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                holder.viewModel.onEvvoDorOptions(holder.evvoDorUuid)
                Unit
            }
            1 -> {
                holder.viewModel.onStoryOptions(holder.evvoDorUuid, holder.storyUuid)
                Unit
            }
            else -> StoryAdapter(holder.tapRunnable, holder.itemActions)
        }
    }
}
