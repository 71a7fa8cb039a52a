/*
 * Launch body that runs three view-model steps in order: loadProfile, then updateAccessState, then
 * checkSubscription. Each is called through the ProfileOtherViewModel class with the view model
 * passed in. label is set before each suspending call, first to 1 and then to 2. A resume after
 * loadProfile therefore falls through to updateAccessState. A resume after updateAccessState goes
 * straight to checkSubscription, which is not suspending and runs once at the end of either path.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import com.torribex.live.presentation.viewmodels.profile.other.ProfileOtherViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class ProfileLoadSequence(
	val viewModel: ProfileOtherViewModel,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return ProfileLoadSequence(
			viewModel, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as ProfileLoadSequence).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		val `this_$iv$iv` = viewModel
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(o)
				label = 1
				if (ProfileOtherViewModel.loadProfile(
						`this_$iv$iv`,
						this as Continuation<*>
					) === `$coroutine_suspended`
				) {
					return `$coroutine_suspended`
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(o)
			}
			2 -> {
				kd.l_2.throwOnFailure(o)
				ProfileOtherViewModel.checkSubscription(`this_$iv$iv`)
				return Unit
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		label = 2
		if (ProfileOtherViewModel.updateAccessState(`this_$iv$iv`, this as Continuation<*>) === `$coroutine_suspended`) {
			return `$coroutine_suspended`
		}
		ProfileOtherViewModel.checkSubscription(`this_$iv$iv`)
		return Unit
	}
}
