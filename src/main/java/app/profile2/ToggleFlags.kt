/*
 * Launch body for one uuid that may first call profileApi.syncUser and storyApi.refreshStories. It
 * then emits enabled on requestSentState and the uuid on subscribeStateHolder. When enabled is
 * false, label stays 0 through the when, and both label checks below let the chain fall straight
 * to the two emits. label holds the last step begun, from 1 to 4, so a resume continues after that
 * step, and label 4 only returns Unit.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class ToggleFlags(
	val enabled: Boolean,
	val viewModel: ProfileOtherBaseViewModel,
	val value: String,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return ToggleFlags(
			enabled, viewModel, value, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as ToggleFlags).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		val it = enabled
		val uuid = value
		val `$this$launch` = viewModel
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(o)
				if (it) {
					label = 1
					if (`$this$launch`.profileApi.syncUser(
							uuid,
							this as Continuation<*>
						) === `$coroutine_suspended`
					) {
						return `$coroutine_suspended`
					}
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(o)
			}
			2 -> {
				kd.l_2.throwOnFailure(o)
			}
			3 -> {
				kd.l_2.throwOnFailure(o)
			}
			4 -> {
				kd.l_2.throwOnFailure(o)
				return Unit
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		// Continue with the step after the last completed one; stories are refreshed only when enabled
		if (label == 1) {
			label = 2
			if (`$this$launch`.storyApi.refreshStories(uuid, this as Continuation<*>) === `$coroutine_suspended`) {
				return `$coroutine_suspended`
			}
		}
		// Example: a resume at label 2, after refreshStories, runs this emit. A resume at label 3
		// skips it because the emit has already been issued.
		if (label != 3) {
			label = 3
			if (`$this$launch`.requestSentState.emit(it, this as Continuation<*>) === `$coroutine_suspended`) {
				return `$coroutine_suspended`
			}
		}
		label = 4
		if (`$this$launch`.subscribeStateHolder.emit(
				uuid,
				this as Continuation<*>
			) === `$coroutine_suspended`
		) {
			return `$coroutine_suspended`
		}
		return Unit
	}
}
