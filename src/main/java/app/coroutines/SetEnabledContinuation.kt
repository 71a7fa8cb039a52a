/*
 * Turns news notifications for uuid on or off through bookmarkRepository's repository, according
 * to isEnabled.
 */
package app.coroutines

class SetEnabledContinuation(
    val viewModel: FeedViewModel2,
    val uuid: String,
    val isEnabled: Boolean
) {
    suspend fun execute() {
        val repository = viewModel.bookmarkRepository.repository
        if (isEnabled) repository.enableNotifyAboutNews(uuid) else repository.disableNotifyAboutNews(uuid)
    }
}
