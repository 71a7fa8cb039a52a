/*
 * Resumes a suspended RenroTixViewModel.loadPhotoContents call. Each resume stores the result,
 * sets the high bit of state, and calls the static loadPhotoContents again with the captured
 * model, null for its other three arguments and itself as continuation.
 */
package app.renrotix;

import com.torribex.live.presentation.fragments.common.images_preview.RenroTixViewModel;
import com.torribex.live.presentation.viewmodels.common.ContentScale;

import java.util.Collection;

import app.coroutines2.InterceptingContinuation;

public final class ViewModelContinuation extends InterceptingContinuation {
    /**
     * This class never reads or writes these public fields, so only code that receives this
     * continuation can use them.
     */
    public RenroTixViewModel viewModel;
    public Collection cachedList;
    public int count;
    public int index;
    public ContentScale contentScale;
    public int limit;
    public int offset;
    public Collection photoList;
    public String[] photos;
    public Collection selectedList;
    
    public int state;
    public String[] newPhotos;
    public Object result;

    public final RenroTixViewModel model;

    public ViewModelContinuation(RenroTixViewModel abstractViewModel, InterceptingContinuation continuation) {
        super(continuation);
        model = abstractViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // mark the continuation as resumed
        state |= Integer.MIN_VALUE;
        return RenroTixViewModel.loadPhotoContents(model, null, null, null, this);
    }
}
