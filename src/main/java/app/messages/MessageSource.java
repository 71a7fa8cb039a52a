package app.messages;

import kotlinx.coroutines.Dispatchers;
import K1.C0_2;
import K1.f1_2;
import K1.g1_2;
import app.paging.SourceFactoryLambda;
import app.repository.CropBitmapRegion;
import app.repository.MediaSource;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.Flow;

/**
 * Each call to messageFlow builds a new factory and pipeline. Nothing is cached here, so separate
 * callers get separate pipelines.
 */
public final class MessageSource {

	public final MediaSource source;

	public MessageSource(final MediaSource source) {
		this.source = source;
	}

	public final Flow messageFlow() {
		g1_2 config = new g1_2(20, 58);
		SourceFactoryLambda factory = new SourceFactoryLambda(21, source);
		return new C0_2(new f1_2(factory, null), null, config, null).f;
	}

	/**
	 * Forwards every argument unchanged to CropBitmapRegion. No range checks on width, height,
	 * page or size happen here.
	 */
	public Object fetchMessages(final String id, final int width, final int height, final int page, final int size, final int type, final SuspendLambda continuation) {
		return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new CropBitmapRegion(source, id, width, height, page, size, type, null), continuation);
	}
}
