/*
 * UnauthorizedProfileEvent carrying one immutable string set at construction.
 */
package app.profile2;

public final class UuidRef implements UnauthorizedProfileEvent {
    public final String value;

    public UuidRef(String value) {
        this.value = value;
    }
}
