/*
 * Turns an edit of a post into an EditPostRequest and sends it through the repository's
 * postsService. The two settings lists are wrapped in TextSettings and encoded to a JSON string
 * with the default kotlinx.serialization Json, and each media entry is copied with its human tags
 * into the request's own media and tag types. The call suspends through the given continuation.
 */
package app.recommendations2;

import com.torribex.live.data.models.requests.posts.EditPostRequest;
import com.torribex.live.data.models.requests.posts.TextSettings;
import com.torribex.live.domain.models.editpost.EditPostHumanTags;
import com.torribex.live.domain.models.editpost.EditPostMedia;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.repository.PostRepositoryImpl;

public final class EditPostDataSource {
    public final PostRepositoryImpl api;

    public EditPostDataSource(PostRepositoryImpl api) {
        this.api = api;
    }

    public final Object editPost(String postUuid, String text, List tags, ArrayList firstSettings, ArrayList secondSettings, List mediaList, kotlin.coroutines.Continuation continuation) {
        PostRepositoryImpl repository = this.api;
        kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
        TextSettings textSettings = new TextSettings(firstSettings, secondSettings);

        String textSettingsJson = json.encodeToString(TextSettings.Companion.serializer(), textSettings);

        Iterable mediaItems = (Iterable) mediaList;
        // collectionSizeOrDefault presizes the list with the collection's size, or 10 when the
        // Iterable is not a Collection.
        ArrayList<EditPostRequest.EditPostMedia> requestMedia = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(mediaItems, 10));
        // Example: two media, the first with three tags and the second with none, give two request
        // media whose tag lists hold three and zero entries, in the same order.
        for (EditPostMedia media : (Iterable<EditPostMedia>) mediaItems) {
            String uuid = media.getUuid();
            Iterable<EditPostHumanTags> humanTags = (Iterable) media.getHumanTags();
            ArrayList<EditPostRequest.EditPostHumanTags> requestTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(humanTags, 10));
            for (EditPostHumanTags tag : humanTags) {
                // Only each tag's uuid and its x and y coordinates are carried into the request.
                requestTags.add(new EditPostRequest.EditPostHumanTags(tag.getUuid(), tag.getX(), tag.getY()));
            }
            requestMedia.add(new EditPostRequest.EditPostMedia(uuid, requestTags));
        }

        Object result = repository.postsService.editPost(
                new EditPostRequest(
                    postUuid,
                    text,
                    tags,
                    textSettingsJson,
                        requestMedia
            ),
            continuation);

        // the response body is dropped: callers get either the suspension marker or Unit
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        Unit unit = Unit.INSTANCE;
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }
}
