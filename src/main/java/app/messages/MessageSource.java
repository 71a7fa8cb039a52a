/*
 * Wraps one MediaSource and provides two things. messageFlow gives a Paging flow whose pages are
 * loaded through a source factory built from the MediaSource. fetchMessages runs a
 * CropBitmapRegion task for the given arguments on the IO dispatcher.
 */
package app.messages;

import kotlinx.coroutines.Dispatchers;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import app.paging.SourceFactoryLambda;
import app.repository.CropBitmapRegion;
import app.repository.MediaSource;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.Flow;

public final class MessageSource {

	public final MediaSource source;

	public MessageSource(final MediaSource source) {
		this.source = source;
	}

	public final Flow messageFlow() {
		// Pages hold 20 items; every call builds a new Pager, so each returned flow loads
		// separately.
		PagingConfig config = new PagingConfig(20);
		SourceFactoryLambda factory = new SourceFactoryLambda(21, source);
		return new Pager(config, null, null, factory).getFlow();
	}

	public Object fetchMessages(final String id, final int width, final int height, final int page, final int size, final int type, final SuspendLambda continuation) {
		// withContext moves the work onto the IO dispatcher and gives back its result, or the
		// suspended marker while it runs.
		return kotlinx.coroutines.BuildersKt.withContext(Dispatchers.getIO(), new CropBitmapRegion(source, id, width, height, page, size, type), continuation);
	}
}
