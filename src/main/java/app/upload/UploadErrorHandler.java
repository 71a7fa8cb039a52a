package app.upload;

import com.torribex.live.domain.models.UploadedMediaData;

public final class UploadErrorHandler extends qc.i implements zc.p_2 {
    public final UploadViewModel viewModel;
    public Object error;

    public UploadErrorHandler(UploadViewModel uploadViewModel, oc.d_2 continuation) {
        super(2, continuation);
        this.viewModel = uploadViewModel;
    }

    @Override
    public final oc.d_2 create(Object value, oc.d_2 continuation) {
        UploadErrorHandler handler = new UploadErrorHandler(this.viewModel, continuation);
        handler.error = value;
        return handler;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        UploadErrorHandler handler = (UploadErrorHandler)this.create(((UploadedMediaData)value), ((oc.d_2)continuation));
        kc.m_2 unit = kc.m_2.a;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        pc.a_2 suspended = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(result);
        // This handler passes the same UploadedMediaData to uploadData.k, exactly as
        // UploadedMediaHandler does.
        UploadedMediaData data = (UploadedMediaData)this.error;
        this.viewModel.uploadData.k(data);
        return kc.m_2.a;
    }
}
