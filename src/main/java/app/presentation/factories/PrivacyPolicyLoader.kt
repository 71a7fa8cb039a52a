package app.presentation.factories

import com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel

class PrivacyPolicyLoader(private val viewModel: PrivacyPolicyInfoViewModel) {
    suspend fun load() {
        val repo = viewModel.emailVerifier.dataSource
        // Passes confidentiality to the content flow. A failing request throws before it is set.
        repo.getPrivacyPolicy().confidentiality.also { viewModel.mutableContent.value = it }
    }
}
