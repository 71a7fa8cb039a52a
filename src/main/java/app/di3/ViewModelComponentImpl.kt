/*
 * Supplies the view models that Hilt's HiltViewModelFactory creates. For each view model it
 * creates, the factory takes a Builder holding the application and activity-retained components
 * and passes it the view model's SavedStateHandle and ViewModelLifecycle. It then calls build()
 * and reads getHiltViewModelMap() from the new component through the ViewModelFactoriesEntryPoint
 * interface. The map's key is the requested ViewModel class, and its value is a Provider whose
 * get() builds a new instance. Most providers call ViewModelFactories with this component's
 * appComponent, adding savedStateHandle where the view model reads its screen arguments. A handful
 * call a constructor directly instead.
 */
package app.di3

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The view-model component: one per view model that Hilt's factory creates. Its map holds one
 * provider per view model that ViewModelFactoryBuilder.viewModelKeys() names.
 */
class ViewModelComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: ActivityRetainedComponentImpl,
    @JvmField val savedStateHandle: SavedStateHandle,
) : ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {

    /**
     * Builds a fresh map on every call and constructs nothing while doing so: each value is a
     * Provider lambda, run only when Hilt's factory calls get() for the requested class. The
     * lambdas capture this component's appComponent and savedStateHandle. A request for
     * LoginViewModel, for example, finds its class here and runs
     * ViewModelFactories.loginViewModel(appComponent, savedStateHandle), so the view model gets
     * the handle this component was built with. Entries that pass no handle ignore it. Keys must
     * stay distinct, since mapOf keeps only the last pair for a repeated key and the earlier
     * provider would never run.
     */
    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
        com.torribex.live.presentation.viewmodels.GeneralViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.generalViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.videoDownloaderViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.auth.LoginViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.loginViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.statistics.posts.StatisticPostViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.statisticPostViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.statisticStoryViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.beldeRelStatisticViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.search.SearchContentViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.searchContentViewModel(appComponent) },
        com.torribex.live.presentation.fragments.unathorized.searchcontent.UnauthorizedSearchContentViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthorizedSearchContentViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.subscribersViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.subscriptionsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.actions.ActionsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.actionsViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel::class.java to
            Provider<ViewModel> {
                // Built inline rather than in ViewModelFactories: one SubscriptionRepository over
                // the repository that AppComponent.profileRepository returns for appComponent. It
                // takes the same 0 argument that profileOptionsViewModel and the comment view
                // models in ViewModelFactories pass. Each get() makes a new repository, so
                // separate SubscriptionRequestsViewModel instances do not share one.
                val subscriptions = app.subscription.SubscriptionRepository(AppComponent.profileRepository(appComponent), 0)
                // Both constructor parameters receive the single repository made above, so any
                // state it keeps is the same behind either parameter; this mirrors
                // actionsViewModel and profileOptionsViewModel, which also hand one instance to
                // several parameters.
                com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel(subscriptions, subscriptions)
            },
        com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.passwordChangeViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.settings.InformationViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.informationViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.deleteAccountViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.deleteCounterViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.notificationSettingsViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel(AppComponent.profileRepository(appComponent)) },
        com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.changeEmailVerifyCodeViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.registrationViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.registrationVerifyCodeViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.auth.registration.TermsOfUseViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.termsOfUseViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.recoveryViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryVerifyCodeViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.recoveryVerifyCodeViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryPasswordViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.recoveryPasswordViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.privacyPolicyInfoViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.auth.registration.CookiesPolicyInfoViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.auth.registration.CookiesPolicyInfoViewModel() },
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.registrationNicknameViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel() },
        com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.dialogsViewModel(appComponent) },
        com.torribex.live.presentation.fragments.settings.change_color_mode.ChangeColorModeViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.fragments.settings.change_color_mode.ChangeColorModeViewModel(preferences.AppInitializer(appComponent.appHolder.app)) },
        com.torribex.live.presentation.fragments.accounts.AccountsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.accountsViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.settings.SettingsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.settingsViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.blacklistViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.albevikViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.peopleLikeViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.ChoosePostContentViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.choosePostContentViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseChatMessageMediaViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.renroTixViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.story.ChooseStoryContentViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseStoryContentViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.content.story.photo.AddStoryContentViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.addStoryContentViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.story.photo.AddPhotoContentViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.addPhotoContentViewModel(appComponent) },
        com.torribex.live.presentation.fragments.content.story.resize_cover.ResizePhotoStoryCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.resizePhotoStoryCoverViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseStoryCoverViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.storyPhotoEditorViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.storyVideoEditorViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.story.UpdateLinkContentViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.content.story.UpdateLinkContentViewModel(savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseStoryVideoCoverViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.content.story.resize_cover.ResizeVideoStoryCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.resizeVideoStoryCoverViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoDescriptionViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.postPhotoDescriptionViewModel(appComponent, savedStateHandle) },
        lanbenia.PhotoDescriptionArgsViewModel::class.java to
            Provider<ViewModel> { lanbenia.PhotoDescriptionArgsViewModel(savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.SearchFriendsViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.content.post.SearchFriendsViewModel(app.search.SearchFlows(AppComponent.searchRepository(appComponent)), savedStateHandle) },
        com.torribex.live.presentation.viewmodels.profile.ProfileViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.profileViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.postPhotoScaleViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.postVideoScaleViewModel(savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseVideoCoverViewModel(appComponent) },
        com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.resizePostCoverViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.resizeFlipsCoverViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.postVideoDescriptionViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.flipsDescriptionViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.editPostVideoDescriptionViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.lanbeNiaDescriptionViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewViewModel(savedStateHandle) },
        com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseFlipsContentViewModel(appComponent) },
        com.torribex.live.presentation.fragments.flips.creation.CreateFlipsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.createFlipsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthorizedCommentsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.update.UpdateRequiredViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.updateRequiredViewModel(appComponent) },
        com.torribex.live.presentation.fragments.webview.WebViewViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.fragments.webview.WebViewViewModel() },
        com.torribex.live.presentation.viewmodels.content.AddContentViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.content.AddContentViewModel() },
        com.torribex.live.presentation.viewmodels.settings.VerifyAccountViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.verifyAccountViewModel(appComponent) },
        com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.singleEvvoDorViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.feedStoriesViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.search.ReelsStoriesViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.reelsStoriesViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.unathorized.recommendations.UnauthReelsStoriesViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthReelsStoriesViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.storySubscribeViewModel(appComponent) },
        com.torribex.live.presentation.fragments.feed.Stories24hViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.stories24hViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.profileStoriesViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.base.story_subscribe.ProfileStorySubscribeViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.profileStorySubscribeViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.story.SingleMediaStoryViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.singleMediaStoryViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.searchByTagViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.personalInfoViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.feed.FeedViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.feedViewModel(appComponent) },
        com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.profileOptionsViewModel(appComponent) },
        com.torribex.live.presentation.fragments.direct.chat.ChatViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chatViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthRecommendationsFlipsViewingViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.recommendationsFlipsViewingViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.profileFlipsViewingViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.search.SearchViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.searchViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.searchTagProfileViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.editProfileViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.profile.ChangePhotoViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.profile.ChangePhotoViewModel(savedStateHandle) },
        com.torribex.live.presentation.viewmodels.profile.CropPhotoViewModel::class.java to
            Provider<ViewModel> { com.torribex.live.presentation.viewmodels.profile.CropPhotoViewModel() },
        com.torribex.live.presentation.viewmodels.comments.CommentsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.commentsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.responseCommentsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.dialogs.media_preview.MediaPreviewViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.mediaPreviewViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.audioRecorderViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.comments.ChooseCommentMediaViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseCommentMediaViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.profileOtherViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.loadAudioRecordViewModel(appComponent) },
        com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.recomendedPostsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.posts.SinglePostViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.singlePostViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthSinglePostViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthorizedProfileViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthorizedPostsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.unauthorizedRecomendationsPostsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.start_screen.StartScreenViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.startScreenViewModel(appComponent) },
        com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.findAccountsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.share_content.share_post.SharePostViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.sharePostViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.sharePostAppsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story.ShareStoryAppsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.shareStoryAppsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.flips.share.ShareFlipsAppsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.shareFlipsAppsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video.ShareVideoAppsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.shareVideoAppsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.shareStoryViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.chooseUserViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.posts.PostsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.postsViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.taggedProfilesViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.favoritesPostsViewModel(appComponent) },
        com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.favoritesListViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.profile.current.EditStoryCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.editStoryCoverViewModel(appComponent, savedStateHandle) },
        com.torribex.live.presentation.fragments.content.story.resize_cover.EditResizeStoryCoverViewModel::class.java to
            Provider<ViewModel> { ViewModelFactories.editResizeStoryCoverViewModel(appComponent, savedStateHandle) },
    )

    /**
     * Returns an empty map, so Hilt's factory finds no assisted factory for any view model class
     * here; every view model of this component is reached through getHiltViewModelMap's providers.
     * The assisted factories in ProviderHolder and ModuleHolder are not entered in this map.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    /**
     * Hilt's view-model factory gets one builder per view model it creates, calls
     * savedStateHandle() and viewModelLifecycle() on it, then build(). The application and
     * activity-retained components are fixed at construction and passed unchanged to every
     * component this builder builds; only the handle varies between builds.
     */
    class Builder(
        private val appComponent: AppComponent,
        private val retainedComponent: ActivityRetainedComponentImpl,
    ) : ViewModelComponentBuilder {
        // Stays null until savedStateHandle() is called, and build() relies on it being set. As a
        // public var it keeps its last value, so a builder built twice without a new handle gives
        // both components the same handle.
        var savedStateHandle: SavedStateHandle? = null

        // Replaces any earlier handle and returns this builder through apply, so Hilt can chain
        // the next call onto the same object.
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
            apply { savedStateHandle = handle }

        // Accepts the lifecycle and drops it: nothing stores it, so no provider in the map can
        // reach it, and the call only returns this builder so the chain continues.
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = this

        // Makes a new component on each call, carrying the components from the constructor and the
        // current handle; the !! throws NullPointerException if savedStateHandle() was not called
        // first. The map providers of that component read this handle each time they run.
        override fun build(): ViewModelComponent =
            ViewModelComponentImpl(appComponent, retainedComponent, savedStateHandle!!)
    }
}
