package app.favorites;

/**
 * Ordinal table of {@link ContentType} used by switch statements.
 */
public abstract class MediaTypeMappings {
  public static final int[] contentTypeSwitchMap;

  static {
    int[] ordinals = new int[ContentType.values().length];
    // The catch keeps the table usable if IMAGE is absent at runtime.
    try {
      ContentType type = ContentType.IMAGE;
      ordinals[0] = 1;
    } catch (NoSuchFieldError e) {}
    contentTypeSwitchMap = ordinals;
  }
}
