/*
 * UnauthorizedProfileEvent carrying one immutable string set at construction.
 */
package app.profile2;

public final class UsernameRef implements UnauthorizedProfileEvent {
    public final String value;

    public UsernameRef(String value) {
        this.value = value;
    }
}
