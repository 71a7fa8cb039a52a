/*
 * Update-required screen with the bottom bar hidden and a single button whose label and click
 * action depend on which package installed the app; onAttach looks up the installer before
 * onViewCreated reads it.
 */
package com.torribex.live.presentation.fragments.update

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.torribex.live.presentation.fragments.base.BaseFragment
import app.ui.binding.ConstraintButtonBinding
import com.torribex.live.R
import com.torribex.live.presentation.viewmodels.update.UpdateRequiredViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UpdateRequiredFragment :
    Hilt_UpdateRequiredFragment<UpdateRequiredViewModel, ConstraintButtonBinding>() {

    override val viewModel: UpdateRequiredViewModel by viewModels()

    /**
     * Set in onAttach, before any view exists, and read by onViewCreated.
     */
    private lateinit var installer: String

    override val isBottomBarVisible: Boolean?
        get() = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val packageName = context.packageName
        // A thrown exception becomes an empty string, and orEmpty turns a null installer name into
        // one as well, so installer is never null.
        installer = try {
            // getInstallSourceInfo exists from API 30 on; older versions use the deprecated
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                context.packageManager.getInstallSourceInfo(packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(packageName)
            }
        } catch (e: Exception) {
            ""
        }.orEmpty()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.run {
            // Only a named installer other than the Play Store package selects the website button;
            // an empty result, such as from a failed lookup, selects the Google Play button.
            val fromGooglePlay = installer.isEmpty() || installer == "com.android.vending"
            actionButton.run {
                if (fromGooglePlay) {
                    text = getStringById(R.string.go_to_google_play)
                    setOnClickListener { viewModel.onGoToGooglePlayClicked() }
                } else {
                    text = getStringById(R.string.go_to_website)
                    setOnClickListener { viewModel.onGoToWebsiteClicked() }
                }
            }
        }
    }

}
