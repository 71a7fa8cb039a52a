/*
 * Holds a ProfileOptionsContext reference, set once at construction and final.
 */
package app.profileoptions;

public final class ShareStateHolder {

    public final ProfileOptionsContext holder;

    public ShareStateHolder(ProfileOptionsContext profileOptionsViewModel) {
        this.holder = profileOptionsViewModel;
    }
}
