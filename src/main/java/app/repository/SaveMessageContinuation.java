/*
 * Holds the state of DialogRepository.deleteMessage. Here the int field pages, not a label field,
 * carries the step and the sign bit. result receives the incoming value before deleteMessage is
 * called again with a null argument and this object.
 */
package app.repository;

import com.torribex.live.data.database.entities.direct.MessageEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DialogRepository.deleteMessage.
public final class SaveMessageContinuation extends ContinuationImpl {
    public DialogRepository key;
    public Object on;
    public MessageEntity message;
    public int I$0;
    public Object result;
    public int pages;
    public final DialogRepository this$0;

    public SaveMessageContinuation(DialogRepository dialogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dialogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit goes on pages because this class has no label field.
        this.pages |= Integer.MIN_VALUE;
        return this.this$0.deleteMessage(null, this);
    }
}
