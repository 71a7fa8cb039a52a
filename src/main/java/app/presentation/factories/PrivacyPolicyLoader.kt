package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel

class PrivacyPolicyLoader(private val viewModel: PrivacyPolicyInfoViewModel) {
    suspend fun load() {
        val repo = viewModel.repository
        // Passes confidentiality to policyText.k. A failing request throws before k runs.
        repo.service.getPrivacyPolicy().confidentiality.also(viewModel.policyText::k)
    }
}
