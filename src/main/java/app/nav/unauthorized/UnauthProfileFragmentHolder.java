package app.nav.unauthorized;

import app.fragments.BaseFragmentHolder;
import app.profile2.PositionsAction;
import app.profile2.UserUuidAction;

import com.google.android.material.imageview.ShapeableImageView;
import com.torribex.live.domain.models.EvvoDor;
import com.torribex.live.presentation.fragments.profile.CalculatedPositionsArgs;

import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileFragment;
import com.torribex.live.presentation.fragments.unathorized.profile.UnauthorizedProfileViewModel;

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

    /**
     * A story day of the stories row opens the user's story days at that day (PositionsAction, as
     * the own profile's row opens its own), once the profile has loaded.
     */
    @Override
    public void onStoryClicked(EvvoDor evvoDor) {
        UnauthorizedProfileViewModel viewModel = fragment.getViewModel();
        if (viewModel.getProfileInfoState().getValue() == null) return;
        String uuid = viewModel.getProfileInfoState().getValue().getProfileInfo().getUuid();
        String first = evvoDor.getStories().get(0).getStoryUuid();
        viewModel.emitScopedTo(viewModel.getNavigationEvents(), new PositionsAction(uuid, new CalculatedPositionsArgs(first, null)));
    }

    /**
     * The avatar: with a story of the last 24 h, its unseen media are cached and the guest profile
     * opens the user's 24h stories (UserUuidAction, as MarkStoriesSeen sends it).
     */
    @Override
    public void openStories() {
        UnauthorizedProfileViewModel viewModel = fragment.getViewModel();
        EvvoDor day = viewModel.getEvvoDorFlow().getValue();
        if (day == null || day.getStories().isEmpty()) return;
        viewModel.loadStoriesIfNeeded();
        viewModel.emitScopedTo(viewModel.getNavigationEvents(), new UserUuidAction(day.getUserInfo().getUuid()));
    }

    /** A long press on a story day: the signed-in profile's menu, which a signed-out user has not. */
    @Override
    public void onStoryMenuClicked(EvvoDor evvoDor, ShapeableImageView view) {
    }
}
