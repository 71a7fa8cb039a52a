/*
 * Concrete, serializable Platform subclass with no members of its own; Platform.defaultInstance
 * holds one.
 */
package app.platform;

import java.io.Serializable;

public final class DefaultPlatform extends Platform implements Serializable {
}
