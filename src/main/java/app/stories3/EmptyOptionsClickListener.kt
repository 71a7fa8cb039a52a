package app.stories3

/** A story page with no start rule of its own starts at its first media. */
object EmptyOptionsClickListener : StartIndexResolver {
    override fun resolve(item: EvvoDorItem): Int = EvvoDorViewHolder.INITIAL_INDEX
}
