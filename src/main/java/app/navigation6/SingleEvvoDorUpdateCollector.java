package app.navigation6;

import androidx.viewpager2.widget.ViewPager2;

import app.stories3.StoryAdapter;
import app.stories3.StoryPagerController;

import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment;
import com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel;

import java.util.List;

import kotlin.Lazy;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Collects each new story list for a SingleEvvoDorFragment, then pushes it into the pager.
 */
public final class SingleEvvoDorUpdateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2 {

    public Object items;
    public final SingleEvvoDorFragment fragment;

    @Override
    public Continuation create(Object obj, Continuation completion) {
        // Each call yields a fresh collector for the same fragment, holding the emitted list.
        SingleEvvoDorUpdateCollector collector = new SingleEvvoDorUpdateCollector(fragment, completion);
        collector.items = obj;
        return collector;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is ignored; Unit.INSTANCE is returned either way.
        SingleEvvoDorUpdateCollector collector = (SingleEvvoDorUpdateCollector) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    public SingleEvvoDorUpdateCollector(SingleEvvoDorFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        List items = (List) this.items;
        SingleEvvoDorFragment fragment = this.fragment;

        // The list goes to the adapter before the controller receives the view model's pageIndex.
        StoryAdapter storyAdapter = (StoryAdapter) ((Lazy) fragment.pagerAdapterDelegate).getValue();
        storyAdapter.submitList(items);

        StoryPagerController controller = (StoryPagerController) fragment.controllerDelegate.getValue();
        int index = ((SingleEvvoDorViewModel) fragment.viewModelDelegate.getValue()).pageIndex;
        controller.pendingArgs = index;

        ViewPager2 viewPager = controller.viewPager;
        // Only when the controller already has a view pager; otherwise only pendingArgs is
        // updated.
        if (viewPager != null) {
            viewPager.c(0, false);
        }

        return Unit.INSTANCE;
    }
}
