package story.feed;

import Mc.b0_2;
import Mc.c0_2;
import Mc.h0_2;
import Mc.i0_2;
import Mc.v0_2;

import app.chat.SuspendFlowLambda;
import app.flow.PagingCacheUtils;
import app.search.SearchFlows;
import app.stories2.BaseViewModel;

import androidx.lifecycle.W_2;

import direct.dialog.SwitchingFlow;

public abstract class StoryViewModel extends BaseViewModel {
   public final v0_2 stateFlow = i0_2.c(null);
   /**
    * Read-only view of stateFlow, so outside code cannot change the state.
    */
   public final c0_2 stateFlowReadonly = new c0_2(this.stateFlow);
   public final h0_2 eventChannel = i0_2.b(0, 0, null, 7);
   public final b0_2 events = new b0_2(this.eventChannel);
   public final b0_2 sharedEvents;
   public StoryViewModel(SearchFlows searchFlows) {
        // Built in the constructor because it reads stateFlowReadonly. Field initializers have
        // already run by this point, so that field is set.
        this.sharedEvents = PagingCacheUtils.cacheIn(i0_2.w(new SwitchingFlow(this.stateFlowReadonly, 2), new SuspendFlowLambda(null, searchFlows, 23)), W_2.j(this));

    }
}
