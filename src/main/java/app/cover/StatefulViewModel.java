/*
 * Base view model for a cover dialog. It holds a MessageSource and one event stream, and back()
 * pushes CoverCancelled into that stream for the screen to react to. Subclasses supply title().
 */
package app.cover;

import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.channels.BufferOverflow;

import app.messages.MessageSource;
import cover.CoverCancelled;
import app.stories2.BaseViewModel;

public abstract class StatefulViewModel extends BaseViewModel {
    public final MessageSource repository;
    public final SharedFlow stateSink;
    public final MutableSharedFlow stateFlow;

    public abstract String title();

    public StatefulViewModel(MessageSource repository) {
        this.repository = repository;
        // With no replay and no buffer, an event reaches only collectors that are subscribed when
        // it is emitted. While a collector is present, emitting suspends until it takes the value.
        this.stateFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // This is the read-only view of stateFlow that getNavigation returns.
        this.stateSink = FlowKt.asSharedFlow(this.stateFlow);
    }

    /** The dialog's events (CoverDone, CoverCancelled), which its screen navigates on. */
    public final SharedFlow<Object> getNavigation() {
        return stateSink;
    }

    /** Back leaves the dialog without a cover. */
    public final void back() {
        emitScopedTo(stateFlow, CoverCancelled.INSTANCE);
    }
}
