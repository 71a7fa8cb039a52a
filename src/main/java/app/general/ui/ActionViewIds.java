package app.general.ui;

import java.util.Set;

import lc.A_2;

/**
 * Four view resource ids whose actions make SafeLaunchCoroutine trigger a reload.
 */
public abstract class ActionViewIds {
    public static final Set viewIds = A_2.A(Integer.valueOf(com.torribex.live.R.id.videos_options_action), Integer.valueOf(com.torribex.live.R.id.videos_options_action_all), Integer.valueOf(com.torribex.live.R.id.mine_videos_options_action), Integer.valueOf(com.torribex.live.R.id.report_video));
}
