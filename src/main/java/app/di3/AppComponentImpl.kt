package app.di3

import app.data.dao.SessionRepository
import app.repository.SendEventUseCase
import app.chat.PrintingExceptionHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponent
import login.LoginFragmentComponent

/**
 * The fragment component: one per fragment. The Hilt_* fragment bases cast it to their injector
 * interface and take their bindings from the application component, which the fields below all
 * name.
 */
class AppComponentImpl(
    @JvmField val appComponent: AppComponent,
    @JvmField val activityComponent: ViewModelFactoryBuilder,
    @JvmField val fragment: Fragment,
) : FragmentComponent, LoginFragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent,
    taggedprofiles.TaggedProfilesEntryPoint,
    mediapreview.MediaPreviewEntryPoint,
    accounts.AccountsEntryPoint,
    actions.ActionsEntryPoint,
    actions.SubscriptionRequestsEntryPoint,
    recovery.RecoveryFragmentComponent,
    recovery.RecoveryPasswordFragmentComponent,
    recovery.RecoveryVerifyCodeFragmentComponent,
    registration.CookiesPolicyInfoFragmentComponent,
    registration.PrivacyPolicyInfoFragmentComponent,
    registration.RegistrationAccountInfoFragmentComponent,
    registration.RegistrationFragmentComponent,
    registration.RegistrationNicknameFragmentComponent,
    comments.CommentsEntryPoint,
    comments.ResponseCommentsEntryPoint,
    renrotix.RenroTixEntryPoint,
    content.AddContentEntryPoint,
    flipsdescription.FlipsDescriptionComponent,
    flipspicker.FlipsPickerComponent,
    flipspreview.FlipsPreviewComponent,
    app.flips.CreateFlipsFragmentComponent,
    flipsshare.FlipsShareComponent,
    flipsviewing.ProfileFlipsComponent,
    flipsviewing.RecommendationsFlipsComponent,
    flipsviewing.SingleFlipsComponent,
    peoplelikes.PeopleLikeFragmentComponent,
    postcomponents.ProfilePostsComponent,
    postcomponents.RecommendedPostsComponent,
    postcomponents.SinglePostComponent,
    favorites.FavoritesListComponent,
    favorites.FavoritesPostsComponent,
    fragments.ProfileStoriesEntryPoint,
    fragments.SubscribersEntryPoint,
    fragments.SubscriptionsEntryPoint,
    ui.ChangePhotoEntryPoint,
    ui.CropPhotoEntryPoint,
    ui.EditProfileEntryPoint,
    ui.EditStoryCoverEntryPoint,
    app.presentation.EditResizeCoverComponent,
    app.presentation.ResizePhotoCoverComponent,
    app.content.ChooseStoryCoverComponent,
    app.story.ChooseStoryVideoCoverComponent,
    app.presentation.ResizeVideoCoverComponent,
    profile.ProfileOtherEntryPoint,
    search.ReelsStoriesEntryPoint,
    search.SearchContentEntryPoint,
    search.SearchEntryPoint,
    settings.GraylistEntryPoint,
    settings.BlacklistEntryPoint,
    settings.ChangeEmailVerifyCodeEntryPoint,
    settings.DeleteAccountEntryPoint,
    settings.DeleteCounterEntryPoint,
    settings.InformationEntryPoint,
    ui.PersonalInfoMarker,
    ui.PrivacyFragmentMarker,
    ui.VerifyAccountMarker,
    languagedialog.LanguageDialogEntryPoint,
    colormodedialog.ColorModeDialogEntryPoint,
    postsharing.SharePostAppsEntryPoint,
    storysharing.ShareStoryAppsEntryPoint,
    videosharing.ShareVideoAppsEntryPoint,
    sharepost.SharePostEntryPoint,
    sharestory.ShareStoryEntryPoint,
    startscreen.StartScreenEntryPoint,
    belderel.BeldeRelStatisticEntryPoint,
    statisticposts.StatisticPostEntryPoint,
    statisticstories.StatisticStoryEntryPoint,
    stories.StoryEntryPoint,
    tagsearch.BaseSearchByTagEntryPoint,
    tagsearch.SearchByTagEntryPoint,
    unauthorized.UnauthorizedProfileEntryPoint,
    actions.UnauthRecommendationsEntryPoint,
    tag.SearchByTagEntryPoint,
    update.UpdateRequiredEntryPoint,
    injection.FragmentComponentEntryPoint,
    app.settings3.ProfileMarker,
    app.settings3.AccountMarker,
    app.dialogs.DialogsFragmentComponent,
    direct.dialog.FindAccountsFragmentComponent,
    com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserFragmentComponent,
    chatmedia.ChatMediaComponent,
    app.registration.NavigationTarget,
    app.navigation.NavigationTarget,
    navigation.FlipItem,
    app.comments.actions.CommentsNavDirections,
    app.registration.ArgumentsMarker,
    app.settings3.PrivacyMarker,
    app.post.content.ChoosePostContentEntryPoint,
    app.content.picker.ChooseStoryContentComponent,
    app.content.AddStoryContentComponent,
    app.content.picker.UpdateLinkContentComponent,
    app.content.StoryNavDirections,
    app.story.StoryDirections,
    app.postvideo.VideoCutJob,
    app.postvideo.PostVideoDescriptionComponent,
    app.postvideo.EditPostVideoDescriptionComponent,
    app.belsarix.LanbeNiaDescriptionEntryPoint,
    app.belsarix.PostPhotoDescriptionEntryPoint,
    app.belsarix.PostPhotoScaleEntryPoint,
    app.belsarix.PostPhotoAddFriendsEntryPoint,
    app.post.content.SelectProfileEntryPoint,
    app.postvideo.PostVideoAddFriendsComponent,
    app.postvideo.ChooseVideoPostCoverComponent,
    app.cover.PostCoverComponent,
    app.postvideo.ChooseVideoFlipsCoverComponent,
    app.cover.FlipsCoverComponent,
    app.profile.ui.MarkerInterface,
    app.chat2.ChatDestination,
    app.feed.stories.FeedFragmentComponent,
    app.feed.stories.FeedStoriesFragmentComponent,
    app.feed.stories.NavAction,
    app.feed.stories.NavigationTarget,
    app.navigation6.StoryNavigationMarker {

    @JvmField
    val singletonComponent: AppComponent = appComponent

    @JvmField
    val rootComponent: AppComponent = appComponent

    @JvmField
    val component: AppComponent = appComponent

    /** The assisted factory of the video tag-people screen's view model (Hilt_PostVideoAddFriendsFragment). */
    @JvmField
    val providerHolderProvider: javax.inject.Provider<*> = appComponent.providerHolderProvider

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        activityComponent.getHiltInternalFactoryFactory()

    /**
     * The screens' events handler: it sends their post and story events in its own scope, whose
     * handler prints a failed send (a guest's 401) as the first commit's other such scopes do.
     */
    fun buildBindings(): SessionRepository = SessionRepository(
        CoroutineScope(Dispatchers.IO + SupervisorJob() + PrintingExceptionHandler(CoroutineExceptionHandler.Key, 1)),
        SendEventUseCase(AppComponent.eventsRepository(appComponent))
    )

    /** The feed's stories pager's events handler (Hilt_FeedStoriesFragment), as buildBindings gives it. */
    fun eventsHandler(): SessionRepository = buildBindings()

    /**
     * CommentsFragment's pendingMedia (Hilt_CommentsFragment): the upload state of the media
     * attached to a comment under one post, as the first commit's ChatViewModelFactory builds it.
     */
    @JvmField
    val attachedFilesFactoryProvider: javax.inject.Provider<di.AttachedFilesFactory> = javax.inject.Provider {
        di.AttachedFilesFactory { postUuid ->
            val comments = app.publication.CommentRepository(AppComponent.commentsRepository(appComponent))
            app.upload.PostCommentsViewModel(postUuid, comments, comments).also {
                it.logoutUseCase = app.auth.LogoutUseCase(
                    appComponent.accountProvider.get() as account.AccountProvider,
                    AppComponent.authRepository(appComponent),
                    appComponent.createAppHolder(),
                )
            }
        }
    }
}
