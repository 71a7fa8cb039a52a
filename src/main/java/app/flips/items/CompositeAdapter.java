package app.flips.items;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.adapters.AdapterDelegate;
import ui.adapters.MultiHolderAdapter;

/**
 * All behavior comes from MultiHolderAdapter; this class only passes the delegates in.
 */
public final class CompositeAdapter extends MultiHolderAdapter {
    public CompositeAdapter(AdapterDelegate[] delegates) {
        super(delegates);
    }

    /** The start screen's flips carousel: a tapped flip's item goes to onClick. */
    public CompositeAdapter(Function1<? super FlipUiItem, Unit> onClick) {
        super(new AdapterDelegate[] {new FlipCarouselDelegate(onClick)});
    }
}
