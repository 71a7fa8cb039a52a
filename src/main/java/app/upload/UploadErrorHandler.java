/*
 * Suspend lambda that takes one UploadedMediaData and hands it to the view model's uploadData.k.
 * UploadSelectedMediaCoroutine chains it onto the upload flow.
 */
package app.upload;

import com.torribex.live.domain.models.UploadedMediaData;

public final class UploadErrorHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UploadViewModel viewModel;
    public Object error;

    public UploadErrorHandler(UploadViewModel uploadViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = uploadViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // Each call builds a fresh handler that holds its item in the error field, so one
        // emission's item is not overwritten by the next.
        UploadErrorHandler handler = new UploadErrorHandler(this.viewModel, continuation);
        handler.error = value;
        return handler;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        UploadErrorHandler handler = (UploadErrorHandler)this.create(((UploadedMediaData)value), ((kotlin.coroutines.Continuation)continuation));
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Runs the body at once and returns Unit, ignoring the result of invokeSuspend. The body
        // never suspends.
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(result);
        UploadedMediaData data = (UploadedMediaData)this.error;
        this.viewModel.uploadData.k(data);
        return kotlin.Unit.INSTANCE;
    }
}
