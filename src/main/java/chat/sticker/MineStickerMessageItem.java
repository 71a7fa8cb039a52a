package chat.sticker;

import com.torribex.live.domain.models.direct.Message;

import app.direct.marker.MessageMarker;

/**
 * Sticker message item of the signed-in user, built from a direct Message and tagged with MessageMarker.
 */
public final class MineStickerMessageItem extends StickerMessageItem implements MessageMarker {
    public MineStickerMessageItem(final Message message) {
        super(message);
    }
}
