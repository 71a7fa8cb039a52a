/*
 * Single-method callback that receives each StickerUiModel event through accept.
 */
package app.data.sources;

public interface EventSink {
    void accept(StickerUiModel event);
}
