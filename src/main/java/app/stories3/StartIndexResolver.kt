package app.stories3

/** The media a story page starts at when the screen gives no start index (EvvoDorViewHolder.attachPlayer). */
fun interface StartIndexResolver {
    fun resolve(item: EvvoDorItem): Int
}
