package databinding

/** The profile's stories screen is one stories pager, the story screens' pager binding. */
typealias ProfileStoriesBinding = app.ui.binding.PagerBinding
