/*
 * Refreshes the session and, only if that reports success, submits an UploadTask carrying the new
 * access token to the upload service's executor. Nothing is submitted when the refresh fails.
 */
package media.types

import app.auth.SessionRefresher
import app.upload2.UploadConfig
import app.upload2.UploadTask

class TokenRefreshCoroutine(
    private val session: SessionRefresher,
    private val uploadConfig: UploadConfig,
) {
    suspend operator fun invoke() {
        if (session.refresher.refreshSession()) {
            val token = session.sessionStore.requireSession().accessToken
            // A fileType of 0 passes 0 to the task; every other value passes 1.
            when (uploadConfig.fileType) {
                0 -> uploadConfig.uploadService.executor.submit(
                    UploadTask(
                        uploadConfig.uploadService,
                        token,
                        0
                    )
                )
                else -> uploadConfig.uploadService.executor.submit(
                    UploadTask(
                        uploadConfig.uploadService,
                        token,
                        1
                    )
                )
            }
        }
    }
}
