/*
 * Takes the login, avatar and isApply flag from a ProfileInfo payload and runs
 * AccountEmailUpdateCoroutine with them and the store's media source on Dispatchers.IO.
 */
package app.coroutine.state

import kotlinx.coroutines.Dispatchers
import app.data.dao.MediaSampleSource
import app.data.dao.PostDao2
import app.repository.AccountEmailUpdateCoroutine
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.ProfileInfo
import kotlinx.coroutines.withContext

class ProfileUpdater(private val store: PostDao2) {
    suspend fun update(wrapper: DataWrapper) {
        // Null data skips the update, and data of any other class throws on this cast.
        val data = wrapper.data as ProfileInfo?
        if (data != null) {
            val currentUserProfile = store.mediaSource as MediaSampleSource
            val login = data.login
            val avatar = data.avatar
            val followed = data.isApply
            // update suspends until the block finishes on Dispatchers.IO.
            withContext(Dispatchers.IO, AccountEmailUpdateCoroutine(currentUserProfile, login, avatar, followed, null))
        }
    }
}
