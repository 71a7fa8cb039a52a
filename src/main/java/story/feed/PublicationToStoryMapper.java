package story.feed;

import app.coroutines2.ArityContinuation;
import app.feed2.PostItemUI;
import app.feed2.PostVideoItemUI;
import app.story.helpers.ViewUtils;

import com.torribex.live.domain.models.Media;
import com.torribex.live.domain.models.MediaType;
import com.torribex.live.domain.models.Publication;

import kc.m_2;

import lc.i;

import kotlin.coroutines.Continuation;

import pc.a_2;

import zc.p_2;

/**
 * Suspend lambda that maps a Publication to a PostItemUI or a PostVideoItemUI.
 */
public final class PublicationToStoryMapper extends ArityContinuation implements p_2 {
    public Object publication;

    @Override
    public final Continuation create(Object publication, Continuation continuation) {
        PublicationToStoryMapper mapper = new PublicationToStoryMapper(2, continuation);
        mapper.publication = publication;
        return mapper;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((PublicationToStoryMapper) create((Publication) p1, (Continuation) p2)).invokeSuspend(m_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        a_2 coroutineSuspended = a_2.COROUTINE_SUSPENDED;
        ViewUtils.throwOnFailure(result);
        Object ui;
        Publication item = (Publication) publication;
        // Takes the image path only when i.k0 of the media list is non-null and of
        // MediaType.Image. Anything else, null included, yields the video item.
        if (i.k0(item.getMedia()) != null && ((Media) i.k0(item.getMedia())).getMediaType() == MediaType.Image) {
            // The uuid fills both id slots of the UI item.
            String uuid = item.getUuid();
            String uuid2 = item.getUuid();
            Media media = (Media) i.k0(item.getMedia());
            String urlPath = media != null ? media.getUrlPath() : null;
            boolean sizeOverOne = false;
            if (i.k0(item.getMedia()) != null) {
                // True only when the size exceeds 1, so a size of 0 or 1 gives false.
                sizeOverOne = ((Media) i.j0(item.getMedia())).getSize() > ((long) 1);
            }
            ui = new PostItemUI(uuid, uuid2, urlPath, sizeOverOne);
        } else {
            String uuid3 = item.getUuid();
            String uuid4 = item.getUuid();
            Media media2 = (Media) i.k0(item.getMedia());
            // Preview stays null when i.k0 returns null.
            ui = new PostVideoItemUI(uuid3, uuid4, media2 != null ? media2.getPreview() : null);
        }
        return ui;
    }

    public PublicationToStoryMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
