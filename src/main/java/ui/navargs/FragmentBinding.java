/*
 * Holder that hands a ProfileOtherFragment to BaseFragmentHolder and also keeps it in a public
 * field typed as ProfileOtherFragment.
 */
package ui.navargs;

import app.fragments.BaseFragmentHolder;

import com.torribex.live.presentation.fragments.profile.other.ProfileOtherFragment;

public final class FragmentBinding extends BaseFragmentHolder {

    public final ProfileOtherFragment fragment;

    public FragmentBinding(ProfileOtherFragment fragment) {
        super(fragment);
        this.fragment = fragment;
    }

}
