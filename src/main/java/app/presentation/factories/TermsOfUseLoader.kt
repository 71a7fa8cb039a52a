package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.TermsOfUseViewModel

class TermsOfUseLoader(private val viewModel: TermsOfUseViewModel) {
    suspend fun load() {
        val repo = viewModel.emailVerifier.dataSource
        // Passes the fetched terms to the content flow. A failing request throws out of load
        // before it is set.
        repo.getTermsOfUse().terms.also { viewModel.mutableContent.value = it }
    }
}
