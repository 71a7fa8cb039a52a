/*
 * Immutable pair of two media id strings, stored as passed, null included.
 */
package story.share;

public final class StoryMediaIds {
    public final String firstId;
    public final String secondId;

    public StoryMediaIds(String firstMediaId, String secondMediaId) {
        this.firstId = firstMediaId;
        this.secondId = secondMediaId;
    }
}
