/*
 * Single-method listener that receives a status code and a message.
 */
package app.profile.other;

public interface StatusChangedListener {
    void onStatusChanged(int statusCode, String message);
}
