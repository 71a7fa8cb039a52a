/*
 * A StoryMessageItem built from a Message that also implements MessageMarker, with no added
 * behavior.
 */
package app.messages3;

import com.torribex.live.domain.models.direct.Message;

import app.direct.marker.MessageMarker;

public final class DirectMessageItem extends StoryMessageItem implements MessageMarker {
    public DirectMessageItem(Message message) {
        super(message);
    }
}
