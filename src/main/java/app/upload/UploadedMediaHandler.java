package app.upload;

import com.torribex.live.domain.models.UploadedMediaData;

public final class UploadedMediaHandler extends qc.i implements zc.p_2 {
    public final UploadViewModel viewModel;
    public Object item;

    public UploadedMediaHandler(UploadViewModel uploadViewModel, oc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = uploadViewModel;
    }

    @Override
    public final oc.d_2 create(Object value, oc.d_2 continuation) {
        UploadedMediaHandler handler = new UploadedMediaHandler(this.viewModel, continuation);
        handler.item = value;
        return handler;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        UploadedMediaHandler handler = (UploadedMediaHandler)this.create(((UploadedMediaData)value), ((oc.d_2)continuation));
        kc.m_2 unit = kc.m_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pc.a_2 suspended = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(result);
        // The value is handed unchanged to uploadData.k; an item of another type would already
        // have failed the cast in invoke.
        UploadedMediaData data = (UploadedMediaData)this.item;
        this.viewModel.uploadData.k(data);
        return kc.m_2.a;
    }
}
