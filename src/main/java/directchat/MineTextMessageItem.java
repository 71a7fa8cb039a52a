package directchat;

import com.torribex.live.domain.models.direct.Message;

import app.direct.marker.MessageMarker;

/**
 * Text message item of the signed-in user, built from a direct Message and tagged with MessageMarker.
 */
public final class MineTextMessageItem extends DirectTextMessageItem implements MessageMarker {
    public MineTextMessageItem(final Message message) {
        super(message);
    }
}
