package app.nav.unauthorized;

import app.fragments.BaseFragmentHolder;

import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileFragment;

/**
 * Holds the unauthorized profile fragment; the same instance goes to the base class and stays
 * reachable through the typed field.
 */
public final class UnauthProfileFragmentHolder extends BaseFragmentHolder {
    public final UnauthorizedProfileFragment fragment;

    public UnauthProfileFragmentHolder(UnauthorizedProfileFragment unauthorizedProfileFragment) {
        super(unauthorizedProfileFragment);
        this.fragment = unauthorizedProfileFragment;
    }
}
