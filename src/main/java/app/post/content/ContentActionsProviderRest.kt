package app.post.content

import app.collect.EditPostBase
import app.albevik.ItemDelegate
import app.ui.items.CompositeSourceA
import app.ui.items.CompositeSourceB
import app.common.binding.DispatchLambda

// Moved out of ContentActionsProvider unchanged: its kind 0 (the friend tags' list, through the
// R8-merged ItemDelegate kinds 9 and 8; CompositeSourceA, showDeleteTooltip and tagFriends exist
// nowhere) and kind 1's empty state (the R8-merged DispatchLambda kind 17; emptyStateView exists
// nowhere). Its other kinds (the audio recording's reset) are back in ContentActionsProvider.

fun ContentActionsProvider.friendTagsSource(): Any? {
                return (CompositeSourceA(
                    fragment::showDeleteTooltip.let {
                        ItemDelegate(9, it)
                    },
                    (fragment.viewModel as EditPostBase)::tagFriends.let {
                        ItemDelegate(8, it)
                    }
                ))
}

fun ContentActionsProvider.withEmptyState(source: CompositeSourceB): Any? {
                return (source.also {
                    it.B(DispatchLambda(it, 17, fragment))
                })
}
