/*
 * Tags a PostMessageItem built from a Message with MessageMarker, adding no behaviour.
 */
package app.messages2;

import com.torribex.live.domain.models.direct.Message;

import app.direct.marker.MessageMarker;

public final class MessageItem extends PostMessageItem implements MessageMarker {
    public MessageItem(Message message) {
        super(message);
    }
}
