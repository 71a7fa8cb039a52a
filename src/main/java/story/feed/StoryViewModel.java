/*
 * Base view model that holds a state flow, an event flow and a derived shared flow. The
 * constructor feeds the read-only state through SwitchingFlow into transformLatest, so each new
 * emission cancels the block still running for the previous one. It then passes the result to
 * PagingCacheUtils.cacheIn with the view model scope.
 */
package story.feed;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.chat.SuspendFlowLambda;
import app.flow.PagingCacheUtils;
import app.search.SearchFlows;
import app.stories2.BaseViewModel;

import androidx.lifecycle.ViewModelKt;

import direct.dialog.SwitchingFlow;

public abstract class StoryViewModel extends BaseViewModel {
   /**
    * Starts as null, so collectors see null until a state is set.
    */
   public final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);
   public final StateFlow stateFlowReadonly = FlowKt.asStateFlow(this.stateFlow);
   /**
    * Has no replay and no buffer, with SUSPEND on overflow. emit() waits until current subscribers
    * take each value, values emitted while nobody collects are lost, and late subscribers get
    * nothing from before.
    */
   public final MutableSharedFlow eventChannel = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
   public final SharedFlow events = FlowKt.asSharedFlow(this.eventChannel);
   public final SharedFlow sharedEvents;
   public StoryViewModel(SearchFlows searchFlows) {
        this.sharedEvents = PagingCacheUtils.cacheIn(FlowKt.transformLatest(new SwitchingFlow(this.stateFlowReadonly, 2), new SuspendFlowLambda(null, searchFlows, 23)), ViewModelKt.getViewModelScope(this));

    }
}
