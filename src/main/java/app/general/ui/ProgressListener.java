package app.general.ui;

/**
 * Receives progress values and changes to an enabled flag.
 */
public interface ProgressListener {
    void onEnabledChanged(boolean enabled);
    void onProgress(int progress);
}
