package app.upload;

import Mc.i0_2;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;

import app.flow.FlowCollectAction;
import app.thumbnail.ThumbnailItem;

import androidx.lifecycle.W_2;

import com.torribex.live.domain.models.MediaType;
import com.torribex.live.domain.models.UploadMediaFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class UploadSelectedMediaCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final UploadViewModel viewModel;

    public UploadSelectedMediaCoroutine(UploadViewModel uploadViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = uploadViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        return new UploadSelectedMediaCoroutine(this.viewModel, completion);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return ((UploadSelectedMediaCoroutine)this.create(((List)p1), ((kotlin.coroutines.Continuation)p2))).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        UploadViewModel uploadViewModel = this.viewModel;
        // The selection is read once, so items selected after this point are not part of this
        // upload.
        Iterable selectedThumbnails = (Iterable)((MutableStateFlow)uploadViewModel.selectedItemsFlow.state).getValue();
        Collection pending = new ArrayList();
        for(Object element: selectedThumbnails) {
            if(!((ThumbnailItem)element).isUploaded) {
                pending.add(element);
            }
        }
        Iterable unUploadedItems = (Iterable)pending;
        Collection uploadFiles = new ArrayList(lc.k_2.a0(unUploadedItems, 10));
        for(Object element: unUploadedItems) {
            // Every pending item is sent as MediaType.Image, whatever its path.
            uploadFiles.add(new UploadMediaFile(((ThumbnailItem)element).path, MediaType.Image));
        }
        List media = (List)uploadFiles;
        // With nothing left to upload, no flow is built and the method returns immediately.
        if(!media.isEmpty()) {
            Flow uploadFlow = uploadViewModel.uploadMedia(media);
            SyncSelectedPaths syncSelectedPaths = new SyncSelectedPaths(uploadViewModel, null);
            // SyncSelectedPaths wraps the upload flow first, and UploadErrorHandler wraps that
            // result, so it runs second.
            FlowCollectAction syncedFlow = new FlowCollectAction(uploadFlow, syncSelectedPaths, 1);
            UploadErrorHandler uploadErrorHandler = new UploadErrorHandler(uploadViewModel, null);
            // catchError covers the whole chain, including both wrapping stages.
            i0_2.u(uploadViewModel.catchError(new FlowCollectAction(syncedFlow, uploadErrorHandler, 1)), W_2.j(uploadViewModel));
        }
        return kotlin.Unit.INSTANCE;
    }
}
