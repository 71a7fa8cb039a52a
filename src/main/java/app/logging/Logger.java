/*
 * Contract for anything that records a FlipItem passed to it.
 */
package app.logging;

import reporting.FlipItem;

public interface Logger {
    void log(FlipItem flipItem);
}
