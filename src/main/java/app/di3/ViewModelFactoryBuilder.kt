/*
 * Acts as the activity-level Hilt component, created from the app component, the retained
 * component and one activity, and implements the activity-component interfaces. It serves two
 * requests. The first is the view-model factory: getHiltInternalFactoryFactory pairs the keys from
 * viewModelKeys with a builder of ViewModelComponentImpl made from the app and retained
 * components. The second is fragment components: fragmentComponentBuilder hands out a builder that
 * records a fragment and then creates an AppComponentImpl tied to this activity component. A
 * caller of that builder must pass the fragment before calling build.
 */
package app.di3

import android.app.Activity
import androidx.fragment.app.Fragment
import app.general.ui.GeneralActivityInjector
import com.torribex.live.presentation.viewmodels.GeneralViewModel
import com.torribex.live.presentation.viewmodels.auth.LoginViewModel
import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent

/**
 * The activity component. It injects GeneralActivity, builds the fragment components and hands
 * out the view-model factory of its activity and fragments.
 */
class ViewModelFactoryBuilder(
    @JvmField val appComponent: AppComponent,
    @JvmField val retainedComponent: ActivityRetainedComponentImpl,
    @JvmField val activity: Activity,
) : ActivityComponent, GeneralActivityInjector, DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    /** Names the view models that ViewModelComponentImpl builds. */
    fun viewModelKeys(): Map<Class<*>, Boolean> = mapOf(
        GeneralViewModel::class.java to true,
        VideoDownloaderViewModel::class.java to true,
        LoginViewModel::class.java to true,
        com.torribex.live.presentation.fragments.statistics.posts.StatisticPostViewModel::class.java to true,
        com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryViewModel::class.java to true,
        com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.search.SearchContentViewModel::class.java to true,
        com.torribex.live.presentation.fragments.unathorized.searchcontent.UnauthorizedSearchContentViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.SubscribersViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.SubscriptionsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.actions.ActionsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.actions.SubscriptionRequestsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.InformationViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationVerifyCodeViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.registration.TermsOfUseViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryVerifyCodeViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.recovery.RecoveryPasswordViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.registration.PrivacyPolicyInfoViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.registration.CookiesPolicyInfoViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationNicknameViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.auth.registration.RegistrationAccountInfoViewModel::class.java to true,
        com.torribex.live.presentation.fragments.direct.dialogs.DialogsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.settings.change_color_mode.ChangeColorModeViewModel::class.java to true,
        com.torribex.live.presentation.fragments.accounts.AccountsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.SettingsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.ChoosePostContentViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaViewModel::class.java to true,
        com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.ChooseStoryContentViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.photo.AddStoryContentViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.photo.AddPhotoContentViewModel::class.java to true,
        com.torribex.live.presentation.fragments.content.story.resize_cover.ResizePhotoStoryCoverViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.photo.StoryPhotoEditorViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.video.StoryVideoEditorViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.UpdateLinkContentViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel::class.java to true,
        com.torribex.live.presentation.fragments.content.story.resize_cover.ResizeVideoStoryCoverViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoDescriptionViewModel::class.java to true,
        lanbenia.PhotoDescriptionArgsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.SearchFriendsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.ProfileViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel::class.java to true,
        com.torribex.live.presentation.fragments.profile.current.EditStoryCoverViewModel::class.java to true,
        com.torribex.live.presentation.fragments.content.story.resize_cover.EditResizeStoryCoverViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel::class.java to true,
        com.torribex.live.presentation.fragments.content.post.resize_cover.ResizePostCoverViewModel::class.java to true,
        com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel::class.java to true,
        com.torribex.live.presentation.fragments.flips.description.FlipsDescriptionViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel::class.java to true,
        com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewViewModel::class.java to true,
        com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentViewModel::class.java to true,
        com.torribex.live.presentation.fragments.flips.creation.CreateFlipsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.unathorized.comments.UnauthorizedCommentsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.update.UpdateRequiredViewModel::class.java to true,
        com.torribex.live.presentation.fragments.webview.WebViewViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.content.AddContentViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.VerifyAccountViewModel::class.java to true,
        com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel::class.java to true,
        com.torribex.live.presentation.fragments.feed.Stories24hViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.base.story_subscribe.ProfileStorySubscribeViewModel::class.java to true,
        com.torribex.live.presentation.fragments.search.ReelsStoriesViewModel::class.java to true,
        com.torribex.live.presentation.fragments.unathorized.recommendations.UnauthReelsStoriesViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel::class.java to true,
        com.torribex.live.presentation.fragments.story.SingleMediaStoryViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.feed.FeedViewModel::class.java to true,
        com.torribex.live.presentation.fragments.direct.chat_request.ProfileOptionsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.direct.chat.ChatViewModel::class.java to true,
        com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingViewModel::class.java to true,
        com.torribex.live.presentation.fragments.unathorized.recommendations.flips.UnauthRecommendationsFlipsViewingViewModel::class.java to true,
        com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.search.SearchViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.common.SearchTagProfileViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.ChangePhotoViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.CropPhotoViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.comments.CommentsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel::class.java to true,
        com.torribex.live.presentation.dialogs.media_preview.MediaPreviewViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.renravia.AudioRecorderViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.comments.ChooseCommentMediaViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.renravia.LoadAudioRecordViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.posts.SinglePostViewModel::class.java to true,
        com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostViewModel::class.java to true,
        com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel::class.java to true,
        com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedPostsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.unathorized.posts.UnauthorizedRecomendationsPostsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.start_screen.StartScreenViewModel::class.java to true,
        com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.share_content.share_post.SharePostViewModel::class.java to true,
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_story.ShareStoryAppsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.flips.share.ShareFlipsAppsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_video.ShareVideoAppsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.share_content.share_story.ShareStoryViewModel::class.java to true,
        com.torribex.live.presentation.fragments.direct.chat.choose_user.ChooseUserViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.posts.PostsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsViewModel::class.java to true,
        com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel::class.java to true,
        com.torribex.live.presentation.viewmodels.posts.TaggedProfilesViewModel::class.java to true,
    )

    /**
     * Each call builds a new key map and a new ViewModelComponentImpl.Builder, so no state carries
     * over between calls. Hilt's internal factory uses the key set to decide which requested
     * view-model classes it creates through the view-model component; a class missing from
     * viewModelKeys is not routed there. The builder gets only the app and retained components and
     * never the activity, so anything the view-model component builds can reach only what those
     * two components provide.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
            viewModelKeys(),
            ViewModelComponentImpl.Builder(appComponent, retainedComponent)
        )

    /**
     * Every call returns a fresh anonymous builder with its own fragment field, so builders handed
     * out for different fragments share no state. The expected call order is fragment(f) and then
     * build(), for example fragmentComponentBuilder().fragment(f).build().
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        // Stays null until fragment() is called. A second call to fragment() replaces the earlier
        // value, so build uses whichever fragment was passed last.
        var fragment: Fragment? = null

        // apply stores the fragment and returns this same builder object, which lets the caller
        // chain build() directly onto the result.
        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        // The !! throws a NullPointerException if build runs before fragment(). The qualified
        // this@ViewModelFactoryBuilder passes the enclosing activity component, because a plain
        // this here would refer to the anonymous builder. Calling build twice on one builder
        // creates two separate AppComponentImpl instances for the same fragment, since nothing is
        // cached.
        override fun build() = AppComponentImpl(appComponent, this@ViewModelFactoryBuilder, fragment!!)
    }
}
