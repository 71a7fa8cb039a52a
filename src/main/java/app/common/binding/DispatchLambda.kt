/*
 * Packs many unrelated callbacks into one Function1 class. Each instance stores a captured object,
 * an integer kind and a payload, and invoke switches on kind to cast them and run one behavior on
 * its single argument t. The kinds cover post-link clicks, navigation option setup and navigator
 * dispatch, paging load-state and remote-mediator bookkeeping, completing a future from a
 * Deferred, cancellation, menu and dialog setup, selection and login callbacks, a Boolean result
 * that runs a callback or shows a toast, and video playback activation.
 */
package app.common.binding

import accounts.AccountItem
import actions.FragmentAction
import dialogs.AppDialogBuilder
import flipmodels.FlipItem
import flips.FlipAction
import friends.FriendTagsAdapter
import items.SelectableItem
import media.VideoContent
import options.OptionsBuilder
import playback.PlaybackAction
import playback.preparePlayback
import selection.SelectionHost
import users.UserListAdapter
import video.VideoItemHolder
import visibility.VisibilityTracker

import android.os.CancellationSignal
import android.view.View
import android.widget.Toast

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator
import androidx.paging.CombinedLoadStates
import androidx.paging.ExperimentalPagingApi
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.LoadStates
import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator

import com.torribex.live.domain.models.FriendTag
import com.torribex.live.domain.models.editpost.PostLink
import com.torribex.live.presentation.fragments.content.AddContentFragment
import com.torribex.live.presentation.fragments.content.post.BasePublicationContentDescriptionFragment
import com.torribex.live.presentation.fragments.flips.viewing.base.BaseFlipsViewingFragment

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

import java.util.concurrent.CancellationException

/**
 * The kind decides how captured, payload and t are cast, so a caller must pair each kind with
 * matching types or invoke throws ClassCastException. Any kind not listed falls through to the
 * video-holder branch.
 */
class DispatchLambda(
	val captured: Any?,
	val kind: Int,
	val payload: Any?
) : Function1<Any?, Any?> {

	/** Kind 2's navigator extras, handed on to navigate. */
	var navigatorExtras: Navigator.Extras? = null

	/**
	 * Builds kind 2, keeping the nav options as payload and the extras in their own field, since
	 * the primary constructor has no slot for them.
	 */
	constructor(
		navigator: Navigator<*>,
		navOptions: NavOptions?,
		navigatorExtras: Navigator.Extras?
	) : this(navigator, kind = 2, payload = navOptions) {
		this.navigatorExtras = navigatorExtras
	}

	/**
	 * Builds kind 14, which forwards a checked flag for item to the host's selection listener.
	 */
	constructor(
		host: SelectionHost,
		item: SelectableItem
	) : this(host, kind = 14, payload = item)

	/**
	 * Builds kind 16, where a true argument runs onGranted and a false one shows a toast from
	 * fragment.
	 */
	constructor(
		onGranted: () -> Unit,
		fragment: AddContentFragment
	) : this(onGranted, kind = 16, payload = fragment)

	/**
	 * Builds kind 0, which calls onLinkClick with the stored link and ignores the argument.
	 */
	constructor(
		onLinkClick: (PostLink) -> Unit,
		link: PostLink
	) : this(onLinkClick, kind = 0, payload = link)

	@OptIn(ExperimentalPagingApi::class, ExperimentalCoroutinesApi::class)
	@Suppress("UNCHECKED_CAST")
	override fun invoke(t: Any?): Any? {
		return when (kind) {
			0 -> {
				(captured as (PostLink) -> Unit).invoke(payload as PostLink)
				Unit
			}
			1 -> {
				// Configures navigation options so the transition has no enter or exit animation.
				val builder = t as NavOptionsBuilder
				builder.anim {
					enter = 0
					exit = 0
				}
				val destination = captured as NavDestination
				// Popping only happens when the target is a graph; a plain destination keeps the
				// back stack.
				if (destination is NavGraph) {
					val navController = payload as NavController
					// Pop to the start destination unless the target already contains the current one
					if (destination.hierarchy.none { it == navController.currentDestination?.parent }) {
						builder.popUpTo(navController.graph.findStartDestination().id) {
							inclusive = true
						}
					}
				}
				Unit
			}
			// Navigates to the entry's destination and returns the back-stack entry to use, or
			// null when the navigator declines to navigate.
			2 -> {
				val entry = t as NavBackStackEntry
				val destination = entry.destination
				var result: NavBackStackEntry? = null
				val navigator = captured as Navigator<NavDestination>
				val navigated = navigator.navigate(destination, entry.arguments, payload as NavOptions?, navigatorExtras)
				if (navigated != null) {
					// A navigator may redirect to another destination; then a new entry is created
					// with that destination's default arguments merged into the entry's arguments.
					result = if (navigated == destination) {
						entry
					} else {
						navigator.state.createBackStackEntry(navigated, navigated.addInDefaultArgs(entry.arguments))
					}
				}
				result
			}
			// Marks the requested load type as Loading in the source states, starting from IDLE
			// when there is no current state, and keeps the mediator states unchanged.
			3 -> {
				val currentState = t as CombinedLoadStates?
				val source = currentState?.source ?: LoadStates.IDLE
				val mediator = currentState?.mediator
				val loadType = captured as LoadType
				val newSource = when (loadType) {
					LoadType.REFRESH -> source.copy(refresh = LoadState.Loading)
					LoadType.PREPEND -> source.copy(prepend = LoadState.Loading)
					LoadType.APPEND -> source.copy(append = LoadState.Loading)
				}
				app.data.dao.O_2.a(payload as app.data.dao.O_2, currentState, newSource, mediator)
			}
			4 -> {
				// Mirrors the combined prepend state into the header adapter and the append state
				// into the footer adapter.
				val loadStates = t as CombinedLoadStates
				(captured as LoadStateAdapter<*>).loadState = loadStates.prepend
				(payload as LoadStateAdapter<*>).loadState = loadStates.append
				Unit
			}
			// After a successful mediator load, calls a with the load type and, only when
			// pagination has ended, also d with 2.
			5 -> {
				val accessorState = t as K1.c_2
				val loadType = captured as LoadType
				accessorState.a(loadType)
				if ((payload as RemoteMediator.MediatorResult.Success).endOfPaginationReached) {
					accessorState.d(loadType, 2)
				}
				Unit
			}
			// After a failed mediator load, calls a and then records the thrown error through e
			// for that load type.
			6 -> {
				val accessorState = t as K1.c_2
				val loadType = captured as LoadType
				accessorState.a(loadType)
				accessorState.e(loadType, LoadState.Error((payload as RemoteMediator.MediatorResult.Error).throwable))
				Unit
			}
			// Returns true only when a new request is queued. A request already pending for the
			// same load type just takes the newer paging state, and nothing is added.
			7 -> {
				val accessorState = t as K1.c_2
				val loadType = captured as LoadType
				val pagingState = payload as PagingState<*, *>
				val pendingRequests = accessorState.c
				var added = false
				val existing = pendingRequests.firstOrNull { (it as K1.a_2).a == loadType } as K1.a_2?
				if (existing != null) {
					existing.b = pagingState
				} else {
					val blockState = accessorState.a[loadType.ordinal]
					// Non-refresh types with block state 3 are queued without counting as added;
					// REFRESH skips this branch and always reaches the next one.
					if (blockState == 3 && loadType != LoadType.REFRESH) {
						pendingRequests.i(K1.a_2(loadType, pagingState))
					} else if (blockState == 1 || loadType == LoadType.REFRESH) {
						// REFRESH first clears its stored state through e, then is queued only if
						// its slot in b is null.
						if (loadType == LoadType.REFRESH) {
							accessorState.e(LoadType.REFRESH, null)
						}
						if (accessorState.b[loadType.ordinal] == null) {
							pendingRequests.i(K1.a_2(loadType, pagingState))
							added = true
						}
					}
				}
				added
			}
			8 -> {
				val accessorState = t as K1.c_2
				// The flag d is cleared before the call, so this refresh runs at most once until
				// something sets d again.
				if (accessorState.d) {
					accessorState.d = false
					val accessor = captured as K1.X1_2
					accessor.c(accessor.c, LoadType.REFRESH, payload as PagingState<*, *>)
				}
				Unit
			}
			9 -> {
				(captured as Kc.d_2).c.removeCallbacks(payload as Runnable)
				Unit
			}
			// Completes the future from a completion cause: a cancellation marks it cancelled, any
			// other error fails it, and null passes on the Deferred's value.
			10 -> {
				val error = t as Throwable?
				val completer = captured as CallbackToFutureAdapter.Completer<Any?>
				if (error != null) {
					if (error is CancellationException) {
						completer.setCancelled()
					} else {
						completer.setException(error)
					}
				} else {
					// getCompleted is reached only when error is null.
					completer.set((payload as Deferred<*>).getCompleted())
				}
				Unit
			}
			// Cancels the platform signal and the coroutine job together and ignores the argument.
			11 -> {
				(captured as CancellationSignal).cancel()
				(payload as Job).cancel()
				Unit
			}
			12 -> {
				val builder = t as OptionsBuilder
				builder.addItem(2132017420, FlipAction(captured as BaseFlipsViewingFragment, payload as FlipItem, 7))
				Unit
			}
			13 -> {
				val error = t as Throwable?
				(captured as (Throwable?) -> Unit).invoke(error)
				// The callback receives the error before the channel is closed with the same error
				// and drained.
				val actor = payload as f6.b_2
				(actor.c as Channel<Any?>).close(error)
				// Hand every message that was never received to the undelivered-element handler
				while (true) {
					// The loop stops at the first tryReceive that yields no element.
					val message = (actor.c as Channel<Any?>).tryReceive().getOrNull() ?: break
					b0.o_2.d.invoke(message, error)
				}
				Unit
			}
			14 -> {
				// t is the new checked state of the item.
				val checked = t as Boolean
				(captured as SelectionHost).selectionListener().onItemChecked(payload as SelectableItem, checked)
				Unit
			}
			15 -> {
				val login = t as String
				((captured as UserListAdapter).onLoginClick as (Any?, String) -> Any?).invoke((payload as AccountItem).id, login)
				Unit
			}
			16 -> {
				if (t as Boolean) {
					(captured as () -> Unit).invoke()
				} else {
					// A false result shows a long toast with the fragment's string and does not
					// call the callback.
					val fragment = payload as AddContentFragment
					val message = fragment.getString(2132017739)
					Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
				}
				Unit
			}
			17 -> {
				val loadStates = t as CombinedLoadStates
				// Shows the empty-state view only when appending has reached the end and the
				// adapter holds no items.
				if (loadStates.append.endOfPaginationReached && (captured as FriendTagsAdapter).itemCount < 1) {
					makeVisible((payload as BasePublicationContentDescriptionFragment).emptyStateView())
				}
				Unit
			}
			18 -> {
				val fragment = captured as BasePublicationContentDescriptionFragment
				// Builds a confirmation dialog whose positive button runs a FragmentAction with
				// the friend tag and whose negative button has no action.
				val builder = AppDialogBuilder(fragment.requireContext())
				builder.setTitle(2132017429, 2132082697)
				builder.setPositiveButton(2132017397, FragmentAction(fragment, 25, payload as FriendTag))
				builder.setNegativeButton(2132017299)
				builder.create().show()
				Unit
			}
			else -> {
				// t tells whether the holder's video became active; the screen stays on only while
				// it is active.
				val isActive = t as Boolean
				val holder = captured as VideoItemHolder
				holder.setActive(isActive)
				if (isActive) {
					val content = payload as VideoContent
					val url = content.url
					// Playback is prepared in a coroutine on the holder's scope, and its job is
					// kept so deactivation can cancel it.
					holder.playerHolder = holder.scope.launch { preparePlayback(holder, url) }
					val player = holder.player
					if (player != null) {
						(player as D0.E_2).N0(holder.textureView())
					}
					holder.textureView().setTag(2131363378, Any())
					// Registers the texture view with the shared visibility tracker so later
					// visibility changes can run a PlaybackAction for this content.
					VisibilityTracker.trackedViews[holder.textureView()] = PlaybackAction(holder, content, 1)
				} else {
					// Deactivation undoes activation: it unregisters the view, calls g0 on the
					// player, cancels the preparation job, shows the cover again and clears
					// playbackPending.
					VisibilityTracker.trackedViews.remove(holder.textureView())
					val player = holder.player
					if (player != null) {
						(player as D0.E_2).g0()
					}
					holder.playerHolder?.cancel()
					holder.coverView().visibility = View.VISIBLE
					holder.playbackPending = false
				}
				holder.binding.root.keepScreenOn = isActive
				Unit
			}
		}
	}
}
