package app.stories2;

import Mc.v0_2;

import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel;

import kc.m_2;

/**
 * Publishes each download progress value to viewModel.downloadProgress as a ProgressState.
 */
public final class ProgressUpdater extends qc.i implements zc.p_2 {
    public float progress;
    public final VideoDownloaderViewModel viewModel;

    public ProgressUpdater(VideoDownloaderViewModel viewModel, oc.d_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final oc.d_2 create(Object value, oc.d_2 completion) {
        final ProgressUpdater continuation = new ProgressUpdater(this.viewModel, completion);
        continuation.progress = ((Number) value).floatValue();
        return continuation;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        float value = ((Number) p1).floatValue();
        oc.d_2 continuation = (oc.d_2) p2;
        // A new updater per emission keeps each progress value separate.
        ProgressUpdater updater = (ProgressUpdater) create(Float.valueOf(value), continuation);
        m_2 result = m_2.a;
        updater.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object source) {
        pc.a_2 coroutineSingletons = pc.a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(source);
        VideoDownloaderViewModel viewModel = this.viewModel;
        // The int cast truncates toward zero: 42.9 becomes 42 and -0.5 becomes 0.
        ProgressState state = new ProgressState((int) this.progress);
        v0_2 downloadProgress = viewModel.downloadProgress;
        downloadProgress.l(null, state);
        return m_2.a;
    }
}
