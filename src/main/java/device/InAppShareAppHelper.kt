package device

/**
 * The flips viewer's shares sender: counts the likes given from the viewer, each sent before its
 * request (FlipsViewingViewModel.like).
 */
class InAppShareAppHelper {
    @Volatile
    var likesSent = 0
        private set

    fun sendLike() {
        likesSent++
    }
}
