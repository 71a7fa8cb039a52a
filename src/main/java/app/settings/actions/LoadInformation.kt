/*
 * Fetches the text for the information screen chosen by arguments.infoType and emits it, tagged
 * with that kind, as an Information navigation event.
 */
package app.settings.actions

import com.torribex.live.presentation.viewmodels.settings.InformationViewModel

suspend fun loadInformation(viewModel: InformationViewModel) {
    with(viewModel) {
        val kind = arguments.infoType
        // Only "terms_of_use" and "privacy_policy" are handled, each from a different repository;
        // any other infoType emits nothing.
        when (kind) {
            "terms_of_use" -> {
                val response = settingsRepository.dataSource.getTermsOfUse()
                navigationEvents.emit(Information(kind, response.terms))
            }

            "privacy_policy" -> {
                val response = accountRepository.dataSource.getPrivacyPolicy()
                navigationEvents.emit(Information(kind, response.confidentiality))
            }
        }
    }
}
