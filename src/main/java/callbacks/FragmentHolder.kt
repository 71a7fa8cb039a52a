package callbacks

/**
 * A listener that belongs to a screen: [owner] is the fragment whose views and state it reads.
 */
interface FragmentHolder {
    val owner: Any
}
