/*
 * Launch body that runs four steps in a fixed order. It emits true on subscribeEvents, then
 * downloads one story's media through repository.downloadMedia and keeps the returned job in
 * storyJob before suspending on storyJob.P. It then emits false on subscribeEvents and finally
 * emits a UserUuidAction with the profile uuid on navigationEvents. label holds the last step
 * begun, from 1 to 4. After a resume, labels 1 to 3 fall through to the if-chain below the when,
 * which skips the steps already done. Label 4 returns Unit.
 */
package app.profile2

import kotlinx.coroutines.CoroutineScope
import app.support.toCacheMedia
import com.torribex.live.domain.models.CacheMedia
import com.torribex.live.domain.models.OneMediaStory
import com.torribex.live.domain.models.OtherProfileInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.coroutines2.SuspendLambda
import kotlin.jvm.functions.Function2
class MarkStoriesSeen(
	val viewModel: ProfileOtherBaseViewModel,
	val stories: List<OneMediaStory>,
	val info: OtherProfileInfo,
	completion: Continuation<Unit>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
	var label = 0
	override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
		return MarkStoriesSeen(
			viewModel, stories, info, completion as Continuation<Unit>
		)
	}

	override operator fun invoke(o: CoroutineScope, o1: Continuation<Unit>): Any? {
		return (create(o as Any, o1) as MarkStoriesSeen).invokeSuspend(Unit)
	}

	override fun invokeSuspend(o: Any?): Any? {
		val `$coroutine_suspended` = CoroutineSingletons.COROUTINE_SUSPENDED
		val `$this$launch` = viewModel
		val subscribeEvents = `$this$launch`.subscribeEvents
		when (label) {
			0 -> {
				kd.l_2.throwOnFailure(o)
				label = 1
				if (subscribeEvents.emit(true, this as Continuation<*>) === `$coroutine_suspended`) {
					return `$coroutine_suspended`
				}
			}
			1, 2, 3 -> {
				kd.l_2.throwOnFailure(o)
			}
			4 -> {
				kd.l_2.throwOnFailure(o)
				return Unit
			}
			else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
		}
		if (label == 1) {
			// First story not seen yet, or the first one when all are seen
			var i = 0
			var index = 0
			val iterator = stories.iterator()
			while (iterator.hasNext()) {
				val story = iterator.next()
				if (!story.isSeen) {
					index = i
					break
				}
				i++
			}
			// Example: seen flags [true, false, false] give index 1, and all true leaves index at
			// 0. An empty stories list makes stories[0] throw IndexOutOfBoundsException.
			val media: CacheMedia = stories[index].media.toCacheMedia()
			val storyJob = `$this$launch`.repository.downloadMedia(media)
			`$this$launch`.storyJob = storyJob
			label = 2
			if (storyJob.P(this as Continuation<*>) === `$coroutine_suspended`) {
				return `$coroutine_suspended`
			}
		}
		// This step is reached both by falling through from the download and by resuming with
		// label 2 after storyJob.P suspended.
		if (label == 2) {
			label = 3
			if (subscribeEvents.emit(false, this as Continuation<*>) === `$coroutine_suspended`) {
				return `$coroutine_suspended`
			}
		}
		label = 4
		val navigationEvents = `$this$launch`.navigationEvents
		val navAction = UserUuidAction(info.profileInfo.uuid)
		if (navigationEvents.emit(navAction, this as Continuation<*>) === `$coroutine_suspended`) {
			return `$coroutine_suspended`
		}
		return Unit
	}
}
