/*
 * Plain holder keeping a final public reference to a ProfileOtherFragment.
 */
package ui.navargs;

import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment;

public final class FragmentRef {

    public final ProfileOtherFragment fragment;

    public FragmentRef(ProfileOtherFragment fragment) {
        this.fragment = fragment;
    }

}
