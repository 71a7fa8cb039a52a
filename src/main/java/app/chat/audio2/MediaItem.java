/*
 * Contract for items that expose an id, a URL and a long duration.
 */
package app.chat.audio2;

public interface MediaItem {
    String getItemId();

    String getUrl();

    long getDuration();
}
