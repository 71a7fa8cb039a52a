/*
 * Launch body that makes one suspending call, owner.eventBus.execute, and then finishes with Unit.
 * label is set to 1 before the call. If execute suspends, the later resume enters the second
 * branch and falls through to the return. Any label other than 0 or 1 throws
 * IllegalStateException.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class CheckPermission(
	val owner: ProfileOtherBaseViewModel,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	/**
	 * Each invoke goes through here, so every run gets a new instance that shares owner and starts
	 * with label at 0.
	 */
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return CheckPermission(
			owner, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as CheckPermission).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(o)
				val `$this$launch` = owner
				label = 1
				if (`$this$launch`.eventBus.execute(this as Continuation<*>) === `$coroutine_suspended`) {
					return `$coroutine_suspended`
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(o)
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		return Unit
	}
}
