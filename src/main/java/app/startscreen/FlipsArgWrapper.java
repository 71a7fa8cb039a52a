/*
 * Wraps a single FlipsArg, fixed at construction, in an immutable holder.
 */
package app.startscreen;

import com.torribex.live.presentation.fragments.flips.args.FlipsArg;

public final class FlipsArgWrapper {
    public final FlipsArg flips;

    public FlipsArgWrapper(FlipsArg flipsArg) {
        flips = flipsArg;
    }
}
