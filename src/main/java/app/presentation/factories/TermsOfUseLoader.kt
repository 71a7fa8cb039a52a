package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.TermsOfUseViewModel

class TermsOfUseLoader(private val viewModel: TermsOfUseViewModel) {
    suspend fun load() {
        val repo = viewModel.repository
        // Passes the fetched terms to termsText.k. A failing request throws out of load before k
        // runs.
        repo.service.getTermsOfUse().terms.also(viewModel.termsText::k)
    }
}
