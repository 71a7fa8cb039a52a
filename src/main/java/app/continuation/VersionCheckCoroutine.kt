/*
 * Fetches the server version and emits REQUIRED when it is nonempty and differs from the hardcoded
 * build version, and NOT_REQUIRED otherwise or when fetching fails.
 */
package app.continuation

import app.continuation.ContinuationStatus as VersionRequirement
import com.torribex.live.presentation.viewmodels.GeneralViewModel
import kotlin.coroutines.cancellation.CancellationException

internal class VersionCheckCoroutine(private val viewModel: GeneralViewModel) {
    suspend fun run() {
        try {
            val version = (viewModel.versionRepository.dataSource.getServerVersion())
            // An empty server string stays NOT_REQUIRED, as does a match.
            var requirement = VersionRequirement.NOT_REQUIRED
            // "1.94.0" is the version of this build
            if(version != "1.94.0" && version.isNotEmpty()) {
                requirement = VersionRequirement.REQUIRED
            }
            viewModel.versionRequirement.emit(requirement)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            viewModel.versionRequirement.emit(VersionRequirement.NOT_REQUIRED)
        }
    }

}
