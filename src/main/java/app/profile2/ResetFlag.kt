/*
 * Launch body that clears two pieces of owner state in order: it emits false on requestSentState
 * and then sets storiesEnabled to false. The field write sits after the when, so it runs whether
 * emit returns directly or the coroutine resumes with label 1. While emit is suspended,
 * storiesEnabled keeps its old value.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class ResetFlag(
	val owner: ProfileOtherBaseViewModel,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return ResetFlag(
			owner, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o, o1) as ResetFlag).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		val `$this$launch` = owner
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(o)
				val requestSentState = `$this$launch`.requestSentState
				label = 1
				if (requestSentState.emit(false, this as Continuation<*>) === `$coroutine_suspended`) {
					return `$coroutine_suspended`
				}
			}
			1 -> {
				kd.l_2.throwOnFailure(o)
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		`$this$launch`.storiesEnabled = false
		return Unit
	}
}
