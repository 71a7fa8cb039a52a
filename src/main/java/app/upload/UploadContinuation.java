/*
 * Suspension frame for ChatViewModelBase.fetchAndPostResult, resuming by calling that static
 * method with its owner and itself.
 */
package app.upload;

public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatViewModelBase owner;
    public Object result;
    public int labelBits;
    public final ChatViewModelBase delegate;

    public UploadContinuation(ChatViewModelBase owner, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.delegate = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Flags the frame as resumed through the sign bit before re-entering.
        this.labelBits |= 0x80000000;
        return ChatViewModelBase.fetchAndPostResult(this.delegate, this);
    }
}
