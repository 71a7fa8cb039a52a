/*
 * Callback contract with one no-argument method that implementers run when notified.
 */
package app.callbacks2;

public interface ActionCallback {
    public void onComplete2();
}
