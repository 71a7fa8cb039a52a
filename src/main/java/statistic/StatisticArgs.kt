package statistic

/**
 * The preview fields that the statistics screens of a post or a story share.
 */
interface StatisticArgs {
    val contentUrl: String
    val publicationDate: Long
    val isVideo: Boolean
    val duration: Long
}
