/*
 * Single-method callback that hands a ColorItem to its listener through onProfileLoaded.
 */
package app.colors;

public interface ProfileInfoCallback {
    void onProfileLoaded(ColorItem colorItem);
}
