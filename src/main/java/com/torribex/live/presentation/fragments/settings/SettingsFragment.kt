/*
 * Builds the main settings list and turns the view model's navigation events into screen changes
 * and dialogs. onViewCreated resolves each row's text through the view model's resourceProvider,
 * including the current colour mode and the first application locale. It submits one fixed list of
 * separators, buttons and a trailing spacer to a SettingsAdapter. Each button hands its click to a
 * view-model method, and navigationFlow brings the resulting Navigation back to onNavigation. The
 * support-link delegate calls copySupportLinkToClipboard, whose count is kept in pendingIndex for
 * the life of the fragment instance.
 */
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
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.navigation.ActionOnlyNavDirections
import app.settings3.DeleteCounterDirections
import app.settings3.InformationDirections
import app.settings3.PrivacyDirections
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.ListItemBinding
import app.settings2.SupportLinkDelegate
import localization.displayTitle
import settings.SettingsAdapter
import app.settings2.SettingsButtonItem
import app.settings2.SettingsSeparatorItem
import app.settings2.SettingsSpacerItem

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsViewModel, ListItemBinding>() {
    override val isBottomBarVisible: Boolean = true
    override val viewModel by viewModels<SettingsViewModel>()

    /**
     * A plain field, so it survives view recreation within the same fragment instance but starts
     * again at 0 in a new instance.
     */
    private var pendingIndex = 0

    /**
     * Built when the fragment is constructed, not with the view, so the same adapter instance is
     * attached to each new recycler.
     */
    private val settingsAdapter =
        SettingsAdapter(
            SettingsItemDelegate(2),
            SettingsItemDelegate(3),
            SupportLinkDelegate {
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
                // With no item animator, submitting the list does not animate rows.
                itemAnimator = null
            }
            closeButton.setOnClickListener {
                this@SettingsFragment.navigateUp()
            }
            // Clicks in the list reach the screen only through this flow; the rows call view-model
            // methods, not navigation.
            viewModel.navigationFlow.collectSuspend  { onNavigation(it) }

            viewModel.settingsFlow.launchCollect { settings ->
            }

            val personalInfoText = viewModel.resourceProvider.getRes(R.string.personal_information_settings)
            val changePasswordText = viewModel.resourceProvider.getRes(R.string.settings_change_password)
            val verifyAccountText = viewModel.resourceProvider.getRes(R.string.settings_verify_account)
            val privacyText = viewModel.resourceProvider.getRes(R.string.settings_privacy)
            val notifText = viewModel.resourceProvider.getRes(R.string.notifications_settings)
            val privacyPolicyText = viewModel.resourceProvider.getRes(R.string.privacy_policy)
            val termsText = viewModel.resourceProvider.getRes(R.string.terms_of_use)
            // The theme row embeds the title of the current colour mode, passed as the argument to
            // settings_theme.
            val colorMode =
                viewModel.resourceProvider.getRes(viewModel.preferences.getCurrentColorMode().titleId)
            val themeText = viewModel.resourceProvider.getRes(R.string.settings_theme, colorMode)
            // Only the first application locale is used. When AppCompatDelegate reports none,
            // index 0 gives null and the default_language text is shown instead.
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

            // Separators take a string resource id while buttons take already-resolved text. Every
            // entry here is non-null, so listOfNotNull keeps all rows in this order.
            settingsAdapter.submitList(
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

    /**
     * Action-only destinations carry no arguments. Privacy, Information and DeleteCounter pass
     * values from the event into their generated directions.
     */
    private fun onNavigation(navigation: SettingsViewModel.Navigation) {
        when (navigation) {
            SettingsViewModel.Navigation.PersonalInfo -> navigateTo(ActionOnlyNavDirections(R.id.toPersonalInfo))
            SettingsViewModel.Navigation.PasswordChange -> navigateTo(ActionOnlyNavDirections(R.id.toPasswordChange))
            SettingsViewModel.Navigation.VerifyAccount -> navigateTo(ActionOnlyNavDirections(R.id.toVerifyAccount))
            SettingsViewModel.Navigation.Notifications -> navigateTo(ActionOnlyNavDirections(R.id.toNotificationSettings))
            SettingsViewModel.Navigation.ColorMode -> navigateTo(ActionOnlyNavDirections(R.id.toChangeColorMode))
            SettingsViewModel.Navigation.AppLanguage -> navigateTo(ActionOnlyNavDirections(R.id.toChangeAppLanguage))
            SettingsViewModel.Navigation.AccountDelete -> navigateTo(ActionOnlyNavDirections(R.id.toAccountDelete))
            SettingsViewModel.Navigation.Login -> navigateTo(ActionOnlyNavDirections(R.id.to_login))
            // The privacy screen gets the current private flag unchanged.
            is SettingsViewModel.Navigation.Privacy -> navigateTo(PrivacyDirections(navigation.isPrivate))
            is SettingsViewModel.Navigation.Information -> navigateTo(InformationDirections(navigation.type))
            is SettingsViewModel.Navigation.DeleteCounter -> navigateTo(DeleteCounterDirections(navigation.deletionAllowed))
            // The logout confirmation: nothing is logged out until its button is pressed.
            SettingsViewModel.Navigation.LogOutDialog ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.title_logout_title)
                    .setNegativeButton(R.string.logout) { _, _ -> viewModel.logout() }
                    .setPositiveButton(R.string.btn_cancel, null)
                    .show()
            // Only informs the user: OK has a null listener, so pressing it just dismisses the
            // dialog.
            SettingsViewModel.Navigation.VerificationSent ->
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(R.string.title_backup)
                    .setPositiveButton(R.string.btn_ok, null)
                    .show()
        }
    }

    /**
     * pendingIndex counts the copies made so far: the first five calls copy the link to the
     * clipboard; from the sixth on, the view model's forwardProfileFlow runs instead.
     */
    private fun copySupportLinkToClipboard(uuid: String) {
        if (pendingIndex < 5) {
            pendingIndex++
            val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The uuid serves as both the clip's label and its text.
            clipboard.setPrimaryClip(ClipData.newPlainText(uuid, uuid))
            // Android 13+ shows its own confirmation for clipboard copies
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                Toast.makeText(requireContext(), getString(R.string.post_copied_to_clipboard_for_sharing), Toast.LENGTH_SHORT).show()
            }
        } else {
            // pendingIndex is not incremented here, so once it reaches 5 every later call takes
            // this branch: the check 5 < 5 fails and the clipboard is left untouched.
            viewModel.launchSafe { viewModel.forwardProfileFlow() }
        }
    }
}
