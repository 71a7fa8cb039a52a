/*
 * List item that wraps a Message via BaseMessageItem and also carries the MessageMarker type.
 */
package ui.messages;

import androidx.annotation.NonNull;

import app.direct.marker.MessageMarker;

import com.torribex.live.domain.models.direct.Message;

public final class MessageItem extends BaseMessageItem implements MessageMarker {

    public MessageItem(@NonNull Message message) {
        super(message);
    }


}
