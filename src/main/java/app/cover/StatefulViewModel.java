package app.cover;

import Mc.b0_2;
import Mc.h0_2;
import Mc.i0_2;

import app.messages.MessageSource;
import app.stories2.BaseViewModel;

public abstract class StatefulViewModel extends BaseViewModel {
    public final MessageSource repository;
    public final b0_2 stateSink;
    public final h0_2 stateFlow;

    public abstract String title();

    public StatefulViewModel(MessageSource repository) {
        this.repository = repository;
        // stateFlow must be assigned first, because stateSink is built from it on the next line.
        this.stateFlow = i0_2.b(0, 0, null, 7);
        this.stateSink = new b0_2(this.stateFlow);
    }
}
