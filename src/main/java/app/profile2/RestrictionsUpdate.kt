/*
 * Launch body that sends new comment and story flags for a profile to
 * reportRepository.addToAlbeVik and then reports the change as one event on blockedEvents. The
 * constructor's comments and stories are the new values, and restrictions holds the old ones for
 * comparison. At most one of ChatStatusOne to ChatStatusSix is emitted, and none when neither flag
 * changed. Labels 2 to 5 each mark one of the final emits, so a resume at any of them just returns
 * Unit.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.Restrictions
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class RestrictionsUpdate(
	val viewModel: ProfileOtherViewModel,
	val info: OtherProfileInfo,
	val comments: Boolean,
	val stories: Boolean,
	val restrictions: Restrictions,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return RestrictionsUpdate(
			viewModel, info, comments, stories, restrictions, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as RestrictionsUpdate).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		// new_disabled has the same value as comments, and the comparisons below use both names.
		val new_disabled = comments
		val `$this$launch` = viewModel
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(o)
				val repository = `$this$launch`.reportRepository
				val uuid = info.profileInfo.uuid
				// Events are emitted only after addToAlbeVik completes; a failure there is
				// rethrown on resume and no event is sent.
				label = 1
				if (repository.addToAlbeVik(
						uuid,
						comments,
						stories,
						this as Continuation<*>
					) === `$coroutine_suspended`
				) {
					return `$coroutine_suspended`
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(o)
			}
			2, 3, 4, 5 -> {
				kd.l_2.throwOnFailure(o)
				return Unit
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		// Both restrictions changed: a single event covers the pair
		if (restrictions.comments != new_disabled && restrictions.stories != stories) {
			// Example: old comments=false and stories=false with new true and true picks
			// ChatStatusTwo. Any other pair that changes both flags, such as new true/false from
			// old false/true, picks ChatStatusOne.
			if (comments && stories) {
				label = 2
				if (`$this$launch`.blockedEvents.emit(
						ChatStatusTwo,
						this as Continuation<*>
					) === `$coroutine_suspended`
				) {
					return `$coroutine_suspended`
				}
				return Unit
			}
			label = 3
			if (`$this$launch`.blockedEvents.emit(
					ChatStatusOne,
					this as Continuation<*>
				) === `$coroutine_suspended`
			) {
				return `$coroutine_suspended`
			}
			return Unit
		}
		// Here only one flag changed, and the event follows its new value. For example, comments
		// turned true gives ChatStatusFour and turned false gives ChatStatusThree, and the same
		// pattern holds for stories with Six and Five.
		if (restrictions.comments != new_disabled) {
			label = 4
			if (`$this$launch`.blockedEvents.emit(
					if (comments) ChatStatusFour else ChatStatusThree,
					this as Continuation<*>
				) === `$coroutine_suspended`
			) {
				return `$coroutine_suspended`
			}
		} else if (restrictions.stories != stories) {
			label = 5
			if (`$this$launch`.blockedEvents.emit(
					if (stories) ChatStatusSix else ChatStatusFive,
					this as Continuation<*>
				) === `$coroutine_suspended`
			) {
				return `$coroutine_suspended`
			}
		}
		return Unit
	}
}
