/*
 * Single-method callback reporting a post id and its new on/off state.
 */
package app.comments.actions2;

public interface ToggleCallback {
    void onToggled(String postId, boolean isActive);
}
