/*
 * Coroutine lambda that maps one Publication to a feed item. It returns a PostItemUI when the
 * first media entry is an image and a PostVideoItemUI otherwise. create() makes a new instance
 * that holds the publication, and invoke() runs it at once. The whole mapping finishes without
 * suspending.
 */
package story.feed;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.feed2.PostItemUI;
import app.feed2.PostVideoItemUI;
import kotlin.ResultKt;

import com.torribex.live.domain.models.Media;
import com.torribex.live.domain.models.MediaType;
import com.torribex.live.domain.models.Publication;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

public final class PublicationToStoryMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create() and read back as a Publication in invokeSuspend().
     */
    public Object publication;

    @Override
    public final Continuation create(Object publication, Continuation continuation) {
        PublicationToStoryMapper mapper = new PublicationToStoryMapper(2, continuation);
        mapper.publication = publication;
        return mapper;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast to Publication, so any other type throws ClassCastException before mapping
        // starts.
        return ((PublicationToStoryMapper) create((Publication) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Object ui;
        Publication item = (Publication) publication;
        // Takes the image path only when the first element of the media list is non-null and of
        // MediaType.Image. Anything else, null included, yields the video item.
        if (CollectionsKt.firstOrNull(item.getMedia()) != null && ((Media) CollectionsKt.firstOrNull(item.getMedia())).getMediaType() == MediaType.Image) {
            // The same uuid fills both id arguments of the item.
            String uuid = item.getUuid();
            String uuid2 = item.getUuid();
            Media media = (Media) CollectionsKt.firstOrNull(item.getMedia());
            String urlPath = media != null ? media.getUrlPath() : null;
            boolean sizeOverOne = false;
            if (CollectionsKt.firstOrNull(item.getMedia()) != null) {
                // True only when the first media size is greater than 1. For example, size 1 gives
                // false and size 2 gives true.
                sizeOverOne = ((Media) CollectionsKt.first(item.getMedia())).getSize() > ((long) 1);
            }
            ui = new PostItemUI(uuid, uuid2, urlPath, sizeOverOne);
        } else {
            // As in the image branch, the uuid is passed twice.
            String uuid3 = item.getUuid();
            String uuid4 = item.getUuid();
            Media media2 = (Media) CollectionsKt.firstOrNull(item.getMedia());
            // Preview stays null when firstOrNull returns null.
            ui = new PostVideoItemUI(uuid3, uuid4, media2 != null ? media2.getPreview() : null);
        }
        // Returned directly as the lambda's result.
        return ui;
    }

    public PublicationToStoryMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
