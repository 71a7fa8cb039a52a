package app.di3

import app.search.ProfileFlows
import app.search.SearchFlows
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel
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
import com.torribex.live.data.services.ProfileService
import com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel
import com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel
import usecase.ProfileUseCase
import com.torribex.live.presentation.viewmodels.actions.ActionsViewModel
import repository.ServiceContainer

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
        AppComponent.messagingRepository(c),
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
    fun statisticPostViewModel(c: AppComponent, savedStateHandle: SavedStateHandle):
        com.torribex.live.presentation.fragments.statistics.posts.StatisticPostViewModel =
        com.torribex.live.presentation.fragments.statistics.posts.StatisticPostViewModel(
            AppComponent.postsRepository(c),
            savedStateHandle,
        )

    @JvmStatic
    fun statisticStoryViewModel(c: AppComponent, savedStateHandle: SavedStateHandle):
        com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryViewModel =
        com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            savedStateHandle,
        )

    @JvmStatic
    fun beldeRelStatisticViewModel(c: AppComponent, savedStateHandle: SavedStateHandle):
        com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel =
        com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            savedStateHandle,
        )

    @JvmStatic
    fun searchContentViewModel(c: AppComponent): SearchContentViewModel {
        val repository = AppComponent.searchRepository(c)
        return SearchContentViewModel(
            SearchFlows(repository),
            SearchFlows(repository),
            SearchFlows(repository),
            ProfileFlows(repository),
            SearchFlows(repository),
            SearchFlows(repository),
            SearchFlows(repository),
            SearchFlows(repository),
            SearchFlows(repository),
            SearchFlows(repository),
            c.accountProvider.get() as AccountProvider,
        )
    }

    /** The guest search's view model: the search screen's, on the same repository. */
    @JvmStatic
    fun unauthorizedSearchContentViewModel(c: AppComponent): com.torribex.live.presentation.fragments.unathorized.searchcontent.UnauthorizedSearchContentViewModel {
        val repository = AppComponent.searchRepository(c)
        return com.torribex.live.presentation.fragments.unathorized.searchcontent.UnauthorizedSearchContentViewModel(
            SearchFlows(repository), SearchFlows(repository), SearchFlows(repository), ProfileFlows(repository),
            SearchFlows(repository), SearchFlows(repository), SearchFlows(repository), SearchFlows(repository),
            SearchFlows(repository), SearchFlows(repository), c.accountProvider.get() as AccountProvider,
        )
    }

    @JvmStatic
    fun subscribersViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): SubscribersViewModel = SubscribersViewModel(
        ProfileUseCase(c.profileServiceProvider.get() as ProfileService),
        AppComponent.profileRepository(c),
        ProfileUseCase(c.profileServiceProvider.get() as ProfileService),
        c.accountProvider.get() as AccountProvider,
        savedStateHandle,
    )

    @JvmStatic
    fun subscriptionsViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): SubscriptionsViewModel = SubscriptionsViewModel(
        ProfileUseCase(c.profileServiceProvider.get() as ProfileService),
        ProfileUseCase(c.profileServiceProvider.get() as ProfileService),
        ProfileUseCase(c.profileServiceProvider.get() as ProfileService),
        c.accountProvider.get() as AccountProvider,
        AppComponent.profileRepository(c),
        savedStateHandle,
    )

    @JvmStatic
    fun actionsViewModel(c: AppComponent): ActionsViewModel {
        val services = ServiceContainer(c.profileServiceProvider.get() as ProfileService, AppComponent.profileRepository(c))
        return ActionsViewModel(services, services, services, services, services)
    }

    @JvmStatic
    fun passwordChangeViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel =
        com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel(EmailVerifier(AppComponent.authRepository(c), 0))

    @JvmStatic
    fun informationViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): com.torribex.live.presentation.viewmodels.settings.InformationViewModel =
        com.torribex.live.presentation.viewmodels.settings.InformationViewModel(
            EmailVerifier(AppComponent.authRepository(c), 0),
            EmailVerifier(AppComponent.authRepository(c), 0),
            savedStateHandle,
        )

    @JvmStatic
    fun deleteAccountViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel =
        com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel(
            EmailVerifier(AppComponent.authRepository(c), 0),
            EmailVerifier(AppComponent.authRepository(c), 0),
        )

    /** Deleting the account signs out, so this one gets the logout use case. */
    @JvmStatic
    fun deleteCounterViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel =
        com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel(
            EmailVerifier(AppComponent.authRepository(c), 0),
            EmailVerifier(AppComponent.authRepository(c), 0),
            savedStateHandle,
        ).also {
            it.logoutUseCase = app.auth.LogoutUseCase(
                c.accountProvider.get() as AccountProvider,
                AppComponent.authRepository(c),
                c.createAppHolder(),
            )
        }

    @JvmStatic
    fun notificationSettingsViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel =
        com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel(
            AppComponent.profileRepository(c),
            api.ClientHolder(AppComponent.profileRepository(c)),
        )

    /** Verification type 0: the codes of an e-mail change. */
    @JvmStatic
    fun changeEmailVerifyCodeViewModel(c: AppComponent, savedStateHandle: SavedStateHandle): com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel =
        com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel(
            EmailVerifier(AppComponent.authRepository(c), 0),
            EmailVerifier(AppComponent.authRepository(c), 0),
            EmailVerifier(AppComponent.authRepository(c), 0),
            EmailVerifier(AppComponent.authRepository(c), 0),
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

    @JvmStatic
    fun dialogsViewModel(c: AppComponent): com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel =
        com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel(AppComponent.directRepository(c))

    @JvmStatic
    fun accountsViewModel(c: AppComponent): com.torribex.live.presentation.fragments.accounts.AccountsViewModel =
        com.torribex.live.presentation.fragments.accounts.AccountsViewModel(
            c.createSourceFactory(),
            SessionRepository(
                AppComponent.messagingRepository(c),
                DatabaseRepository(c.database()),
                c.accountProvider.get() as AccountProvider,
                c.createAppHolder(),
            ),
            c.accountProvider.get() as AccountProvider,
        )

    /** The settings list; logging out there uses the same use case as the deletion counter. */
    @JvmStatic
    fun settingsViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.SettingsViewModel =
        com.torribex.live.presentation.viewmodels.settings.SettingsViewModel(
            search.ResourceProvider(c.appHolder.app),
            AppInitializer(c.appHolder.app),
            AppComponent.profileRepository(c),
            EmailVerifier(AppComponent.authRepository(c), 0),
            c.accountProvider.get() as AccountProvider,
        ).also {
            it.logoutUseCase = app.auth.LogoutUseCase(
                c.accountProvider.get() as AccountProvider,
                AppComponent.authRepository(c),
                c.createAppHolder(),
            )
        }

    /** The blocked accounts: pages from the profile service, unblocking through the repository. */
    @JvmStatic
    fun blacklistViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel =
        com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel(
            ProfileUseCase(c.profileServiceProvider.get() as ProfileService),
            AppComponent.profileRepository(c),
        )

    @JvmStatic
    fun albevikViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel =
        com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel(
            ProfileUseCase(c.profileServiceProvider.get() as ProfileService),
        )

    /** The people who liked a post: pages of posts/getLikes through the posts repository. */
    @JvmStatic
    fun peopleLikeViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel =
        com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel(
            c.accountProvider.get() as AccountProvider,
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            handle,
        )

    /** A post's comments as a guest sees them: the post and its comment pages through the recommendations repository. */
    @JvmStatic
    fun unauthorizedCommentsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsViewModel =
        com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            app.data.dao.RoleDispatcher(c.database()),
            handle,
        )

    /** The post content picker: the media store role (kind 0) over the app's context. */
    @JvmStatic
    fun choosePostContentViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.content.post.ChoosePostContentViewModel =
        com.torribex.live.presentation.viewmodels.content.post.ChoosePostContentViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
            c.videoProvider.get() as app.media.ThumbnailGenerator,
        )

    /** The chat's media picker: the media store role (kind 0) over the app's context, and its arguments. */
    @JvmStatic
    fun chooseChatMessageMediaViewModel(c: AppComponent, handle: androidx.lifecycle.SavedStateHandle): com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaViewModel =
        com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
            handle,
        )

    /** The chat's photo preview: its arguments and the media storage that crops the picked photos. */
    @JvmStatic
    fun renroTixViewModel(c: AppComponent, handle: androidx.lifecycle.SavedStateHandle): com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel =
        com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel(handle, c.createLocalSource())

    /** The flips video picker: the media store role (kind 0) over the app's context. */
    @JvmStatic
    fun chooseFlipsContentViewModel(c: AppComponent): com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel =
        com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
            c.videoProvider.get() as app.media.ThumbnailGenerator,
        )

    /** The flips creation (trim) screen: the picked video from its arguments, read through the app's media helpers. */
    @JvmStatic
    fun createFlipsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.flips.creation.CreateFlipsViewModel =
        com.torribex.live.presentation.fragments.flips.creation.CreateFlipsViewModel(
            handle,
            c.videoSourceFactory(),
            c.videoProvider.get() as app.media.ThumbnailGenerator,
            c.createLocalSource(),
        )

    /** The story content picker: the media store role (kind 0) over the app's context. */
    @JvmStatic
    fun chooseStoryContentViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.content.story.ChooseStoryContentViewModel =
        com.torribex.live.presentation.viewmodels.content.story.ChooseStoryContentViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
            c.videoProvider.get() as app.media.ThumbnailGenerator,
        )

    /** The photo story editor's add-pages picker: the same media store role, limited to the free pages. */
    @JvmStatic
    fun addStoryContentViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.story.photo.AddStoryContentViewModel =
        com.torribex.live.presentation.viewmodels.content.story.photo.AddStoryContentViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
            handle,
        )

    /** The story editors' add-photo picker: the same media store role; the first picked photo goes on the page. */
    @JvmStatic
    fun addPhotoContentViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.content.story.photo.AddPhotoContentViewModel =
        com.torribex.live.presentation.viewmodels.content.story.photo.AddPhotoContentViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
        )

    /** The photo story's cover step: publishes the story's pages with the cover. */
    @JvmStatic
    fun resizePhotoStoryCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.content.story.resize_cover.ResizePhotoStoryCoverViewModel =
        com.torribex.live.presentation.fragments.content.story.resize_cover.ResizePhotoStoryCoverViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            handle,
        )

    /** The first photo story's cover chooser: the media store role (kind 0) over the app's context. */
    @JvmStatic
    fun chooseStoryCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel =
        com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
            handle,
        )

    /** The story photo editor: the pages' photos, the text tool's colours and fonts, publishing. */
    @JvmStatic
    fun storyPhotoEditorViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel =
        com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel(
            app.content.story.StoryEditorResources(),
            app.content.story.StoryEditorResources(),
            c.createLocalSource(),
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            AudioExtractor(c.createLocalSource()),
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            AppComponent.searchRepository(c),
            handle,
        )

    /** The first video story of the day's cover chooser: the device's photos, the day's stories. */
    @JvmStatic
    fun chooseStoryVideoCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel =
        com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel(
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            handle,
        )

    /** The first video story of the day's cover crop: cuts the picked photo, publishes the stories with it. */
    @JvmStatic
    fun resizeVideoStoryCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.content.story.resize_cover.ResizeVideoStoryCoverViewModel =
        com.torribex.live.presentation.fragments.content.story.resize_cover.ResizeVideoStoryCoverViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            handle,
        )

    /** The story video editor: the video's stories, the text tool's colours and fonts, publishing. */
    @JvmStatic
    fun storyVideoEditorViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel =
        com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel(
            app.media3.MultiRoleDelegate(com.torribex.live.presentation.viewmodels.content.story.video.EDITOR_COLORS, app.content.story.StoryEditorResources()),
            app.media3.MultiRoleDelegate(com.torribex.live.presentation.viewmodels.content.story.video.EDITOR_FONTS, app.content.story.StoryEditorResources()),
            AppComponent.searchRepository(c),
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            AudioExtractor(c.createLocalSource()),
            c.videoProvider.get() as app.media.ThumbnailGenerator,
            AudioExtractor(c.createLocalSource()),
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            handle,
        )

    /** The photo post's description screen: publishes through the recommendations repository. */
    @JvmStatic
    fun postPhotoDescriptionViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoDescriptionViewModel =
        com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoDescriptionViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            SearchFlows(AppComponent.searchRepository(c)),
            AppComponent.profileRepository(c),
            handle,
        )

    /** The own profile (bottom bar's profile tab): profile, posts and 24h stories of the signed-in user. */
    @JvmStatic
    fun profileViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.profile.ProfileViewModel =
        com.torribex.live.presentation.viewmodels.profile.ProfileViewModel(
            AppComponent.profileRepository(c),
            c.postsUploadProvider.get() as app.upload2.PostUploader,
            c.uploadProvider.get() as StoryUploadRepository,
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            c.accountProvider.get() as AccountProvider,
            UploadUseCases(
                c.uploadProvider.get() as UploadStoriesFilesProvider,
                c.postsUploadProvider.get() as UploadFilesProvider,
            ),
            AppComponent.appDatabase(c).let { db ->
                app.fragments.ProfilePostsRemoteMediator(
                    c.profileServiceProvider.get() as com.torribex.live.data.services.ProfileService,
                    db.userPostsKeysDao(), db.draftDao(), db.postDao(), db.flipsDao(),
                )
            },
            handle,
        )

    /** The photo post's scale screen: reads the photos' sizes and crops them through the media source. */
    @JvmStatic
    fun postPhotoScaleViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel =
        com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel(
            AppComponent.pushRepository(c),
            AppComponent.pushRepository(c),
            handle,
        )

    /** The video post's editor: the picked video and the cover chosen for it. */
    @JvmStatic
    fun postVideoScaleViewModel(handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel =
        com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel(handle)

    /** The video post's cover resize dialog: cuts the cover out of the picked image. */
    @JvmStatic
    fun resizePostCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverViewModel =
        com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverViewModel(
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            handle,
        )

    /** The flips cover resize dialog: cuts the flips cover out of the picked image. */
    @JvmStatic
    fun resizeFlipsCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverViewModel =
        com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverViewModel(
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            handle,
        )

    /** The video post's cover chooser: pages the device's photos. */
    @JvmStatic
    fun chooseVideoCoverViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel =
        com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel(
            app.messages.MessageSource(AppComponent.pushRepository(c)),
        )

    /** The video post's description screen: publishes through the recommendations repository. */
    @JvmStatic
    fun postVideoDescriptionViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel =
        com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            SearchFlows(AppComponent.searchRepository(c)),
            AppComponent.profileRepository(c),
            handle,
        )

    /**
     * The own video post's edit screen: loads the post and saves its description through posts/editPost;
     * the post's audio is downloaded into the audio files' store (kind 0, as loadAudioRecordViewModel's).
     */
    @JvmStatic
    fun editPostVideoDescriptionViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel =
        com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel(
            app.recommendations2.EditPostDataSource(AppComponent.postsRepository(c)),
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            AppComponent.profileRepository(c),
            SearchFlows(AppComponent.searchRepository(c)),
            app.media3.MultiRoleDelegate(0, AudioExtractor(c.createLocalSource())),
            app.media.PageLimit(),
            handle,
        )

    /**
     * The own photo post's edit screen: loads the post and saves its description through posts/editPost;
     * the post's audio is downloaded into the audio files' store (kind 0, as loadAudioRecordViewModel's).
     */
    @JvmStatic
    fun lanbeNiaDescriptionViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel =
        com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel(
            app.recommendations2.EditPostDataSource(AppComponent.postsRepository(c)),
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            SearchFlows(AppComponent.searchRepository(c)),
            AppComponent.profileRepository(c),
            app.media3.MultiRoleDelegate(0, AudioExtractor(c.createLocalSource())),
            app.media.PageLimit(),
            handle,
        )

    /** The flips description screen: publishes the flips through the recommendations repository. */
    @JvmStatic
    fun flipsDescriptionViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionViewModel =
        com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            SearchFlows(AppComponent.searchRepository(c)),
            AppComponent.profileRepository(c),
            handle,
        )

    @JvmStatic
    fun updateRequiredViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.update.UpdateRequiredViewModel =
        com.torribex.live.presentation.viewmodels.update.UpdateRequiredViewModel(c.contextProvider.get() as android.content.Context)

    @JvmStatic
    fun verifyAccountViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.VerifyAccountViewModel =
        com.torribex.live.presentation.viewmodels.settings.VerifyAccountViewModel(AppComponent.profileRepository(c), c.accountProvider.get() as AccountProvider)

    /** The profile's stories screen: a user's stories through the stories repository. */
    @JvmStatic
    fun profileStoriesViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel {
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        val media = app.messages.MessageSource(AppComponent.pushRepository(c))
        return com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel(
            c.accountProvider.get() as AccountProvider,
            media,
            media,
            preferences.AppInitializer(c.appHolder.app),
            stories, stories, stories, stories, stories, stories,
            handle,
            AppComponent.profileRepository(c),
            c.cachedSourceFactory(),
            interactor.ProfileInteractor(stories),
        )
    }

    /**
     * The profile's stories screen's story subscriptions; as it is built, it subscribes to the
     * screen's user unless already subscribed (subscribeToUserIfNeeded).
     */
    @JvmStatic
    fun profileStorySubscribeViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.base.story_subscribe.ProfileStorySubscribeViewModel {
        val subscriptions = app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 0)
        val viewModel = com.torribex.live.presentation.viewmodels.base.story_subscribe.ProfileStorySubscribeViewModel(
            subscriptions, subscriptions, c.accountProvider.get() as AccountProvider,
        )
        viewModel.subscribeToUserIfNeeded(app.fragments.ProfileStoriesFragmentArgs.fromSavedStateHandle(handle).uuid)
        return viewModel
    }

    /** The single-story viewer: the story by its uuid through the stories repository. */
    @JvmStatic
    fun singleEvvoDorViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel {
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        val media = app.messages.MessageSource(AppComponent.pushRepository(c))
        return com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel(
            c.accountProvider.get() as AccountProvider,
            media,
            media,
            preferences.AppInitializer(c.appHolder.app),
            stories, stories, stories, stories, stories, stories,
            handle,
            AppComponent.profileRepository(c),
            c.cachedSourceFactory(),
            c.database().userDao(),
        )
    }

    /** The feed's stories pager: the followed users' stories through the stories repository. */
    @JvmStatic
    fun feedStoriesViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel {
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        return com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel(
            stories,
            c.cachedSourceFactory(),
            stories,
            app.viewed.ViewedStoryStore(AppComponent.storiesRepository(c)),
            stories, stories,
            AppComponent.profileRepository(c),
            stories,
            handle,
        )
    }

    /** The search tab's reels stories: the story tapped in the search grid, through the stories repository. */
    @JvmStatic
    fun reelsStoriesViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.search.ReelsStoriesViewModel {
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        return com.torribex.live.presentation.fragments.search.ReelsStoriesViewModel(
            c.accountProvider.get() as AccountProvider,
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            AppInitializer(c.appHolder.app), c.appHolder,
            stories, stories, stories, stories, handle,
            AppComponent.profileRepository(c),
            app.viewed.ViewedStoryStore(AppComponent.storiesRepository(c)),
            app.navigation5.RecommendationsPagingSource(
                c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService,
                c.storiesServiceProvider.get() as com.torribex.live.data.services.StoriesService,
                c.database(), stories,
            ),
        )
    }

    /** The guest search's reels stories: as the signed-in reels', with the guest screen's view model. */
    @JvmStatic
    fun unauthReelsStoriesViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.unathorized.recommendations.UnauthReelsStoriesViewModel {
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        return com.torribex.live.presentation.fragments.unathorized.recommendations.UnauthReelsStoriesViewModel(
            c.accountProvider.get() as AccountProvider,
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            AppInitializer(c.appHolder.app), c.appHolder,
            stories, stories, stories, stories, handle,
            AppComponent.profileRepository(c),
            app.viewed.ViewedStoryStore(AppComponent.storiesRepository(c)),
            app.navigation5.RecommendationsPagingSource(
                c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService,
                c.storiesServiceProvider.get() as com.torribex.live.data.services.StoriesService,
                c.database(), stories,
            ),
        )
    }

    /** The story pages' subscriptions: a like subscribes to the story through the profile repository. */
    @JvmStatic
    fun storySubscribeViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel {
        val profiles = AppComponent.profileRepository(c)
        return com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel(
            profiles, profiles, c.accountProvider.get() as AccountProvider,
        )
    }

    /** The 24h stories dialog: a user's story days through the stories repository. */
    @JvmStatic
    fun stories24hViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.feed.Stories24hViewModel {
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        val account = c.accountProvider.get() as AccountProvider
        return com.torribex.live.presentation.fragments.feed.Stories24hViewModel(
            log.Logger(), account, account, stories, account, stories, stories,
            app.viewed.ViewedStoryStore(AppComponent.storiesRepository(c)),
            stories, stories, AppComponent.profileRepository(c), stories, handle,
        )
    }

    /** The second story viewer: one media of a story, by the story's uuid through the stories repository. */
    @JvmStatic
    fun singleMediaStoryViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.story.SingleMediaStoryViewModel {
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        val media = app.messages.MessageSource(AppComponent.pushRepository(c))
        return com.torribex.live.presentation.fragments.story.SingleMediaStoryViewModel(
            c.accountProvider.get() as AccountProvider,
            media,
            media,
            preferences.AppInitializer(c.appHolder.app),
            stories, stories, stories, stories, stories, stories,
            handle,
            AppComponent.profileRepository(c),
            c.cachedSourceFactory(),
            c.database().userDao(),
        )
    }

    /** The tag's posts: the screen's "tag" argument (a push or a search row) goes into the view model's tag. */
    @JvmStatic
    fun searchByTagViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel {
        val viewModel = com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel(SearchFlows(AppComponent.searchRepository(c)))
        viewModel.tag.value = handle.get<String>("tag")
        return viewModel
    }

    /** Personal info: the settings are read and saved through the profile repository; the e-mail change sends its code. */
    @JvmStatic
    fun personalInfoViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel =
        com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel(
            AppComponent.profileRepository(c),
            AppComponent.profileRepository(c),
            EmailVerifier(AppComponent.authRepository(c), 0),
        )

    /**
     * The home feed: the feed and recommendation pages through the posts repository; the types
     * follow FeedViewModel's 23 positions (report reasons and complaints through the posts
     * repository as well).
     */
    @JvmStatic
    fun feedViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.feed.FeedViewModel {
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val profile = AppComponent.profileRepository(c)
        return com.torribex.live.presentation.viewmodels.feed.FeedViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            log.Logger(),
            posts,
            app.repository.PreferencesStore(c.contextProvider.get() as android.content.Context),
            c.accountProvider.get() as AccountProvider,
            UploadUseCases(
                c.uploadProvider.get() as UploadStoriesFilesProvider,
                c.postsUploadProvider.get() as UploadFilesProvider,
            ),
            profile, profile,
            posts,
            profile,
            posts, posts, posts,
            app.publication.CommentRepository(AppComponent.commentsRepository(c)),
            app.messaging.MessageRepository(AppComponent.directRepository(c)),
            posts,
            c.createMediaCache(),
            c.cachedSourceFactory(),
            null,
            posts,
            BatchRunner(AppComponent.eventsRepository(c)),
            posts,
            volume.PostVolumeViewModelHelperImpl(),
        )
    }

    /** Another user's profile options: block and restrictions through the subscriptions, reasons and link through the profiles. */
    @JvmStatic
    fun profileOptionsViewModel(c: AppComponent): com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel {
        val profiles = AppComponent.profileRepository(c)
        val subscriptions = app.subscription.SubscriptionRepository(profiles, 0)
        return com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel(subscriptions, subscriptions, subscriptions, profiles, profiles)
    }

    /**
     * The chat screen: one MessageRepository over one DialogRepository for every use case the view
     * model takes, and its ChatController over the same repository.
     */
    @JvmStatic
    fun chatViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.direct.chat.ChatViewModel {
        val dialogs = AppComponent.directRepository(c)
        val messages = app.messaging.MessageRepository(dialogs)
        val account = c.accountProvider.get() as AccountProvider
        val session = account as app.upload2.SessionStore
        val database = c.database()
        val controller = app.chat.ChatController(
            account, messages, AppComponent.profileRepository(c), EmailVerifier(AppComponent.authRepository(c), 0),
            messages, messages, messages, messages, app.chat.ChatEventHub(),
            direct.messages.MessageStore(dialogs.directService, dialogs.database, dialogs), database.chatDao(),
        )
        val context = c.contextProvider.get() as android.content.Context
        return com.torribex.live.presentation.fragments.direct.chat.ChatViewModel(
            search.ResourceProvider(context), database.pendingDao(), messages, AppInitializer(context),
            messages, messages, messages, messages, messages, c.appInfoHelper(), messages, messages, messages, messages,
            messages, session, messages, session, c.appHolder, messages, database.pendingDao(), messages,
            controller, account, fetchStickers(c), handle,
        )
    }

    /** The emoji panels' stickers as the server lists them (stickers), through the stickers role of DelegatingAdapter. */
    private fun fetchStickers(c: AppComponent) =
        app.repository.FetchStickers(app.settings3.StickersRepository(c.stickersServiceProvider.get() as com.torribex.live.data.services.StickersService))

    /**
     * The recommended flips viewer: the flips source loads the opened flip and the server's
     * recommendations (posts/flips, recommendations/flips) and is also the view model's cache.
     */
    @JvmStatic
    internal fun recommendationsFlipsViewingViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingViewModel {
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val subscriptions = app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 0)
        val source = viewing.RecommendationsFlipsSource(
            c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService,
            c.postsServiceProvider.get() as com.torribex.live.data.services.PostsService,
        )
        return com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingViewModel(
            c.accountProvider.get() as AccountProvider, posts, posts, posts, posts, posts, posts, posts, posts,
            // The first (subscribeRepository, the base's unlikeFlow) follows the flip's author, the second unfollows her.
            app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 16), subscriptions, app.publication.CommentRepository(AppComponent.commentsRepository(c)),
            source, source, device.InAppShareAppHelper(), handle, c.cachedSourceFactory(),
        )
    }

    /**
     * The recommended flips viewer of a signed-out user (opened with a "flipsUuid"): the flip and the server's
     * recommendations after it, from the recommendations flips source as the signed-in viewer has them.
     */
    @JvmStatic
    fun unauthRecommendationsFlipsViewingViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingViewModel {
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val subscriptions = app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 0)
        val recommendations = c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService
        val source = viewing.RecommendationsFlipsSource(recommendations, c.postsServiceProvider.get() as com.torribex.live.data.services.PostsService)
        return com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingViewModel(
            c.accountProvider.get() as AccountProvider, posts, posts, posts, posts, posts, posts, posts, posts,
            app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 16), subscriptions,
            app.publication.CommentRepository(AppComponent.commentsRepository(c)), source,
            app.recommendations2.RecommendationFlipsRepository(app.repository.FlipsRepository(recommendations, c.database())),
            device.InAppShareAppHelper(), handle, c.cachedSourceFactory(),
        )
    }

    /**
     * A profile's flips viewer: the profile's flips are paged from the server (profile/flips) by the
     * subscriptions repository, and the stored profile is refreshed (profile/getProfile).
     */
    @JvmStatic
    internal fun profileFlipsViewingViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingViewModel {
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        posts.profiles = AppComponent.profileRepository(c)
        val subscriptions = app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 0)
        return com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingViewModel(
            subscriptions, posts, viewing.ProfileSharedState(), posts, posts, posts, c.accountProvider.get() as AccountProvider,
            app.publication.CommentRepository(AppComponent.commentsRepository(c)), posts,
            app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 16), subscriptions,
            posts, posts, device.InAppShareAppHelper(), c.cachedSourceFactory(), handle,
        )
    }

    /** The search tab: the cached recommendations and the mediator that loads their pages (recommendations/tiles). */
    @JvmStatic
    fun searchViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.search.SearchViewModel {
        val database = c.database()
        val mediator = app.navigation5.RecommendationRemoteMediator(
            c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService,
            database,
            c.cachedSourceFactory(),
        )
        return com.torribex.live.presentation.viewmodels.search.SearchViewModel(database, mediator)
    }

    /** The tag suggestions of a comment or post input: profiles found by the typed login. */
    @JvmStatic
    fun searchTagProfileViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel =
        com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel(
            app.search.SearchProfilesUseCase(c.searchServiceProvider.get() as com.torribex.live.data.services.SearchService)
        )

    /** Edit profile: avatar, name/surname/description/link and login are saved through the profile service. */
    @JvmStatic
    fun editProfileViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel {
        val profiles = AppComponent.profileRepository(c)
        return com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel(
            c.accountStorageProvider.get() as app.repository.PreferencesStore,
            profiles,
            profiles,
            EmailVerifier(AppComponent.authRepository(c), 0),
            profiles,
            interactor.ChangeLoginUseCase(
                c.accountProvider.get() as AccountProvider,
                ProfileUseCase(c.profileServiceProvider.get() as ProfileService)
            ),
            handle,
        )
    }

    /**
     * A signed-in user's comments on a post, in the argument order of the first commit's
     * createCommentsViewModel: CommentRepository six times, RecommendationsRepository three times,
     * the users DAO, the subscription repository over the profile repository, the post DAO.
     */
    @JvmStatic
    fun commentsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.comments.CommentsViewModel {
        val comments = app.publication.CommentRepository(AppComponent.commentsRepository(c))
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        return com.torribex.live.presentation.viewmodels.comments.CommentsViewModel(
            comments, posts, comments,
            app.data.dao.RoleDispatcher(c.database()),
            posts, comments, comments, comments,
            app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 0),
            comments,
            c.accountProvider.get() as AccountProvider,
            posts,
            c.database().pendingDao(),
            handle,
        )
    }

    /** A comment's media shown full screen: saving an image goes through the media storage. */
    @JvmStatic
    fun mediaPreviewViewModel(c: AppComponent): com.torribex.live.presentation.dialogs.media_preview.MediaPreviewViewModel =
        com.torribex.live.presentation.dialogs.media_preview.MediaPreviewViewModel(c.createLocalSource())

    /** The voice recorder of the comment and post inputs: its two extractors over the media storage. */
    @JvmStatic
    fun audioRecorderViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel =
        com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel(AudioExtractor(c.createLocalSource()), AudioExtractor(c.createLocalSource()))

    /** The replies of one comment, in ResponseCommentsViewModel's argument order (the types of commentsViewModel's). */
    @JvmStatic
    fun responseCommentsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel {
        val comments = app.publication.CommentRepository(AppComponent.commentsRepository(c))
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        return com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel(
            comments, comments, comments, posts, posts, comments,
            app.data.dao.RoleDispatcher(c.database()),
            posts, comments,
            app.subscription.SubscriptionRepository(AppComponent.profileRepository(c), 0),
            comments,
            c.accountProvider.get() as AccountProvider,
            posts,
            c.database().pendingDao(),
            fetchStickers(c),
            handle,
        )
    }

    /** A comment's media picker: the media store role (kind 0) over the app's context, as the post picker's. */
    @JvmStatic
    fun chooseCommentMediaViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.comments.ChooseCommentMediaViewModel =
        com.torribex.live.presentation.viewmodels.comments.ChooseCommentMediaViewModel(
            app.media3.MultiRoleDelegate(0, app.media3.MediaStoreDelegate(c.contextProvider.get() as android.content.Context)),
            handle,
        )

    /** Another user's profile: loaded by uuid or login with the follow state, its posts paged by the mediator. */
    @JvmStatic
    fun profileOtherViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel {
        val profiles = AppComponent.profileRepository(c)
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        val db = AppComponent.appDatabase(c)
        return com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel(
            profiles, profiles, profiles, profiles, profiles,
            api.ClientHolder(profiles),
            profiles, profiles, profiles, profiles,
            app.messaging.MessageRepository(AppComponent.directRepository(c)),
            log.Logger(),
            c.accountProvider.get() as AccountProvider,
            profiles, stories, profiles,
            app.data.dao.RoleDispatcher(c.database()),
            profiles, profiles, profiles,
            app.fragments.ProfileStoriesRemoteMediator(
                c.profileServiceProvider.get() as com.torribex.live.data.services.ProfileService,
                db.userPostsKeysDao(), db.draftDao(), db.postDao(), db.flipsDao(),
            ),
            stories, stories,
            c.cachedSourceFactory(),
            handle,
        )
    }

    /**
     * The audio records of posts and comments (the feed's and posts' rows): kind 0 with the audio
     * files' store (AudioExtractor), into which LoadAudioRecordCoroutine downloads a record.
     */
    @JvmStatic
    fun loadAudioRecordViewModel(c: AppComponent): com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel =
        com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel(
            app.media3.MultiRoleDelegate(0, AudioExtractor(c.createLocalSource())),
        )

    /**
     * The recommended posts (the home tab, or opened with a post): the pages of
     * recommendations/postsAndFlips for the "postUuid" stream through its mediator; every
     * repository parameter is the posts repository, the subscription ones the profile repository.
     */
    @JvmStatic
    fun recomendedPostsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel {
        val database = c.database()
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val profile = AppComponent.profileRepository(c)
        val mediator = app.coroutines.RecommendedPostsRemoteMediator(
            database.forYouFeedDao(), database.postDao(),
            c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService,
            c.postsServiceProvider.get() as com.torribex.live.data.services.PostsService,
            c.cachedSourceFactory(),
        )
        return com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel(
            posts, posts, database, mediator, BatchRunner(AppComponent.eventsRepository(c)), posts,
            c.accountProvider.get() as AccountProvider, profile, profile, profile, posts, posts, posts, posts,
            app.publication.CommentRepository(AppComponent.commentsRepository(c)), handle, posts,
            volume.PostVolumeViewModelHelperImpl(),
        )
    }

    /**
     * One post (the single-post screen, opened with its "postUuid"): the post as the server gives
     * it; every repository parameter is the posts repository, the subscription ones the profile
     * repository.
     */
    @JvmStatic
    fun singlePostViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.posts.SinglePostViewModel {
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val profile = AppComponent.profileRepository(c)
        return com.torribex.live.presentation.viewmodels.posts.SinglePostViewModel(
            posts, posts, c.accountProvider.get() as AccountProvider, profile, profile, profile, posts, posts, posts, posts,
            app.publication.CommentRepository(AppComponent.commentsRepository(c)), handle, posts,
            volume.PostVolumeViewModelHelperImpl(), BatchRunner(AppComponent.eventsRepository(c)),
        )
    }

    /**
     * One post for a signed-out user (the /p/<uuid> link, opened with its "postUuid"): the post as the
     * server gives it.
     */
    @JvmStatic
    fun unauthSinglePostViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            AppComponent.profileRepository(c), handle, BatchRunner(AppComponent.eventsRepository(c)),
            volume.PostVolumeViewModelHelperImpl(),
        )

    /** The first launch's start screen: the stored feed stories and the recommended flips. */
    @JvmStatic
    fun startScreenViewModel(c: AppComponent): com.torribex.live.presentation.fragments.start_screen.StartScreenViewModel =
        com.torribex.live.presentation.fragments.start_screen.StartScreenViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            app.repository.FlipsRepository(
                c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService,
                AppComponent.appDatabase(c),
            ),
        )

    /**
     * A user's posts for a signed-out user (a guest profile's cell, opened with "initialPosition" and
     * "postsAuthorUuid"): the stored posts, paged from profile/posts as the signed-in list does.
     */
    @JvmStatic
    fun unauthorizedPostsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsViewModel {
        val database = c.database()
        val profile = AppComponent.profileRepository(c)
        val mediator = app.fragments.ProfilePostsRemoteMediator(
            c.profileServiceProvider.get() as com.torribex.live.data.services.ProfileService,
            database.userPostsKeysDao(), database.draftDao(), database.postDao(), database.flipsDao(),
        )
        return com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsViewModel(
            profile, profile, mediator, BatchRunner(AppComponent.eventsRepository(c)), handle, volume.PostVolumeViewModelHelperImpl(),
        )
    }

    /**
     * The recommended posts for a signed-out user (opened with a "postUuid"): the pages of
     * recommendations/postsAndFlips for that post's stream, as the signed-in list pages them.
     */
    @JvmStatic
    fun unauthorizedRecomendationsPostsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel {
        val database = c.database()
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val mediator = app.coroutines.RecommendedPostsRemoteMediator(
            database.forYouFeedDao(), database.postDao(),
            c.recommendationsServiceProvider.get() as com.torribex.live.data.services.RecommendationsService,
            c.postsServiceProvider.get() as com.torribex.live.data.services.PostsService,
            c.cachedSourceFactory(),
        )
        return com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel(
            posts, posts, database, mediator, BatchRunner(AppComponent.eventsRepository(c)), handle, volume.PostVolumeViewModelHelperImpl(),
        )
    }

    /**
     * Another user's profile for a signed-out user (the /<login> link, opened with "id" and "idType"):
     * the profile and its posts as the server gives them to no session.
     */
    @JvmStatic
    fun unauthorizedProfileViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel {
        val profiles = profileusecases.GetProfileUseCase(AppComponent.profileRepository(c))
        val db = AppComponent.appDatabase(c)
        val posts = app.fragments.ProfileStoriesRemoteMediator(
            c.profileServiceProvider.get() as com.torribex.live.data.services.ProfileService,
            db.userPostsKeysDao(), db.draftDao(), db.postDao(), db.flipsDao(),
        )
        val stories = app.stories5.StoryRepository(AppComponent.storiesRepository(c))
        return com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel(
            profiles, profiles, profiles, userusecases.SaveUserInfoUseCase(posts),
            app.data.dao.RoleDispatcher(c.database()), c.cachedSourceFactory(), posts, stories, handle,
        )
    }

    /** The users a chat message is forwarded to: the dialogs' repository. */
    @JvmStatic
    fun chooseUserViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserViewModel(
            app.messaging.MessageRepository(AppComponent.directRepository(c)),
            handle,
        )

    /** The share screen of a post: the user's chats to pick from, and the post's share request. */
    @JvmStatic
    fun sharePostViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.share_content.share_post.SharePostViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            app.messaging.MessageRepository(AppComponent.directRepository(c)),
            search.ResourceProvider(c.appHolder.app),
            handle,
        )

    /** The other-apps share sheet of a post: its link from the server, the installed messengers. */
    @JvmStatic
    fun sharePostAppsViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            c.accountProvider.get() as AccountProvider,
            c.appHolder,
            c.appHolder,
            handle,
        )

    /** The other-apps share sheet of a story: the story day's link from the server, the installed messengers. */
    @JvmStatic
    fun shareStoryAppsViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story.ShareStoryAppsViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            c.accountProvider.get() as AccountProvider,
            c.appHolder,
            c.appHolder,
            handle,
        )

    /** The other-apps share sheet of a flip: its link from the server, the installed messengers. */
    @JvmStatic
    internal fun shareFlipsAppsViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.flips.share.ShareFlipsAppsViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
            c.accountProvider.get() as AccountProvider,
            c.appHolder,
            c.appHolder,
            handle,
        )

    /** The other-apps share sheet of a downloaded video: the installed messengers to hand the file to. */
    @JvmStatic
    fun shareVideoAppsViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video.ShareVideoAppsViewModel(
            c.accountProvider.get() as AccountProvider,
            c.appHolder,
            c.appHolder,
            handle,
        )

    /** The share screen of a story's media: the user's chats to pick from, and the story's share request. */
    @JvmStatic
    fun shareStoryViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            app.messaging.MessageRepository(AppComponent.directRepository(c)),
            search.ResourceProvider(c.appHolder.app),
            handle,
        )

    /** The accounts search of the direct screen: the server's search and the dialogs' repository for the chat it opens. */
    @JvmStatic
    fun findAccountsViewModel(c: AppComponent, handle: SavedStateHandle) =
        com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsViewModel(
            app.messaging.MessageRepository(AppComponent.directRepository(c)),
            AppComponent.searchRepository(c),
            c.accountProvider.get() as AccountProvider,
            handle,
        )

    /**
     * A profile's posts as rows (opened from the profile's grid): the author's stored posts, paged
     * from profile/posts through the same mediator as the profile's grid; every repository
     * parameter is the posts repository, the subscription ones the profile repository.
     */
    @JvmStatic
    fun postsViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.posts.PostsViewModel {
        val database = c.database()
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val profile = AppComponent.profileRepository(c)
        val mediator = app.fragments.ProfilePostsRemoteMediator(
            c.profileServiceProvider.get() as com.torribex.live.data.services.ProfileService,
            database.userPostsKeysDao(), database.draftDao(), database.postDao(), database.flipsDao(),
        )
        return com.torribex.live.presentation.viewmodels.posts.PostsViewModel(
            database, profile, mediator, posts, c.accountProvider.get() as AccountProvider, profile, profile, profile,
            posts, posts, posts, posts, app.publication.CommentRepository(AppComponent.commentsRepository(c)), handle,
            posts, volume.PostVolumeViewModelHelperImpl(), BatchRunner(AppComponent.eventsRepository(c)),
        )
    }

    /**
     * The people tagged in a post (TaggedProfilesBottomSheetDialogFragment): the first repository
     * unfollows (TaggedSubscribeStateLoader), the second follows (TaggedSubscribeStateRefresher),
     * the third reads each profile's follow state.
     */
    @JvmStatic
    fun taggedProfilesViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel {
        val profiles = AppComponent.profileRepository(c)
        return com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel(
            app.subscription.SubscriptionRepository(profiles, 0), app.subscription.SubscriptionRepository(profiles, 16),
            app.subscription.SubscriptionRepository(profiles, 0), c.accountProvider.get() as AccountProvider, handle,
        )
    }

    /** The favorites grid: the favorite posts' pages (posts/bookmark) through the posts repository's mediator. */
    @JvmStatic
    fun favoritesPostsViewModel(c: AppComponent): com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsViewModel =
        com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsViewModel(
            app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c)),
        )

    /**
     * The favorites as rows (opened from the favorites grid): the stored favorites, paged from
     * posts/bookmark; every repository parameter is the posts repository, the subscription ones the
     * profile repository.
     */
    @JvmStatic
    fun favoritesListViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel {
        val database = c.database()
        val posts = app.recommendations.RecommendationsRepository(AppComponent.postsRepository(c), AppComponent.commentsRepository(c))
        val profile = AppComponent.profileRepository(c)
        val pager = app.favorites.FavoritesPostsPager(
            database.productDao(), database.favoritePostsDao(), c.postsServiceProvider.get() as com.torribex.live.data.services.PostsService,
        )
        return com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel(
            posts, pager, posts, c.accountProvider.get() as AccountProvider, profile, profile, profile,
            posts, posts, posts, posts, app.publication.CommentRepository(AppComponent.commentsRepository(c)), handle,
            posts, volume.PostVolumeViewModelHelperImpl(), BatchRunner(AppComponent.eventsRepository(c)),
        )
    }

    /** The own story's cover dialog: pages the device's photos for the story named by the arguments. */
    @JvmStatic
    fun editStoryCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.profile.current.EditStoryCoverViewModel =
        com.torribex.live.presentation.fragments.profile.current.EditStoryCoverViewModel(
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            handle,
        )

    /** The own story's cover crop: cuts the picked photo and uploads it as the story's cover. */
    @JvmStatic
    fun editResizeStoryCoverViewModel(c: AppComponent, handle: SavedStateHandle): com.torribex.live.presentation.fragments.content.story.resize_cover.EditResizeStoryCoverViewModel =
        com.torribex.live.presentation.fragments.content.story.resize_cover.EditResizeStoryCoverViewModel(
            app.stories5.StoryRepository(AppComponent.storiesRepository(c)),
            app.messages.MessageSource(AppComponent.pushRepository(c)),
            handle,
        )
}
