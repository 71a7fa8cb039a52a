package app.upload;

public final class UploadContinuation extends qc.c_2 {
    public ChatViewModelBase owner;
    public Object result;
    public int labelBits;
    public final ChatViewModelBase delegate;

    public UploadContinuation(ChatViewModelBase owner, qc.c_2 continuation) {
        super(continuation);
        this.delegate = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.labelBits |= 0x80000000;
        return ChatViewModelBase.fetchAndPostResult(this.delegate, this);
    }
}
