/*
 * Exposes one shared INSTANCE of a SearchDao subtype that adds no members of its own.
 */
package app.coroutines;

public final class NoArgsDirections extends SearchDao {
  public static final NoArgsDirections INSTANCE = new NoArgsDirections();
}
