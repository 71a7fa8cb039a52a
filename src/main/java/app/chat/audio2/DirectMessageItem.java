/*
 * An AudioMessageItem built from a direct Message that also has the MessageMarker type.
 */
package app.chat.audio2;

import com.torribex.live.domain.models.direct.Message;

import app.direct.marker.MessageMarker;

public final class DirectMessageItem extends AudioMessageItem implements MessageMarker {
    public DirectMessageItem(final Message originalMessage) {
        super(originalMessage);
    }
}
