package app.stories2;

import Mc.c0_2;

import app.comments.actions.FeedCallbackBase;

/**
 * Exposes getState and shows a dialog identified by controller and overlay tags.
 */
public interface ScreenCallbacks {
    c0_2 getState();
    void showDialog(FeedCallbackBase screenCallback, String controllerTag, String overlayTag);
}
