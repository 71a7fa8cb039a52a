package app.stories4

/**
 * A page of the story screens' outer pager. StoryPagerController detaches the current one when
 * another is selected or the screen is destroyed.
 */
interface PagerAdapterSource {
    fun detach()
}
