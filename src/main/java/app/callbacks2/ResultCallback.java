/*
 * Callback contract that hands a single VideoContentItem to the implementer's onResult method.
 */
package app.callbacks2;

import app.holders.VideoContentItem;

public interface ResultCallback {
    public void onResult(VideoContentItem item);
}
