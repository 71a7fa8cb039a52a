/*
 * Flow that collects one MutableStateFlow and sends each value through a wrapping collector chosen
 * by index before it reaches the downstream collector. Indexes 0 to 2 use TransformingCollector
 * and 3 to 5 use FeedMappingCollector, each with its own code. Any other index falls back to
 * MappingCollector. Because a StateFlow's collect never completes normally, collect always reports
 * COROUTINE_SUSPENDED to its caller.
 */
package app.dialogs;

import kotlinx.coroutines.flow.MutableStateFlow;
import app.chat.TransformingCollector;
import app.comments4.FeedMappingCollector;
import app.feed.transform.MappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class SwitchingFlow implements Flow {

	public final int index;

	public final MutableStateFlow upstream;

	public SwitchingFlow(final MutableStateFlow stateFlow, final int index) {
		this.index = index;
		upstream = stateFlow;
	}

	@Override
	public final Object collect(final FlowCollector collector, final Continuation continuation) {
		// Example: index 4 wraps the collector as FeedMappingCollector(collector, 0x8); index 9 or
		// -1 matches no case and takes the default path below.
		switch (index) {
			case 0x0 -> {
				upstream.collect(new TransformingCollector(collector, 0xB), continuation);
				// The return value of upstream.collect is ignored, and the suspended marker is
				// returned instead.
				return CoroutineSingletons.COROUTINE_SUSPENDED;
			}
			case 0x1 -> {
				TransformingCollector transformingCollector = new TransformingCollector(collector, 0xD);
				upstream.collect(transformingCollector, continuation);
				return CoroutineSingletons.COROUTINE_SUSPENDED;
			}
			case 0x2 -> {
				TransformingCollector transformingCollector = new TransformingCollector(collector, 0x13);
				upstream.collect(transformingCollector, continuation);
				return CoroutineSingletons.COROUTINE_SUSPENDED;
			}

			case 0x3 -> {
				FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 0x3);
				upstream.collect(feedMappingCollector, continuation);
				return CoroutineSingletons.COROUTINE_SUSPENDED;
			}

			case 0x4 -> {
				FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 0x8);
				upstream.collect(feedMappingCollector, continuation);
				return CoroutineSingletons.COROUTINE_SUSPENDED;
			}

			case 0x5 -> {
				FeedMappingCollector feedMappingCollector = new FeedMappingCollector(collector, 0x9);
				upstream.collect(feedMappingCollector, continuation);
				return CoroutineSingletons.COROUTINE_SUSPENDED;
			}
		}
		// Default path for any index outside 0 to 5.
		final MappingCollector mappingCollector = new MappingCollector(collector, 0x1);
		upstream.collect(mappingCollector, continuation);
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}
}
