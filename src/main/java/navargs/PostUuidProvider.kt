package navargs

/**
 * The single-post screen's navigation arguments (nav_graph's singlePostFragment): SinglePostViewModel
 * puts "postUuid" and "fromDb" in [arguments] from its saved state and reads them back here.
 */
class PostUuidProvider {
    val arguments = HashMap<String, Any>()

    val postUuid: String
        get() = arguments["postUuid"] as String

    val fromDb: Boolean
        get() = arguments["fromDb"] as Boolean
}
