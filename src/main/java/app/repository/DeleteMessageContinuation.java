package app.repository;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DialogRepository.deleteDialog.
public final class DeleteMessageContinuation extends ContinuationImpl {
    public String key;
    public DialogRepository pages;
    public Object result;
    public int label;
    public final DialogRepository this$0;

    public DeleteMessageContinuation(DialogRepository dialogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dialogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // deleteDialog is called on the owner. The sign bit makes it resume
        // from the saved label.
        return this.this$0.deleteDialog(null, this);
    }
}
