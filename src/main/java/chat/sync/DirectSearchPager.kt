package chat.sync

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.torribex.live.data.services.DirectService
import com.torribex.live.domain.models.direct.DialogsShareUser

/**
 * Pages the users the signed-in user has dialogs with whose login or name holds [login]
 * (direct/getDialogs' searchString), as the users a message can be shared with; keyed by the
 * offset (direct/getDialogs' page) from 0. [kindDialog] is the kind DirectLazyFactory hands on
 * (1 for the choose-user list).
 */
class DirectSearchPager(
    private val login: String,
    private val directService: DirectService,
    val kindDialog: Int,
) : PagingSource<Int, DialogsShareUser>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DialogsShareUser> = try {
        val offset = params.key ?: 0
        val dialogs = directService.getDialogs(offset, params.loadSize, login.ifEmpty { null }).data?.items.orEmpty()
        val users = dialogs.map { DialogsShareUser(it.dialogUUID, it.opponentUUID, it.dialogAvatar, it.dialogName, it.isApply) }
        LoadResult.Page(users, null, if (users.size < params.loadSize) null else offset + users.size)
    } catch (e: Exception) {
        LoadResult.Error(e)
    }

    override fun getRefreshKey(state: PagingState<Int, DialogsShareUser>): Int? = null
}
