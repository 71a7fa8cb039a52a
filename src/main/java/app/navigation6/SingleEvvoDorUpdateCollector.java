package app.navigation6;

import androidx.viewpager2.widget.ViewPager2;

import app.stories3.StoryAdapter;
import app.stories3.StoryPagerController;

import com.torribex.live.presentation.fragments.story.SingleEvvoDorFragment;
import com.torribex.live.presentation.fragments.story.SingleEvvoDorViewModel;

import java.util.List;

import kc.c_2;
import kc.m_2;

import oc.d_2;

import pc.a_2;

/**
 * Collects each new story list for a SingleEvvoDorFragment, then pushes it into the pager.
 */
public final class SingleEvvoDorUpdateCollector extends qc.i implements zc.p_2 {

    public Object items;
    public final SingleEvvoDorFragment fragment;

    @Override
    public d_2 create(Object obj, d_2 completion) {
        // Each call yields a fresh collector for the same fragment, holding the emitted list.
        SingleEvvoDorUpdateCollector collector = new SingleEvvoDorUpdateCollector(fragment, completion);
        collector.items = obj;
        return collector;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is ignored; m_2.a is returned either way.
        SingleEvvoDorUpdateCollector collector = (SingleEvvoDorUpdateCollector) create((List) obj, (d_2) obj2);
        m_2 unit = m_2.a;
        collector.invokeSuspend(unit);
        return unit;
    }

    public SingleEvvoDorUpdateCollector(SingleEvvoDorFragment fragment, d_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        kd.l_2.Y(obj);
        List items = (List) this.items;
        SingleEvvoDorFragment fragment = this.fragment;

        // The list goes to the adapter before the controller receives the view model's pageIndex.
        StoryAdapter storyAdapter = (StoryAdapter) ((c_2) fragment.pagerAdapterDelegate).getValue();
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

        return m_2.a;
    }
}
