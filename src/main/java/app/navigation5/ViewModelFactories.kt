/*
 * Builds the app's view models from injected dependencies through static factory methods, one per
 * view model type. Every factory except createSearchByTagViewModel only forwards its parameters,
 * in order, to the view model constructor. createSearchByTagViewModel also validates the "tag"
 * argument from the SavedStateHandle and feeds it to the new view model. Many parameters share a
 * type, so their order is the only thing linking a dependency to its constructor slot, and a swap
 * still compiles.
 */
package app.navigation5

import com.google.android.gms.internal.measurement.M1_2
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.presentation.fragments.accounts.AccountsViewModel
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel
import com.torribex.live.presentation.fragments.content.post.resize_cover.ResizeFlipsCoverViewModel
import com.torribex.live.presentation.fragments.search.ReelsStoriesViewModel
import com.torribex.live.presentation.fragments.settings.change_color_mode.ChangeColorModeViewModel
import com.torribex.live.presentation.fragments.share_content.share_apps.share_apps_post.SharePostAppsViewModel
import com.torribex.live.presentation.fragments.share_content.share_post.SharePostViewModel
import com.torribex.live.presentation.viewmodels.likes.PeopleLikeViewModel
import com.torribex.live.presentation.viewmodels.posts.PostsViewModel
import com.torribex.live.presentation.viewmodels.posts.RecomendedPostsViewModel
import com.torribex.live.presentation.viewmodels.profile.ChangePhotoViewModel
import com.torribex.live.presentation.viewmodels.profile.CropPhotoViewModel
import com.torribex.live.presentation.viewmodels.profile.EditProfileViewModel
import com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel
import com.torribex.live.presentation.viewmodels.profile.ProfileViewModel
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import com.torribex.live.presentation.viewmodels.search.SearchContentViewModel
import com.torribex.live.presentation.viewmodels.search.SearchViewModel
import com.torribex.live.presentation.viewmodels.settings.BlacklistViewModel
import com.torribex.live.presentation.viewmodels.settings.ChangeEmailVerifyCodeViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteAccountViewModel
import com.torribex.live.presentation.viewmodels.settings.DeleteCounterViewModel
import com.torribex.live.presentation.viewmodels.settings.AlbevikViewModel
import com.torribex.live.presentation.viewmodels.settings.InformationViewModel
import com.torribex.live.presentation.viewmodels.settings.NotificationSettingsViewModel
import com.torribex.live.presentation.viewmodels.settings.PasswordChangeViewModel
import com.torribex.live.presentation.viewmodels.settings.PersonalInfoViewModel
import com.torribex.live.presentation.viewmodels.settings.PrivacyViewModel
import com.torribex.live.presentation.viewmodels.settings.SettingsViewModel
import com.torribex.live.presentation.viewmodels.tag.SearchByTagViewModel

import androidx.lifecycle.SavedStateHandle
import api.ClientHolder
import volume.VolumeHelper
import app.auth.EmailVerifier
import app.auth.RefreshNotificationTokenUseCase
import app.batch.BatchRunner
import app.bridge.AppBridge
import app.data.dao.MediaCacheTask
import app.data.dao.MultiRoleHolder
import app.data.dao.PostDao2
import app.data.dao.RoleDispatcher
import app.provider.ValueProvider
import app.device.AppHelper
import app.dispatch2.TaggedDelegate
import app.coroutines.BasePostsViewModel
import app.recommendations2.RecommendationFlipsRepository
import imaging.ImageCompressor
import log.Logger
import app.fragments.ProfilePostsRemoteMediator
import app.fragments.ProfileStoriesRemoteMediator
import app.messages.MessageSource
import app.messaging.MessageRepository
import account.AccountProvider
import posts.PostsDependency
import app.publication.CommentRepository
import app.recommendations.RecommendationsRepository
import app.search.SearchFlows
import search.SearchQueryHolder
import startup.AppInitializer
import app.upload2.MediaStorage
import app.stories5.StoryRepository
import app.subscription.SubscriptionRepository
import usecases.GetAccountsUseCase
import app.flips.viewing.CompatWrapper
import javax.inject.Provider

/**
 * Abstract and declaring no get of its own, so any concrete subclass must supply Provider's get.
 * The factories in the companion need no instance.
 */
abstract class ViewModelFactories : Provider<Any> {
    companion object {
        @JvmStatic
        fun createPersonalInfoViewModel(
            personalInfoRepository: SubscriptionRepository,
            personalInfoRepository2: SubscriptionRepository,
            emailVerifyRepo: EmailVerifier,
        ): PersonalInfoViewModel {
            // personalInfoRepository and personalInfoRepository2 are both SubscriptionRepository,
            // so exchanging them at a call site compiles but gives each the other's constructor
            // slot.
            return PersonalInfoViewModel(
                personalInfoRepository,
                personalInfoRepository2, emailVerifyRepo
            )
        }

        @JvmStatic
        fun createPrivacyViewModel(
            realmRepository: PostDao2,
            socketRepository: SubscriptionRepository,
        ): PrivacyViewModel {
            // Passes the PostDao2 first and the SubscriptionRepository second, in the same
            // positional order as the parameters.
            return PrivacyViewModel(realmRepository, socketRepository)
        }

        @JvmStatic
        fun createSettingsViewModel(
            useCaseGatewayRepository: ClientHolder,
            emailVerifyRepository: EmailVerifier,
            realmRepository: PostDao2,
            imageCompressorRepository: ImageCompressor,
            appInitializer: AppInitializer,
            refreshNotificationTokenUseCase: RefreshNotificationTokenUseCase,
        ): SettingsViewModel {
            // All six parameters have different types, so unlike the factories with repeated
            // types, a call site cannot pass two of them in each other's place.
            return SettingsViewModel(
                useCaseGatewayRepository,
                emailVerifyRepository,
                realmRepository,
                imageCompressorRepository,
                appInitializer,
                refreshNotificationTokenUseCase
            )
        }

        // Reads the required "tag" navigation argument and hands it to the view model.
        @JvmStatic
        fun createSearchByTagViewModel(
            searchByTagRepository: SearchFlows,
            savedStateHandle: SavedStateHandle,
        ): SearchByTagViewModel {
            // The view model is created before validation, so a missing or null tag throws after
            // construction and that instance is discarded.
            val viewModel = SearchByTagViewModel(searchByTagRepository)
            // Holds the one validated tag under the key "tag" before it is read back for the view
            // model.
            val args = HashMap<String, String>()
            // The key check runs before the value is read, so a key present with a null value
            // passes here and is rejected by the null check below instead.
            if (!savedStateHandle.a.containsKey("tag")) {
                // Thrown when "tag" is absent, so every caller must supply it.
                throw IllegalArgumentException("Required argument \"tag\" is missing and does not have an android:defaultValue")
            }
            // The nullable cast lets null through to the check below but throws ClassCastException
            // if the stored value is not a String.
            val tag = savedStateHandle.b("tag") as String?
            if (tag == null) {
                throw IllegalArgumentException("Argument \"tag\" is marked as non-null but was passed a null value.")
            }
            // Example: a tag "travel" is stored as args["tag"] = "travel", and that same string is
            // what viewModel.tag.k receives.
            args["tag"] = tag
            // The lookup is typed String? because HashMap get returns a nullable value, but it
            // cannot be null here since only a non-null tag was stored.
            viewModel.tag.k(args["tag"])
            return viewModel
        }

        @JvmStatic
        fun createAccountsViewModel(
            gatewayRepo: TaggedDelegate,
            userRepo: ValueProvider,
            apiGatewayRepo: AccountProvider,
        ): AccountsViewModel {
            // Forwards the TaggedDelegate, ValueProvider and AccountProvider in that order.
            return AccountsViewModel(gatewayRepo, userRepo, apiGatewayRepo)
        }

        @JvmStatic
        fun createRenroTixViewModel(
            savedStateHandle: SavedStateHandle,
            saveImageToGalleryUseCase: MediaStorage,
        ): RenroTixViewModel {
            // Unlike most factories here, the SavedStateHandle comes first, both in this factory's
            // parameters and in the constructor call.
            return RenroTixViewModel(
                savedStateHandle,
                saveImageToGalleryUseCase
            )
        }

        @JvmStatic
        fun createResizeFlipsCoverViewModel(
            postDao2: MessageSource,
            savedStateHandle: SavedStateHandle,
        ): ResizeFlipsCoverViewModel {
            // The MessageSource parameter named postDao2 is passed first and the SavedStateHandle
            // second.
            return ResizeFlipsCoverViewModel(postDao2, savedStateHandle)
        }

        /**
         * ReelsStoriesNavigator is used without an import, so it resolves from this package.
         */
        @JvmStatic
        fun createReelsStoriesViewModel(
            accountProvider: AccountProvider,
            recommendationRepo: RecommendationFlipsRepository,
            mediaRepo: AppInitializer,
            profileRepo: AppHelper,
            pagedDataRepo: StoryRepository,
            pagedDataRepo2: StoryRepository,
            pagedDataRepo3: StoryRepository,
            pagedDataRepo4: StoryRepository,
            savedStateHandle: SavedStateHandle,
            cacheDataSourceFactory: M1_2,
            sendSelfDestructSeenUseCase: MediaCacheTask,
            navigator: ReelsStoriesNavigator,
        ): ReelsStoriesViewModel {
            // Four StoryRepository parameters, pagedDataRepo through pagedDataRepo4, sit side by
            // side. Their order is the only thing mapping each one to its constructor slot, and a
            // swap compiles. The SavedStateHandle sits in the middle of the list, not at the end.
            return ReelsStoriesViewModel(
                accountProvider, recommendationRepo, mediaRepo, profileRepo,
                pagedDataRepo, pagedDataRepo2, pagedDataRepo3, pagedDataRepo4,
                savedStateHandle, cacheDataSourceFactory, sendSelfDestructSeenUseCase, navigator
            )
        }

        @JvmStatic
        fun createChangeColorModeViewModel(dashboardRepository: AppInitializer): ChangeColorModeViewModel {
            return ChangeColorModeViewModel(dashboardRepository)
        }

        @JvmStatic
        fun createSharePostAppsViewModel(
            repository: RecommendationsRepository,
            realmRepository: AccountProvider,
            userRepository: AppHelper,
            postRepository: AppHelper,
            savedStateHandle: SavedStateHandle,
        ): SharePostAppsViewModel {
            // userRepository and postRepository are both AppHelper, so their relative order must
            // match the constructor's.
            return SharePostAppsViewModel(
                repository,
                realmRepository,
                userRepository,
                postRepository,
                savedStateHandle
            )
        }

        @JvmStatic
        fun createSharePostViewModel(
            repository: RecommendationsRepository,
            repository2: MessageRepository,
            coverImagesRepo: SearchQueryHolder,
            savedStateHandle: SavedStateHandle,
        ): SharePostViewModel {
            // Forwards the two repositories, the SearchQueryHolder and the SavedStateHandle in
            // declaration order.
            return SharePostViewModel(
                repository, repository2, coverImagesRepo, savedStateHandle
            )
        }

        @JvmStatic
        fun createPeopleLikeViewModel(
            realmRepository: AccountProvider,
            repository: RecommendationsRepository,
            savedStateHandle: SavedStateHandle,
        ): PeopleLikeViewModel {
            // Puts the AccountProvider before the RecommendationsRepository, matching the
            // parameter order.
            return PeopleLikeViewModel(realmRepository, repository, savedStateHandle)
        }

        @JvmStatic
        fun createPostsViewModel(
            realmRepository: PostsDependency,
            repository: SubscriptionRepository,
            remoteMediator: ProfilePostsRemoteMediator,
            userRepository: RecommendationsRepository,
            accountProvider: AccountProvider,
            realmRepository2: SubscriptionRepository,
            useCase: SubscriptionRepository,
            postModuleRepository: SubscriptionRepository,
            commonRepository: RecommendationsRepository,
            postRepository: RecommendationsRepository,
            albumReactionRepository: RecommendationsRepository,
            commentModuleRepository: RecommendationsRepository,
            commentRepository: CommentRepository,
            savedStateHandle: SavedStateHandle,
            utils: RecommendationsRepository,
            volumeHelper: VolumeHelper,
            batchRunner: BatchRunner,
        ): PostsViewModel {
            // Seventeen arguments are forwarded by position. Four are SubscriptionRepository and
            // six are RecommendationsRepository, so only their order keeps them apart. The
            // SavedStateHandle is fourteenth, followed by utils, volumeHelper and batchRunner.
            return PostsViewModel(
                realmRepository, repository, remoteMediator,
                userRepository, accountProvider, realmRepository2, useCase, postModuleRepository,
                commonRepository, postRepository, albumReactionRepository, commentModuleRepository, commentRepository,
                savedStateHandle, utils, volumeHelper, batchRunner
            )
        }

        /**
         * Takes an already built BasePostsViewModel as a dependency, so that instance must exist
         * before this view model can be created.
         */
        @JvmStatic
        fun createRecomendedPostsViewModel(
            postRecommendationRepository: RecommendationsRepository,
            postRepository: RecommendationsRepository,
            db: AppDatabase,
            postsViewModel: BasePostsViewModel,
            batchRunner: BatchRunner,
            recommendationsUseCase: RecommendationsRepository,
            realmRepository: AccountProvider,
            repository: SubscriptionRepository,
            useCase: SubscriptionRepository,
            accountRepository: SubscriptionRepository,
            moduleCommonRepository: RecommendationsRepository,
            savedPostsRepository: RecommendationsRepository,
            postModuleRepository: RecommendationsRepository,
            hashtagRepository: RecommendationsRepository,
            commentRepository: CommentRepository,
            savedStateHandle: SavedStateHandle,
            albumReactionRepository: RecommendationsRepository,
            volumeHelper: VolumeHelper,
        ): RecomendedPostsViewModel {
            // Eighteen arguments, eight of them RecommendationsRepository and three
            // SubscriptionRepository; the positional order is the only link between each one and
            // its constructor slot.
            return RecomendedPostsViewModel(
                postRecommendationRepository, postRepository, db,
                postsViewModel, batchRunner, recommendationsUseCase, realmRepository, repository,
                useCase, accountRepository, moduleCommonRepository, savedPostsRepository,
                postModuleRepository, hashtagRepository, commentRepository, savedStateHandle,
                albumReactionRepository, volumeHelper
            )
        }

        @JvmStatic
        fun createChangePhotoViewModel(savedStateHandle: SavedStateHandle): ChangePhotoViewModel {
            return ChangePhotoViewModel(savedStateHandle)
        }

        @JvmStatic
        fun createCropPhotoViewModel(): CropPhotoViewModel {
            // Takes no dependencies; it is the only factory here with no parameters.
            return CropPhotoViewModel()
        }

        @JvmStatic
        fun createEditProfileViewModel(
            useCaseGetProfile: CompatWrapper,
            useCaseGetPersonalInfo: SubscriptionRepository,
            personalInfoRepository: SubscriptionRepository,
            emailVerifyRepository: EmailVerifier,
            updateProfileUseCase: SubscriptionRepository,
            sendChatUseCase: MultiRoleHolder,
            savedStateHandle: SavedStateHandle,
        ): EditProfileViewModel {
            // Three SubscriptionRepository parameters, useCaseGetPersonalInfo,
            // personalInfoRepository and updateProfileUseCase, are interleaved with other types;
            // keep their order aligned with the constructor.
            return EditProfileViewModel(
                useCaseGetProfile, useCaseGetPersonalInfo, personalInfoRepository,
                emailVerifyRepository, updateProfileUseCase, sendChatUseCase, savedStateHandle
            )
        }

        @JvmStatic
        fun createProfileStoriesViewModel(
            accountProvider: AccountProvider,
            postDao2: MessageSource,
            messageSource: MessageSource,
            appInitializer: AppInitializer,
            createStoryUseCase: StoryRepository,
            repository: StoryRepository,
            pagedDataRepo: StoryRepository,
            pagedDataRepo2: StoryRepository,
            pagedDataRepo3: StoryRepository,
            pagedDataRepo4: StoryRepository,
            savedStateHandle: SavedStateHandle,
            cacheDataSourceFactory: M1_2,
            sendSelfDestructSeenUseCase: MediaCacheTask,
            navigator: RoleDispatcher,
        ): ProfileStoriesViewModel {
            // Two MessageSource and six StoryRepository parameters are forwarded in order. The
            // SavedStateHandle comes before cacheDataSourceFactory, sendSelfDestructSeenUseCase
            // and the RoleDispatcher navigator.
            return ProfileStoriesViewModel(
                accountProvider, postDao2, messageSource, appInitializer, createStoryUseCase, repository,
                pagedDataRepo, pagedDataRepo2, pagedDataRepo3, pagedDataRepo4,
                savedStateHandle, cacheDataSourceFactory, sendSelfDestructSeenUseCase, navigator
            )
        }

        @JvmStatic
        fun createProfileViewModel(
            realmRepository: PostDao2,
            postsRepository: SubscriptionRepository,
            getAccountsUseCase: GetAccountsUseCase,
            hashtagHelper: Logger,
            usageMetricsService: RoleDispatcher,
            account: CompatWrapper,
            configProvider: AppBridge,
            updatePrivacyUseCase: StoryRepository,
            accountProvider: AccountProvider,
            getSelfDestructMessagePreferenceUseCase: MediaCacheTask,
            postsRemoteMediator: ProfileStoriesRemoteMediator,
            removePhotoUseCase: StoryRepository,
            uploadAccountUseCase: StoryRepository,
            cacheDataSourceFactory: M1_2,
            savedStateHandle: SavedStateHandle,
        ): ProfileViewModel {
            // Fifteen arguments, with the SavedStateHandle last. The three StoryRepository
            // parameters, updatePrivacyUseCase, removePhotoUseCase and uploadAccountUseCase, rely
            // on order alone to reach their constructor slots.
            return ProfileViewModel(
                realmRepository, postsRepository, getAccountsUseCase, hashtagHelper,
                usageMetricsService, account, configProvider, updatePrivacyUseCase,
                accountProvider, getSelfDestructMessagePreferenceUseCase, postsRemoteMediator,
                removePhotoUseCase, uploadAccountUseCase, cacheDataSourceFactory, savedStateHandle
            )
        }

        @JvmStatic
        fun createProfileOtherViewModel(
            getProfileUseCase: SubscriptionRepository,
            getAllPostsHashtagsUseCase: SubscriptionRepository,
            getPostsUseCase: SubscriptionRepository,
            getAccountsUseCase: SubscriptionRepository,
            getPostsCacheUseCase: SubscriptionRepository,
            useCaseGatewayRepository: ClientHolder,
            getFollowersUseCase: SubscriptionRepository,
            blockUserUseCase: SubscriptionRepository,
            cacheDataSourceFactory: M1_2,
            ignoreAccountUseCase: SubscriptionRepository,
            recommendationsRepository: MessageRepository,
            hashtagHelper: Logger,
            accountProvider: AccountProvider,
            phoneContactsRepository: SubscriptionRepository,
            createStoryUseCase: StoryRepository,
            navigatorRepo: SubscriptionRepository,
            usageMetricsService: RoleDispatcher,
            getPostsSortedByDateUseCase: SubscriptionRepository,
            getAllAccountPostsUseCase: SubscriptionRepository,
            sendComplaintUseCase: SubscriptionRepository,
            postsRemoteMediator: ProfileStoriesRemoteMediator,
            pagedDataRepo: StoryRepository,
            repository: StoryRepository,
            sendSelfDestructSeenUseCase: MediaCacheTask,
            savedStateHandle: SavedStateHandle,
        ): ProfileOtherViewModel {
            // Twenty-five arguments, thirteen of them SubscriptionRepository and three
            // StoryRepository. Adding or removing a dependency means editing this list and the
            // constructor in the same order.
            return ProfileOtherViewModel(
                getProfileUseCase, getAllPostsHashtagsUseCase, getPostsUseCase, getAccountsUseCase,
                getPostsCacheUseCase, useCaseGatewayRepository, getFollowersUseCase, blockUserUseCase,
                cacheDataSourceFactory, ignoreAccountUseCase, recommendationsRepository, hashtagHelper,
                accountProvider, phoneContactsRepository, createStoryUseCase, navigatorRepo, usageMetricsService,
                getPostsSortedByDateUseCase, getAllAccountPostsUseCase, sendComplaintUseCase, postsRemoteMediator,
                pagedDataRepo, repository, sendSelfDestructSeenUseCase, savedStateHandle
            )
        }

        @JvmStatic
        fun createSearchContentViewModel(
            postsRepository: SearchFlows,
            getNextPageStoriesUseCase: SearchFlows,
            searchTagsRepository: SearchFlows,
            coverImagesRepo: SearchQueryHolder,
            getActualSubscriptionsUseCase: SearchFlows,
            toggleLoadingSearchUseCase: SearchFlows,
            searchPagedRepository: SearchFlows,
            searchClientRepository: SearchFlows,
            searchPagedRepository2: SearchFlows,
            searchPagedRepository3: SearchFlows,
            accountProvider: AccountProvider,
        ): SearchContentViewModel {
            // Nine of the eleven parameters are SearchFlows, so only their order separates
            // postsRepository, the paged repositories and the use cases from one another.
            return SearchContentViewModel(
                postsRepository, getNextPageStoriesUseCase, searchTagsRepository,
                coverImagesRepo, getActualSubscriptionsUseCase, toggleLoadingSearchUseCase,
                searchPagedRepository, searchClientRepository, searchPagedRepository2,
                searchPagedRepository3, accountProvider
            )
        }

        @JvmStatic
        fun createSearchViewModel(
            repository: RecommendationFlipsRepository,
            dependency: SearchDependency,
        ): SearchViewModel {
            // SearchDependency is used without an import, so it resolves from this package.
            return SearchViewModel(repository, dependency)
        }

        @JvmStatic
        fun createBlacklistViewModel(
            placeRepository: SubscriptionRepository,
            useCaseGatewayRepository: ClientHolder,
        ): BlacklistViewModel {
            // Passes the SubscriptionRepository before the ClientHolder.
            return BlacklistViewModel(
                placeRepository,
                useCaseGatewayRepository
            )
        }

        @JvmStatic
        fun createChangeEmailVerifyCodeViewModel(
            changeEmailRepository: EmailVerifier,
            emailVerifyRepository: EmailVerifier,
            passwordRecoveryRepository: EmailVerifier,
            emailVerifyRepository2: EmailVerifier,
            savedStateHandle: SavedStateHandle,
        ): ChangeEmailVerifyCodeViewModel {
            // All four parameters before the SavedStateHandle are EmailVerifier. Only their order
            // here maps changeEmailRepository, emailVerifyRepository, passwordRecoveryRepository
            // and emailVerifyRepository2 to their constructor slots.
            return ChangeEmailVerifyCodeViewModel(
                changeEmailRepository,
                emailVerifyRepository,
                passwordRecoveryRepository,
                emailVerifyRepository2,
                savedStateHandle
            )
        }

        @JvmStatic
        fun createDeleteAccountViewModel(
            repository: EmailVerifier,
            emailVerifyRepository: EmailVerifier,
        ): DeleteAccountViewModel {
            // Both parameters are EmailVerifier; repository is passed first.
            return DeleteAccountViewModel(repository, emailVerifyRepository)
        }

        @JvmStatic
        fun createDeleteCounterViewModel(
            emailVerifyRepository: EmailVerifier,
            repository: EmailVerifier,
            savedStateHandle: SavedStateHandle,
        ): DeleteCounterViewModel {
            // Here emailVerifyRepository comes before repository, the reverse of
            // createDeleteAccountViewModel's order, so copying one call pattern into the other
            // would swap them silently.
            return DeleteCounterViewModel(
                emailVerifyRepository,
                repository,
                savedStateHandle
            )
        }

        @JvmStatic
        fun createAlbevikViewModel(
            placeRepository: SubscriptionRepository,
            useCase: SubscriptionRepository,
        ): AlbevikViewModel {
            // Both parameters are SubscriptionRepository; placeRepository goes first.
            return AlbevikViewModel(placeRepository, useCase)
        }

        @JvmStatic
        fun createInformationViewModel(
            emailVerifyRepository: EmailVerifier,
            phoneVerifyRepository: EmailVerifier,
            savedStateHandle: SavedStateHandle,
        ): InformationViewModel {
            // Two EmailVerifier parameters, emailVerifyRepository then phoneVerifyRepository, are
            // followed by the SavedStateHandle.
            return InformationViewModel(
                emailVerifyRepository,
                phoneVerifyRepository,
                savedStateHandle
            )
        }

        @JvmStatic
        fun createNotificationSettingsViewModel(
            useCaseGetGenericValue: SubscriptionRepository,
            useCaseGatewayRepository: ClientHolder,
        ): NotificationSettingsViewModel {
            // Passes the SubscriptionRepository first and the ClientHolder second.
            return NotificationSettingsViewModel(
                useCaseGetGenericValue,
                useCaseGatewayRepository
            )
        }

        @JvmStatic
        fun createPasswordChangeViewModel(repository: EmailVerifier): PasswordChangeViewModel {
            return PasswordChangeViewModel(
                repository
            )
        }
    }
}
