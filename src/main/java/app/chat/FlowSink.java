/*
 * Callback pair that is told once when a flow starts and once when it finishes.
 */
package app.chat;

public interface FlowSink {
    void onStart();

    void onFinish();
}
