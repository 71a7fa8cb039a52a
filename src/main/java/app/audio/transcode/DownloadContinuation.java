/*
 * Resumption frame for AudioFileConverter.convertFile. When the suspended call resumes,
 * invokeSuspend records the result, marks the state as resuming and calls convertFile again with
 * this frame.
 */
package app.audio.transcode;

import java.io.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public Object data;
    public File file;
    public Object result;
    /**
     * Resume position inside convertFile, which invokeSuspend changes only by setting the sign
     * bit.
     */
    public int state;
    public final AudioFileConverter owner;

    public DownloadContinuation(final AudioFileConverter converter, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = converter;
    }

    @Override
    public Object invokeSuspend(final Object result) {
        this.result = result;
        // The sign bit tells convertFile that it is resuming from this frame.
        this.state |= Integer.MIN_VALUE;
        // Only the frame argument carries anything here: every resume from this class passes null,
        // null and 0 for the other parameters.
        return this.owner.convertFile(null, null, 0, this);
    }
}
