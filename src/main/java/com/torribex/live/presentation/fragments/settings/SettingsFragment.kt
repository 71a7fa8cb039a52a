package com.torribex.live.presentation.fragments.settings

import adapters.SettingsItemDelegate
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.torribex.live.R
import com.torribex.live.presentation.fragments.base.BaseFragment
import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel
import app.common.binding.setOnClickAction
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListItemBinding
import app.albevik.ItemDelegate
import localization.displayTitle
import settings.SettingsAdapter
import app.settings2.SettingsButtonItem
import app.settings2.SettingsSeparatorItem
import app.settings2.SettingsSpacerItem

/**
 * Settings list screen: titles are resolved once per view creation and each entry's click is bound
 * to a view-model action.
 */
@AndroidEntryPoint
class SettingsFragment : BaseFragment<SettingsViewModel, ListItemBinding>(ListItemBinding::inflate) {
    override val isBottomBarVisible: Boolean = true
    override val viewModel by viewModels<SettingsViewModel>()

    private var pendingIndex = 0

    /**
     * Built with the fragment rather than the view, so the same adapter instance is reattached
     * each time the view is recreated; the last delegate copies a support link to the clipboard.
     */
    private val settingsAdapter =
        SettingsAdapter(
            SettingsItemDelegate(2),
            SettingsItemDelegate(3),
            ItemDelegate(12) {
                copySupportLinkToClipboard(it)
            },
        )

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recycler.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = settingsAdapter
                // No item animations, so setting the list again on view recreation redraws without
                // change animations.
                itemAnimator = null
            }
            setOnClickAction(closeButton) {
                this@SettingsFragment.goBack()
            }
            viewModel.navigationFlow.collectSuspend  { onNavigation(it) }

            viewModel.settingsFlow.launchCollect { settings ->
            }

            // All titles are resolved here, once per onViewCreated, so theme and language text
            // reflect the values at that moment and do not update while the screen stays open.
            val personalInfoText = viewModel.resourceProvider.getRes(R.string.personal_information_settings)
            val changePasswordText = viewModel.resourceProvider.getRes(R.string.settings_change_password)
            val verifyAccountText = viewModel.resourceProvider.getRes(R.string.settings_verify_account)
            val privacyText = viewModel.resourceProvider.getRes(R.string.settings_privacy)
            val notifText = viewModel.resourceProvider.getRes(R.string.notifications_settings)
            val privacyPolicyText = viewModel.resourceProvider.getRes(R.string.privacy_policy)
            val termsText = viewModel.resourceProvider.getRes(R.string.terms_of_use)
            val colorMode =
                viewModel.resourceProvider.getRes(viewModel.preferences.getCurrentColorMode().titleId)
            // The current colour mode's title is inserted into the settings_theme format string,
            // so themeText shows the active mode.
            val themeText = viewModel.resourceProvider.getRes(R.string.settings_theme, colorMode)
            val appLanguageTitle =
                AppCompatDelegate.getApplicationLocales()[0]?.let {
                    displayTitle(it)
                } ?: viewModel.resourceProvider.getRes(R.string.default_language)
            val appLanguage =
                viewModel.resourceProvider.getRes(
                    R.string.settings_app_language,
                    appLanguageTitle,
                )
            val loginTitle = viewModel.resourceProvider.getRes(R.string.title_login)
            val accountDelete =
                viewModel.resourceProvider.getRes(R.string.settings_account_delete)
            val logoutText = viewModel.resourceProvider.getRes(R.string.log_out)

            // Entries appear in exactly this order: each separator takes a string id while buttons
            // take already-resolved text. Every entry is non-null, so listOfNotNull keeps them
            // all; an entry that evaluates to null would be dropped.
            settingsAdapter.B(
                listOfNotNull(
                    SettingsSeparatorItem(
                        R.string.my_user_info,
                    ),
                    SettingsButtonItem(
                        title = personalInfoText,
                        onClick = viewModel::openPersonalInfo,
                    ),
                    SettingsButtonItem(
                        title = changePasswordText,
                        onClick = viewModel::openPasswordChange,
                    ),
                    SettingsButtonItem(
                        title = verifyAccountText,
                        onClick = viewModel::openVerifyAccount,
                    ),
                    SettingsButtonItem(
                        title = privacyText,
                        onClick = viewModel::openPrivacy,
                    ),
                    SettingsSeparatorItem(
                        R.string.personalize,
                    ),
                    SettingsButtonItem(
                        title = notifText,
                        onClick = viewModel::openNotifications,
                    ),
                    SettingsSeparatorItem(
                        R.string.information,
                    ),
                    SettingsButtonItem(
                        title = privacyPolicyText,
                        onClick = viewModel::openPrivacyPolicy,
                    ),
                    SettingsButtonItem(
                        title = termsText,
                        onClick = viewModel::openTermsOfUse,
                    ),
                    SettingsSeparatorItem(R.string.appearance),
                    SettingsButtonItem(
                        title = themeText,
                        onClick = viewModel::changeColorMode,
                    ),
                    SettingsButtonItem(title = appLanguage, onClick = viewModel::changeAppLanguage),
                    SettingsSeparatorItem(R.string.account),
                    SettingsButtonItem(
                        title = loginTitle,
                        onClick = viewModel::openLogin,
                    ),
                    SettingsButtonItem(title = accountDelete, onClick = viewModel::openAccountDelete),
                    SettingsButtonItem(
                        title = logoutText,
                        onClick = viewModel::showLogOutDialog,
                        isWarn = true,
                    ),
                    SettingsSpacerItem,
                ),
            )
        }
    }
}
