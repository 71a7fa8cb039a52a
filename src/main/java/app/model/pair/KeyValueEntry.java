package app.model.pair;

/**
 * {@link KeyValueEntry} holds a key and its value.
 */
public final class KeyValueEntry extends IncludeBinding {
    public final String key;

    public final String value;

    /**
     * Both strings are stored as given, and null is not rejected.
     */
    public KeyValueEntry(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
