package chat.direct.items;

import com.torribex.live.domain.models.direct.Message;

import app.direct.marker.MessageMarker;

/**
 * Multi-image message item of the signed-in user, built from a direct Message and tagged with MessageMarker.
 */
public final class OwnMultiImageMessageItem extends BaseMessageItem implements MessageMarker {
    public OwnMultiImageMessageItem(final Message message) {
        super(message);
    }
}
