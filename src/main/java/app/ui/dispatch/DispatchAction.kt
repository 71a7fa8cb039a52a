/*
 * Runs one of several zero-argument actions chosen by the integer kind. Each branch casts owner
 * and argument to the types it expects. Most kinds resolve a ViewModel factory for a particular
 * fragment. The others record story click events and open profiles or links, select a feed item,
 * refresh a profile, build a name-to-index map for a descriptor, or locate a preferences DataStore
 * file. Both fields are fixed at construction, and each invoke call redoes its branch's work. If
 * owner or argument is not the type its kind expects, the cast throws ClassCastException.
 */
package app.ui.dispatch

import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import app.analytics.StoryClickTask
import app.coroutines.CoroutineBuilders
import app.datastore.DataStoreDelegate
import app.albevik.MixedItemAdapter
import app.json.AlternativeNames
import app.json.JsonHelper
import app.json.NameMapping
import app.navigation5.FragmentCallbackAdapter
import app.profile.work.ProfileRefresher
import app.serialization.Descriptor
import app.serialization.EnumKind
import app.stories3.EvvoDorViewHolder
import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.direct.dialogs.DialogsFragment
import com.torribex.live.presentation.fragments.direct.find_accounts.FindAccountsFragment
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.fragments.flips.creation.CreateFlipsFragment
import com.torribex.live.presentation.fragments.flips.picker.ChooseFlipsContentFragment
import com.torribex.live.presentation.fragments.flips.preview.FlipsPublishPreviewFragment
import com.torribex.live.presentation.fragments.flips.share.ShareFlipsAppsDialog
import com.torribex.live.presentation.fragments.flips.viewing.ProfileFlipsViewingFragment
import com.torribex.live.presentation.fragments.flips.viewing.RecommendationsFlipsViewingFragment
import com.torribex.live.presentation.fragments.flips.viewing.SingleFlipsViewingFragment
import com.torribex.live.presentation.fragments.likes.PeopleLikeFragment
import com.torribex.live.presentation.fragments.posts.BasePostsFragment
import com.torribex.live.presentation.fragments.posts.ProfilePostsFragment
import com.torribex.live.presentation.fragments.posts.RecomendedPostsFragment
import com.torribex.live.presentation.fragments.posts.SinglePostFragment
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesListFragment
import com.torribex.live.presentation.fragments.posts.favorites.FavoritesPostsFragment
import com.torribex.live.presentation.fragments.posts.unauth_single_post.UnauthSinglePostFragment
import com.torribex.live.presentation.fragments.profile.BaseProfileStoryFragment
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.unathorized.searchcontent.UnauthorizedSearchContentFragment
import com.torribex.live.presentation.fragments.unathorized.tag.UnauthorizedSearchByTagFragment
import com.torribex.live.presentation.fragments.update.UpdateRequiredFragment
import com.torribex.live.presentation.fragments.webview.WebViewFragment
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument callbacks gathered in one class; [kind] selects which one runs.
 */
class DispatchAction(
    @JvmField val owner: Any,
    @JvmField val kind: Int,
    @JvmField val argument: Any,
) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * The branches that only have side effects return Unit, so the result is a factory, a map, a
     * File or Unit depending on kind. Any kind not matched below, including 29 and negative
     * values, falls through to the ProfileStoriesFragment factory branch.
     */
    override fun invoke(): Any? = when (kind) {
        // Reading value forces the lazy. If the object it holds implements
        // HasDefaultViewModelProviderFactory, that object's factory is returned; otherwise the
        // owner fragment's own default factory is used. Every factory kind repeats this two-step
        // fallback and differs only in the fragment class owner is cast to.
        0 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as UnauthorizedSearchContentFragment).defaultViewModelProviderFactory

        1 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as DialogsFragment).defaultViewModelProviderFactory

        2 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as UnauthorizedSearchByTagFragment).defaultViewModelProviderFactory

        3 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as FindAccountsFragment).defaultViewModelProviderFactory

        4 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as UpdateRequiredFragment).defaultViewModelProviderFactory

        5 -> {
            val fs = owner as FeedStoriesFragment
            // The transformer is removed first, so it is already null on the pager by the time the
            // view model is told which item to select.
            fs.viewPager.setPageTransformer(null)
            fs.viewModel.select(argument as String)
            Unit
        }

        6 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as WebViewFragment).defaultViewModelProviderFactory

        7 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as CreateFlipsFragment).defaultViewModelProviderFactory

        8 -> {
            (((owner as MixedItemAdapter).listener) as FragmentCallbackAdapter).invoke(argument as String)
            Unit
        }

        9 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as ChooseFlipsContentFragment).defaultViewModelProviderFactory

        10 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as FlipsPublishPreviewFragment).defaultViewModelProviderFactory

        11 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as ShareFlipsAppsDialog).defaultViewModelProviderFactory

        12 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as ProfileFlipsViewingFragment).defaultViewModelProviderFactory

        13 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as RecommendationsFlipsViewingFragment).defaultViewModelProviderFactory

        14 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as SingleFlipsViewingFragment).defaultViewModelProviderFactory

        // Records a click on a HumanTag, then opens the tagged profile; owner supplies the tracker
        // and the story and media uuids.
        15 -> {
            val sd = owner as EvvoDorViewHolder
            val analytics = sd.storyTracker
            val storyUuid = sd.storyUuid
            val mediaUuid = sd.mediaUuid
            val tag = argument as HumanTag
            // StoryClickTask gets the login in its fourth position and null for the text; kind 16
            // does the reverse, sending a text and a null login.
            val login = tag.login
            // Sends the tag click event on the tracker's scope
            CoroutineBuilders.launch(
                analytics.scope, null, null,
                StoryClickTask(storyUuid, mediaUuid, null, login, analytics, null), 3
            )
            // The profile is opened by the tag's uuid, not by the login that was sent with the
            // event.
            sd.listener.openProfile(tag.uuid)
            Unit
        }

        16 -> {
            val sd = owner as EvvoDorViewHolder
            val analytics = sd.storyTracker
            val storyUuid = sd.storyUuid
            val mediaUuid = sd.mediaUuid
            val link = argument as Link
            // The text from the link's settings is preferred as the recorded label; when settings
            // or its text is null, the url itself is recorded.
            val text = link.settings?.text ?: link.url
            // Sends the link click event on the tracker's scope
            CoroutineBuilders.launch(
                analytics.scope, null, null,
                StoryClickTask(storyUuid, mediaUuid, text, null, analytics, null), 3
            )
            // The whole Link goes to the listener, not just the recorded label.
            sd.listener.openLink(link)
            Unit
        }

        17 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as PeopleLikeFragment).defaultViewModelProviderFactory

        18 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as BasePostsFragment).defaultViewModelProviderFactory

        19 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as ProfilePostsFragment).defaultViewModelProviderFactory

        20 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as RecomendedPostsFragment).defaultViewModelProviderFactory

        21 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as SinglePostFragment).defaultViewModelProviderFactory

        // Maps each accepted name to the index of its element in the descriptor, drawing on
        // AlternativeNames annotations and, in one case, on lowercased element names.
        22 -> {
            val map = LinkedHashMap<String, Int>()
            val holder = argument as JsonHelper
            val descriptor = owner as Descriptor
            // Lowercasing applies only when forceSnakeCase is on and the descriptor is an enum;
            // for any other descriptor kind, names are kept as written even with forceSnakeCase
            // on.
            val lowerNames = holder.composerConfig.forceSnakeCase &&
                    descriptor.kind == EnumKind
            NameMapping.strategyFor(descriptor, holder)
            for (index in 0 until descriptor.elementsCount) {
                // singleOrNull gives null both when an element has no AlternativeNames annotation
                // and when it has more than one, so in either case no alternative names are added
                // for that element.
                val nameToName = descriptor.elementAnnotations(index).filterIsInstance<AlternativeNames>().singleOrNull()
                nameToName?.names()?.forEach { alt ->
                    NameMapping.possibleName(map, descriptor, if (lowerNames) alt.lowercase() else alt, index)
                }
                // An element's own name is registered only when lowercasing is on; otherwise the
                // map holds alternative names alone. Example: with lowercasing on, the element at
                // index 2 named "Pending" with alternative "WAIT" adds "wait" and then "pending",
                // both for index 2.
                val ownName = if (lowerNames) descriptor.elementName(index).lowercase() else null
                if (ownName != null) {
                    NameMapping.possibleName(map, descriptor, ownName, index)
                }
            }
            // An empty result is replaced by the shared emptyMap instance rather than returning
            // the empty LinkedHashMap.
            map.ifEmpty { emptyMap() }
        }

        23 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as FavoritesListFragment).defaultViewModelProviderFactory

        24 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as FavoritesPostsFragment).defaultViewModelProviderFactory

        25 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as UnauthSinglePostFragment).defaultViewModelProviderFactory

        26 -> {
            val context = owner as Context
            val name = (argument as DataStoreDelegate).name
            // Example: a delegate named "settings" gives
            // filesDir/datastore/settings.preferences_pb.
            val fileName = "$name.preferences_pb"
            // The files directory is taken from the application context, so the path is the same
            // whichever Context was passed as owner.
            File(context.applicationContext.filesDir, "datastore/$fileName")
        }

        27 -> {
            val vm = (owner as ProfileStoriesFragment).viewModel
            // The string argument is handed to ProfileRefresher together with the fragment's view
            // model, and the view model's launchSafeWithoutLoading runs it.
            vm.launchSafeWithoutLoading(ProfileRefresher(vm, argument as String, null))
            Unit
        }

        // This is the last explicit kind; the default branch that follows gives the
        // ProfileStoriesFragment factory for every other kind number.
        28 -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as BaseProfileStoryFragment).defaultViewModelProviderFactory

        else -> ((argument as Lazy<*>).value as? HasDefaultViewModelProviderFactory)?.getDefaultViewModelProviderFactory()
            ?: (owner as ProfileStoriesFragment).defaultViewModelProviderFactory
    }
}
