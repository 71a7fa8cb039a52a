package app.di3

import account.AccountProvider
import androidx.lifecycle.SavedStateHandle
import app.audio.transcode.AudioFileConverter
import app.auth.EmailVerifier
import app.batch.BatchRunner
import app.data.IAppLocalDataProvider
import app.data.dao.SessionRepository
import app.domain.UploadFilesProvider
import app.media.audio.AudioExtractor
import app.upload.UploadStoriesFilesProvider
import app.upload.UploadUseCases
import app.upload2.StoryUploadRepository
import com.torribex.live.presentation.viewmodels.GeneralViewModel
import com.torribex.live.presentation.viewmodels.auth.LoginViewModel
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.TermsOfUseViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryViewModel
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryVerifyCodeViewModel
import com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryPasswordViewModel
import preferences.AppInitializer
import storage.DatabaseRepository
import storage.TokenStorage
import video.VideoRepository

/**
 * Builds the view models of ViewModelComponentImpl from the application component's bindings.
 */
object ViewModelFactories {

    @JvmStatic
    fun generalViewModel(c: AppComponent): GeneralViewModel = GeneralViewModel(
        AppInitializer(c.appHolder.app),
        BatchRunner(AppComponent.eventsRepository(c)),
        EmailVerifier(AppComponent.authRepository(c), 0),
        AudioExtractor(c.createLocalSource()),
        c.accountProvider.get() as AccountProvider,
        c.uploadProvider.get() as StoryUploadRepository,
        IAppLocalDataProvider(AppInitializer(c.appHolder.app)),
        UploadUseCases(
            c.uploadProvider.get() as UploadStoriesFilesProvider,
            c.postsUploadProvider.get() as UploadFilesProvider,
        ),
        AppComponent.profileRepository(c),
    )

    @JvmStatic
    fun videoDownloaderViewModel(c: AppComponent): VideoDownloaderViewModel = VideoDownloaderViewModel(
        c.cachedSourceFactory(),
        AudioFileConverter(AppComponent.pushRepository(c)),
        VideoRepository(),
        c.createAppHolder(),
    )

    @JvmStatic
    fun loginViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): LoginViewModel = LoginViewModel(
        EmailVerifier(AppComponent.authRepository(c), 0),
        TokenStorage(c.createSourceFactory()),
        SessionRepository(
            AppComponent.messagingRepository(c),
            DatabaseRepository(c.database()),
            c.accountProvider.get() as AccountProvider,
            c.createAppHolder(),
        ),
        c.accountProvider.get() as AccountProvider,
        savedStateHandle,
    )

    @JvmStatic
    fun registrationViewModel(c: AppComponent): RegistrationViewModel =
        RegistrationViewModel(EmailVerifier(AppComponent.authRepository(c), 6))

    /** The code screen resends registration codes (6) and checks them (5). */
    @JvmStatic
    fun registrationVerifyCodeViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): RegistrationVerifyCodeViewModel {
        val verifier = EmailVerifier(AppComponent.authRepository(c), 5)
        return RegistrationVerifyCodeViewModel(
            EmailVerifier(AppComponent.authRepository(c), 6), verifier, verifier, verifier, savedStateHandle
        )
    }

    @JvmStatic
    fun registrationNicknameViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): RegistrationNicknameViewModel =
        RegistrationNicknameViewModel(
            AppComponent.authRepository(c), EmailVerifier(AppComponent.authRepository(c), 0), savedStateHandle
        )

    @JvmStatic
    fun termsOfUseViewModel(c: AppComponent): TermsOfUseViewModel =
        TermsOfUseViewModel(EmailVerifier(AppComponent.authRepository(c), 0))

    @JvmStatic
    fun privacyPolicyInfoViewModel(c: AppComponent): PrivacyPolicyInfoViewModel =
        PrivacyPolicyInfoViewModel(EmailVerifier(AppComponent.authRepository(c), 0))

    /** The recovery e-mail step sends recovery codes (4). */
    @JvmStatic
    fun recoveryViewModel(c: AppComponent): RecoveryViewModel =
        RecoveryViewModel(EmailVerifier(AppComponent.authRepository(c), 4))

    /** The recovery code screen sends recovery codes (4) and checks them (3). */
    @JvmStatic
    fun recoveryVerifyCodeViewModel(c: AppComponent): RecoveryVerifyCodeViewModel {
        val sender = EmailVerifier(AppComponent.authRepository(c), 4)
        return RecoveryVerifyCodeViewModel(sender, EmailVerifier(AppComponent.authRepository(c), 3), sender, sender)
    }

    @JvmStatic
    fun recoveryPasswordViewModel(c: AppComponent): RecoveryPasswordViewModel =
        RecoveryPasswordViewModel(EmailVerifier(AppComponent.authRepository(c), 4))
}
