/*
 * Single-method contract: implementers return a PostVideoPlayerObserver from getActionDirections.
 */
package app.navigation3;

public interface DirectionsProvider {

    PostVideoPlayerObserver getActionDirections();
}
