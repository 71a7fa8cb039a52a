/*
 * Sends unseen story media to the repository. For each EvvoDor in the given list, it keeps the
 * stories whose isSeen is false, maps each one's media with AppUtils.mapStoryMedia, and passes the
 * resulting list to owner.repository.setStories. invoke builds a fresh instance holding the list
 * and runs invokeSuspend at once.
 */
package app.profile2;

import app.support.AppUtils;

import com.torribex.live.domain.models.OneMediaStory;
import com.torribex.live.domain.models.EvvoDor;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class EvvoDorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object days;
    public final ProfileOtherBaseViewModel owner;

    public EvvoDorCoroutine(ProfileOtherBaseViewModel profileOtherBaseViewModel, Continuation continuation) {
        super(2, continuation);
        this.owner = profileOtherBaseViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        EvvoDorCoroutine coroutine = new EvvoDorCoroutine(this.owner, continuation);
        coroutine.days = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        EvvoDorCoroutine coroutine = (EvvoDorCoroutine) create((List) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // setStories is called once per element, so a list of three entries makes three calls,
        // each with only that entry's media; an empty list makes none.
        for (EvvoDor evvoDor : (List<EvvoDor>) this.days) {
            ProfileOtherBaseViewModel profileOtherBaseViewModel = this.owner;
            Iterable<OneMediaStory> stories = (Iterable) evvoDor.getStories();
            ArrayList unseenStories = new ArrayList();
            for (Object story : stories) {
                if (!((OneMediaStory) story).isSeen()) {
                    unseenStories.add(story);
                }
            }
            // Presized to the filtered count, since collectionSizeOrDefault returns a collection's
            // size.
            ArrayList mediaList = new ArrayList(CollectionsKt.collectionSizeOrDefault(unseenStories, 10));
            for (OneMediaStory story : (ArrayList<OneMediaStory>) unseenStories) {
                mediaList.add(AppUtils.mapStoryMedia(story.getMedia()));
            }
            // An entry whose stories are all seen still calls setStories, with an empty list.
            profileOtherBaseViewModel.repository.setStories(mediaList);
        }
        return Unit.INSTANCE;
    }
}
