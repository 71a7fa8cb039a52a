/*
 * Suspend lambda that receives one UploadedMediaData and passes it to the view model's
 * uploadData.k. It has the same shape as the error handler attached to the upload chain.
 */
package app.upload;

import com.torribex.live.domain.models.UploadedMediaData;

public final class UploadedMediaHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UploadViewModel viewModel;
    public Object item;

    public UploadedMediaHandler(UploadViewModel uploadViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = uploadViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        // create builds a new handler for each emission and stores the value in item, so the body
        // reads the item it was made for.
        UploadedMediaHandler handler = new UploadedMediaHandler(this.viewModel, continuation);
        handler.item = value;
        return handler;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        UploadedMediaHandler handler = (UploadedMediaHandler)this.create(((UploadedMediaData)value), ((kotlin.coroutines.Continuation)continuation));
        // invoke casts to UploadedMediaData, runs the body straight away and returns Unit
        // regardless of what the body returns.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the item is used.
        kotlin.ResultKt.throwOnFailure(result);
        UploadedMediaData data = (UploadedMediaData)this.item;
        this.viewModel.uploadData.k(data);
        return kotlin.Unit.INSTANCE;
    }
}
