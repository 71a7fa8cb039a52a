package app.stories2;

import kotlinx.coroutines.flow.StateFlow;

import chat.dialogs.ReportReasonItem;

/**
 * Exposes getState and shows a dialog identified by controller and overlay tags.
 */
public interface ScreenCallbacks {
    StateFlow getState();
    void showDialog(ReportReasonItem screenCallback, String controllerTag, String overlayTag);
}
