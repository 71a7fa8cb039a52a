/*
 * Holds the state of DialogRepository.resendMessage. The int field on carries the step and the
 * sign bit, and values receives the incoming value. resendMessage is then called again with two
 * null arguments and this object.
 */
package app.repository;

import com.torribex.live.data.database.entities.direct.MessageEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for DialogRepository.resendMessage.
public final class SendMessageContinuation extends ContinuationImpl {
    public DialogRepository key;
    public MessageEntity message;
    public int on;
    public Object pages;
    public String query;
    public final DialogRepository this$0;
    public Object this$1;
    public Object values;

    public SendMessageContinuation(DialogRepository dialogRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = dialogRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.values = obj;
        // The sign bit goes on on because this class has no label field, and its step bits stay
        // unchanged.
        this.on |= Integer.MIN_VALUE;
        return this.this$0.resendMessage(null, null, this);
    }
}
