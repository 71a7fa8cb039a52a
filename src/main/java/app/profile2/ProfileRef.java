/*
 * Immutable UnauthorizedProfileEvent carrying two strings, both fixed at construction.
 */
package app.profile2;

public final class ProfileRef implements UnauthorizedProfileEvent {
    public final String first;
    public final String second;

    public ProfileRef(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
