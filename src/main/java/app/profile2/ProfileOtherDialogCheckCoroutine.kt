/*
 * Looks up an existing dialog with the shown profile on the IO dispatcher. It then emits the
 * profile UUID on dialogCheckEvents, paired with the found dialog's UUID, or null when there is
 * none.
 */
package app.profile2

import app.repository.DialogRepository
import com.torribex.live.domain.models.direct.DialogCheckData
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ProfileOtherViewModel.profileOtherDialogCheck() {
	val uuid: String = getProfileUuid()
	val repository: DialogRepository = videoUpload.dialogRepository
	val dialog: DialogCheckData? = withContext(Dispatchers.IO) {
		repository.checkDialog(uuid)
	}
	dialogCheckEvents.emit(ProfileRef(getProfileUuid(), dialog?.dialogUuid))
}
