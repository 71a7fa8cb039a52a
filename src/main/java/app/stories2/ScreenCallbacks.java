package app.stories2;

import kotlinx.coroutines.flow.StateFlow;

import app.comments.actions.FeedCallbackBase;

/**
 * Exposes getState and shows a dialog identified by controller and overlay tags.
 */
public interface ScreenCallbacks {
    StateFlow getState();
    void showDialog(FeedCallbackBase screenCallback, String controllerTag, String overlayTag);
}
