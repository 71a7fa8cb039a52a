/*
 * Builds each view model from the dependencies passed in, with one static function per view model.
 * Each function forwards its arguments in the declared order and returns a new instance on every
 * call. The functions share no state, and nothing is cached between calls. Many take several
 * arguments of the same type, so the position, not the type, decides which constructor slot a
 * dependency fills, and a swap still compiles. Only the profile-story factory does extra work: it
 * reads navigation arguments from its SavedStateHandle and makes a subscribe call before returning
 * the view model.
 */
package app.presentation.factories

import androidx.lifecycle.SavedStateHandle
import app.account.AccountProvider
import app.bridge.AppBridge
import app.cache.CacheDataSourceFactory
import app.fragments.ProfileStoriesFragmentArgs
import app.batch.BatchRunner
import app.data.dao.MediaCacheTask
import app.data.dao.PostDao2
import app.data.dao.RoleDispatcher
import app.favorites.FavoritePostsPager
import app.feed.stories.StoriesPagingSource
import app.flips.viewing.CompatWrapper
import app.init.AppInitializer
import app.media.ThumbnailGenerator
import app.media3.MultiRoleDelegate
import app.messages.MessageSource
import app.messaging.MessageRepository
import app.paging.PageLimit
import app.publication.CommentRepository
import app.recommendations.RecommendationsRepository
import app.recommendations2.EditPostDataSource
import app.search.SearchFlows
import app.search.SearchRepository
import app.stories5.StoryRepository
import app.subscription.SubscriptionRepository
import app.upload2.MediaStorage
import app.volume.PlaybackVolumeSettings
import volume.VolumeHelper
import app.auth.EmailVerifier
import com.google.android.gms.internal.measurement.M1_2
import com.torribex.live.presentation.dialogs.media_preview.MediaPreviewViewModel
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListViewModel
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsViewModel
import com.torribex.live.presentation.fragments.profile.current.EditStoryCoverViewModel
import com.torribex.live.presentation.viewmodels.auth.registration.RegistrationViewModel
import com.torribex.live.presentation.viewmodels.base.story_subscribe.ProfileStorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.comments.ChooseCommentMediaViewModel
import com.torribex.live.presentation.viewmodels.comments.CommentsViewModel
import com.torribex.live.presentation.viewmodels.comments.ResponseCommentsViewModel
import com.torribex.live.presentation.viewmodels.content.AddContentViewModel
import com.torribex.live.presentation.viewmodels.content.post.ChoosePostContentViewModel
import com.torribex.live.presentation.viewmodels.content.post.SearchFriendsViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.LanbeNiaDescriptionViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoDescriptionViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoPreviewViewModel
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoScaleViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.ChooseVideoCoverViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.EditPostVideoDescriptionViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoDescriptionViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoPreviewViewModel
import com.torribex.live.presentation.viewmodels.content.post.video.PostVideoScaleViewModel
import com.torribex.live.presentation.viewmodels.content.story.ChooseStoryContentViewModel
import com.torribex.live.presentation.viewmodels.content.story.ExitStoryViewModel
import com.torribex.live.presentation.viewmodels.content.story.photo.AddPhotoContentViewModel
import com.torribex.live.presentation.viewmodels.content.story.photo.AddStoryContentViewModel
import com.torribex.live.presentation.viewmodels.content.story.photo.ChooseStoryCoverViewModel
import com.torribex.live.presentation.viewmodels.content.story.video.ChooseStoryVideoCoverViewModel
import com.torribex.live.presentation.viewmodels.direct.ChooseChatMessageMediaViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedStoriesViewModel
import com.torribex.live.presentation.viewmodels.feed.FeedViewModel
import log.Logger
import javax.inject.Provider

/**
 * It is abstract and typed as Provider<Any> without declaring get, so a concrete subclass must
 * supply it; the factory functions live only in the companion.
 */
abstract class ViewModelFactories : Provider<Any> {

    companion object {
        /**
         * Has the same (MessageSource, SavedStateHandle) shape as createEditStoryCoverViewModel,
         * and both forward their arguments unchanged.
         */
        @JvmStatic
        fun createChooseStoryVideoCoverViewModel(
            a: MessageSource,
            b: SavedStateHandle
        ): ChooseStoryVideoCoverViewModel = ChooseStoryVideoCoverViewModel(a, b)

        /**
         * The MultiRoleDelegate comes first and the SavedStateHandle last, the same order used by
         * the comment-media, add-story and story-cover factories.
         */
        @JvmStatic
        fun createChooseChatMessageMediaViewModel(
            a: MultiRoleDelegate,
            b: SavedStateHandle
        ): ChooseChatMessageMediaViewModel = ChooseChatMessageMediaViewModel(a, b)

        /**
         * Five of the ten arguments are StoryRepository (a, d, f, g, i), so reordering them
         * changes which instance each slot receives without a compile error; the SavedStateHandle
         * is last.
         */
        @JvmStatic
        fun createFeedStoriesViewModel(
            a: StoryRepository,
            b: MediaCacheTask,
            c: StoriesPagingSource,
            d: StoryRepository,
            e: AppInitializer,
            f: StoryRepository,
            g: StoryRepository,
            h: M1_2,
            i: StoryRepository,
            j: SavedStateHandle
        ): FeedStoriesViewModel = FeedStoriesViewModel(a, b, c, d, e, f, g, h, i, j)

        /**
         * Takes 23 arguments: RecommendationsRepository fills eight slots (c, i, k, l, m, p, t, v)
         * and SubscriptionRepository fills three (g, h, j). Any edit to this list has to be
         * matched position by position against the FeedViewModel constructor, and no
         * SavedStateHandle is passed.
         */
        @JvmStatic
        fun createFeedViewModel(
            a: StoryRepository,
            b: Logger,
            c: RecommendationsRepository,
            d: CompatWrapper,
            e: AccountProvider,
            f: AppBridge,
            g: SubscriptionRepository,
            h: SubscriptionRepository,
            i: RecommendationsRepository,
            j: SubscriptionRepository,
            k: RecommendationsRepository,
            l: RecommendationsRepository,
            m: RecommendationsRepository,
            n: CommentRepository,
            o: MessageRepository,
            p: RecommendationsRepository,
            q: CacheDataSourceFactory,
            r: MediaCacheTask,
            s: StoriesPagingSource,
            t: RecommendationsRepository,
            u: BatchRunner,
            v: RecommendationsRepository,
            w: PlaybackVolumeSettings
        ): FeedViewModel = FeedViewModel(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v, w)

        /**
         * This is the only factory taking a MediaStorage, and it forwards it as the single
         * argument.
         */
        @JvmStatic
        fun createMediaPreviewViewModel(
            a: MediaStorage
        ): MediaPreviewViewModel = MediaPreviewViewModel(a)

        /**
         * Unlike most factories here, the SavedStateHandle is not last: it sits at m, thirteenth
         * of sixteen, with VolumeHelper and BatchRunner after it. Seven slots are
         * RecommendationsRepository and three are SubscriptionRepository.
         */
        @JvmStatic
        fun createFavoritesListViewModel(
            a: RecommendationsRepository,
            b: FavoritePostsPager,
            c: RecommendationsRepository,
            d: AccountProvider,
            e: SubscriptionRepository,
            f: SubscriptionRepository,
            g: SubscriptionRepository,
            h: RecommendationsRepository,
            i: RecommendationsRepository,
            j: RecommendationsRepository,
            k: RecommendationsRepository,
            l: CommentRepository,
            m: SavedStateHandle,
            n: RecommendationsRepository,
            o: VolumeHelper,
            p: BatchRunner
        ): FavoritesListViewModel = FavoritesListViewModel(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p)

        /**
         * Needs only one RecommendationsRepository, unlike the sixteen-argument list factory
         * above.
         */
        @JvmStatic
        fun createFavoritesPostsViewModel(
            a: RecommendationsRepository
        ): FavoritesPostsViewModel = FavoritesPostsViewModel(a)

        @JvmStatic
        fun createEditStoryCoverViewModel(
            a: MessageSource,
            b: SavedStateHandle
        ): EditStoryCoverViewModel = EditStoryCoverViewModel(a, b)

        /**
         * Only the EmailVerifier is forwarded; this factory gives the registration view model no
         * SavedStateHandle.
         */
        @JvmStatic
        fun createRegistrationViewModel(
            a: EmailVerifier
        ): RegistrationViewModel = RegistrationViewModel(a)

        /**
         * The SavedStateHandle is not handed to the view model; it is read only here to build
         * ProfileStoriesFragmentArgs.
         */
        @JvmStatic
        fun createProfileStorySubscribeViewModel(
            a: SubscriptionRepository,
            b: SubscriptionRepository,
            accountProvider: AccountProvider,
            savedStateHandle: SavedStateHandle
        ): ProfileStorySubscribeViewModel {
            val vm = ProfileStorySubscribeViewModel(a, b, accountProvider)
            val args = ProfileStoriesFragmentArgs.fromSavedStateHandle(savedStateHandle)
            // Runs at creation time with the uuid from the navigation arguments, so each call of
            // this factory makes this call before the caller receives the instance.
            vm.subscribeToUserIfNeeded(args.uuid)
            return vm
        }

        /**
         * Uses the same argument order as the chat-message media factory above.
         */
        @JvmStatic
        fun createChooseCommentMediaViewModel(
            a: MultiRoleDelegate,
            b: SavedStateHandle
        ): ChooseCommentMediaViewModel = ChooseCommentMediaViewModel(a, b)

        /**
         * Takes fourteen arguments, with CommentRepository in six slots (a, c, f, g, h, j) and
         * RecommendationsRepository in three (b, e, l); PostDao2 and the SavedStateHandle close
         * the list.
         */
        @JvmStatic
        fun createCommentsViewModel(
            a: CommentRepository,
            b: RecommendationsRepository,
            c: CommentRepository,
            d: RoleDispatcher,
            e: RecommendationsRepository,
            f: CommentRepository,
            g: CommentRepository,
            h: CommentRepository,
            i: SubscriptionRepository,
            j: CommentRepository,
            k: AccountProvider,
            l: RecommendationsRepository,
            m: PostDao2,
            n: SavedStateHandle
        ): CommentsViewModel = CommentsViewModel(a, b, c, d, e, f, g, h, i, j, k, l, m, n)

        /**
         * This is not a copy of the comments factory: it has fifteen arguments, adds a
         * MultiRoleDelegate at d and moves RoleDispatcher to g, so positions from
         * createCommentsViewModel do not carry over.
         */
        @JvmStatic
        fun createResponseCommentsViewModel(
            a: CommentRepository,
            b: CommentRepository,
            c: CommentRepository,
            d: MultiRoleDelegate,
            e: RecommendationsRepository,
            f: CommentRepository,
            g: RoleDispatcher,
            h: RecommendationsRepository,
            i: CommentRepository,
            j: SubscriptionRepository,
            k: CommentRepository,
            l: AccountProvider,
            m: RecommendationsRepository,
            n: PostDao2,
            o: SavedStateHandle
        ): ResponseCommentsViewModel = ResponseCommentsViewModel(a, b, c, d, e, f, g, h, i, j, k, l, m, n, o)

        /**
         * Takes no dependencies, yet each call still constructs a fresh instance, as
         * createExitStoryViewModel does.
         */
        @JvmStatic
        fun createAddContentViewModel(): AddContentViewModel = AddContentViewModel()

        /**
         * Uses the same (MultiRoleDelegate, ThumbnailGenerator) pair as
         * createChooseStoryContentViewModel.
         */
        @JvmStatic
        fun createChoosePostContentViewModel(
            a: MultiRoleDelegate,
            b: ThumbnailGenerator
        ): ChoosePostContentViewModel = ChoosePostContentViewModel(a, b)

        @JvmStatic
        fun createSearchFriendsViewModel(
            a: SearchRepository,
            b: SavedStateHandle
        ): SearchFriendsViewModel = SearchFriendsViewModel(a, b)

        /**
         * Two RecommendationsRepository arguments (b, c) come before the search dependencies;
         * otherwise the list matches createEditPostVideoDescriptionViewModel, which has only one.
         */
        @JvmStatic
        fun createLanbeNiaDescriptionViewModel(
            a: EditPostDataSource,
            b: RecommendationsRepository,
            c: RecommendationsRepository,
            d: SearchRepository,
            e: SearchFlows,
            f: MultiRoleDelegate,
            g: PageLimit,
            h: SavedStateHandle
        ): LanbeNiaDescriptionViewModel = LanbeNiaDescriptionViewModel(a, b, c, d, e, f, g, h)

        /**
         * Its parameter list is identical to createPostVideoDescriptionViewModel.
         */
        @JvmStatic
        fun createPostPhotoDescriptionViewModel(
            a: RecommendationsRepository,
            b: SearchRepository,
            c: SearchFlows,
            d: SavedStateHandle
        ): PostPhotoDescriptionViewModel = PostPhotoDescriptionViewModel(a, b, c, d)

        /**
         * Takes only the SavedStateHandle, as createPostVideoPreviewViewModel does.
         */
        @JvmStatic
        fun createPostPhotoPreviewViewModel(
            a: SavedStateHandle
        ): PostPhotoPreviewViewModel = PostPhotoPreviewViewModel(a)

        /**
         * Both MessageSource arguments share a type, so their order alone decides which slot each
         * one fills.
         */
        @JvmStatic
        fun createPostPhotoScaleViewModel(
            a: MessageSource,
            b: MessageSource,
            c: SavedStateHandle
        ): PostPhotoScaleViewModel = PostPhotoScaleViewModel(a, b, c)

        /**
         * Takes no SavedStateHandle, unlike the story-video-cover and edit-story-cover factories,
         * which also receive a MessageSource.
         */
        @JvmStatic
        fun createChooseVideoCoverViewModel(
            a: MessageSource
        ): ChooseVideoCoverViewModel = ChooseVideoCoverViewModel(a)

        @JvmStatic
        fun createEditPostVideoDescriptionViewModel(
            a: EditPostDataSource,
            b: RecommendationsRepository,
            c: SearchRepository,
            d: SearchFlows,
            e: MultiRoleDelegate,
            f: PageLimit,
            g: SavedStateHandle
        ): EditPostVideoDescriptionViewModel = EditPostVideoDescriptionViewModel(a, b, c, d, e, f, g)

        @JvmStatic
        fun createPostVideoDescriptionViewModel(
            a: RecommendationsRepository,
            b: SearchRepository,
            c: SearchFlows,
            d: SavedStateHandle
        ): PostVideoDescriptionViewModel = PostVideoDescriptionViewModel(a, b, c, d)

        @JvmStatic
        fun createPostVideoPreviewViewModel(
            a: SavedStateHandle
        ): PostVideoPreviewViewModel = PostVideoPreviewViewModel(a)

        /**
         * Receives only the SavedStateHandle, whereas the photo counterpart also takes two
         * MessageSource arguments.
         */
        @JvmStatic
        fun createPostVideoScaleViewModel(
            a: SavedStateHandle
        ): PostVideoScaleViewModel = PostVideoScaleViewModel(a)

        @JvmStatic
        fun createChooseStoryContentViewModel(
            a: MultiRoleDelegate,
            b: ThumbnailGenerator
        ): ChooseStoryContentViewModel = ChooseStoryContentViewModel(a, b)

        @JvmStatic
        fun createExitStoryViewModel(): ExitStoryViewModel = ExitStoryViewModel()

        /**
         * Takes only a MultiRoleDelegate; the add-story factory below takes a SavedStateHandle as
         * well.
         */
        @JvmStatic
        fun createAddPhotoContentViewModel(
            a: MultiRoleDelegate
        ): AddPhotoContentViewModel = AddPhotoContentViewModel(a)

        @JvmStatic
        fun createAddStoryContentViewModel(
            a: MultiRoleDelegate,
            b: SavedStateHandle
        ): AddStoryContentViewModel = AddStoryContentViewModel(a, b)

        /**
         * Its (MultiRoleDelegate, SavedStateHandle) order matches createAddStoryContentViewModel
         * directly above.
         */
        @JvmStatic
        fun createChooseStoryCoverViewModel(
            a: MultiRoleDelegate,
            b: SavedStateHandle
        ): ChooseStoryCoverViewModel = ChooseStoryCoverViewModel(a, b)
    }
}
