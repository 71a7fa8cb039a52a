/*
 * Suspend lambda that publishes a float progress value to a VideoDownloaderViewModel's
 * downloadProgress flow as a ProgressState. invoke unboxes the Number argument, builds a fresh
 * instance with create and runs its body once, returning Unit.
 */
package app.stories2;

import kotlinx.coroutines.flow.MutableStateFlow;

import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel;

import kotlin.Unit;

public final class ProgressUpdater extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public float progress;
    public final VideoDownloaderViewModel viewModel;

    public ProgressUpdater(VideoDownloaderViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        final ProgressUpdater continuation = new ProgressUpdater(this.viewModel, completion);
        // The argument must be a Number; any numeric box is accepted and narrowed to float.
        continuation.progress = ((Number) value).floatValue();
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        float value = ((Number) p1).floatValue();
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) p2;
        ProgressUpdater updater = (ProgressUpdater) create(Float.valueOf(value), continuation);
        Unit result = Unit.INSTANCE;
        updater.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(source);
        VideoDownloaderViewModel viewModel = this.viewModel;
        // The cast to int truncates toward zero: 42.9 becomes 42 and 0.99 becomes 0.
        ProgressState state = new ProgressState((int) this.progress);
        MutableStateFlow downloadProgress = viewModel.downloadProgress;
        // MutableStateFlow keeps only its latest value, so collectors may see just the last of
        // several rapid updates.
        downloadProgress.setValue(state);
        return Unit.INSTANCE;
    }
}
