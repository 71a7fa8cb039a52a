/*
 * StoryEvent2 variant carrying one profile uuid, fixed at construction.
 */
package app.navigation5;

public final class ToProfileDirections extends StoryEvent2 {

  public final String uuid;

  public ToProfileDirections(String uuid) {
    this.uuid = uuid;
  }
}
