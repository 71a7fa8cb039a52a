package app.search

/**
 * Where the search screen goes next: SearchContentNavigation, and a found profile's uuid
 * (UuidHolder) or a tag (TagHolder) that a screen of its own opens.
 */
interface SearchNavigation {
    class TagHolder(val tag: String) : SearchNavigation
}
