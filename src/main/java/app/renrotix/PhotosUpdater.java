/*
 * A two-argument suspend lambda that pushes a received list of photos into the fragment's adapter.
 * invoke builds a fresh copy through create, which keeps the same fragment and stores the list in
 * items. It then runs invokeSuspend on that copy with Unit, so the instance that was called never
 * holds the list itself.
 */
package app.renrotix;

import app.chat.photo.PhotoListenerArray;
import kotlin.coroutines.Continuation;
import app.coroutines2.ArityContinuation;
import app.functions.Function2;
import app.intrinsics.CoroutineSingletons;
import app.lang.Unit;
import app.story.helpers.ViewUtils;
import com.torribex.live.presentation.fragments.common.images_preview.RenroTixFragment;

import java.util.List;

public final class PhotosUpdater extends ArityContinuation implements Function2<Object, Object, Object> {
    public Object items;
    public final RenroTixFragment fragment;

    public PhotosUpdater(RenroTixFragment renroTixFragment, Continuation continuation) {
        super(2, continuation);
        fragment = renroTixFragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PhotosUpdater updater = new PhotosUpdater(fragment, continuation);
        updater.items = value;
        return updater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        PhotosUpdater updater = (PhotosUpdater) create((List) value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown here, before the adapter is touched.
        ViewUtils.throwOnFailure(result);
        // The list stored by create is passed unchanged to the adapter obtained through getValue.
        List list = (List) this.items;
        ((PhotoListenerArray) this.fragment.adapter.getValue()).setItems(list);
        return Unit.INSTANCE;
    }
}
