package app.repository

import kotlinx.coroutines.flow.FlowCollector

/**
 * На каждое значение загружает ссылку профиля (режим 0) либо результат processPost
 * и передаёт его в flowCollector.
 */
class ProfileLinkFlow(
    private val flowCollector: FlowCollector<Any?>,
    private val apiWrapper: ServiceContainer,
    private val userUuid: String,
    private val returnUser: Int
) : FlowCollector<Any?> {
    /**
     * The incoming value is ignored. With returnUser 0 this emits the profile link; any other
     * value emits the result of processPost.
     */
    override suspend fun emit(it: Any?) {
        when (returnUser) {
            0 -> {
                val uuid = apiWrapper.profileService.getProfileLink(userUuid).data.link
                flowCollector.emit(uuid)
            }
            else -> {
                val data = apiWrapper.processPost(userUuid)
                flowCollector.emit(data)
            }
        }
    }

}
