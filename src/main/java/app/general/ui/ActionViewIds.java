/*
 * Holds a fixed, read-only set of four resource ids. SafeLaunchCoroutine checks each back-stack
 * entry's integer against this set to decide whether to launch a load.
 */
package app.general.ui;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class ActionViewIds {
    /**
     * The elements are boxed Integers, so a lookup must also pass an Integer; Integer.equals then
     * matches by value, not by identity.
     */
    public static final Set viewIds = SetsKt.setOf(Integer.valueOf(com.torribex.live.R.id.videos_options_action), Integer.valueOf(com.torribex.live.R.id.videos_options_action_all), Integer.valueOf(com.torribex.live.R.id.mine_videos_options_action), Integer.valueOf(com.torribex.live.R.id.report_video));
}
