/*
 * Resumes a suspended VideoDownloaderViewModel.downloadVideo call: invokeSuspend stores the
 * result, sets the label's sign bit and calls the static downloadVideo again with owner and this
 * object.
 */
package app.stories2;

import com.torribex.live.presentation.viewmodels.base.VideoDownloaderViewModel;

public final class DownloadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    /**
     * url and viewModel are public slots beside result and label; invokeSuspend reads neither.
     */
    public String url;
    public Object result;
    public int label;
    public VideoDownloaderViewModel viewModel;
    public final VideoDownloaderViewModel owner;

    public DownloadContinuation(VideoDownloaderViewModel owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return VideoDownloaderViewModel.downloadVideo(owner, null, null, this);
    }
}
