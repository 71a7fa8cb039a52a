/*
 * Turns each current description into an image PostMedia that carries its tags' uuid, login and
 * x/y position. When a file is given, it is appended as an audio entry. The list goes to the API's
 * savePublication together with the post id, the tag list and the photo and video lists. Once that
 * call returns, DialogsState is sent on events2.
 */
package lanbenia

import com.torribex.live.domain.models.HumanTag
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.PostMedia
import com.torribex.live.presentation.viewmodels.content.post.photo.PostPhotoDescriptionViewModel
import java.io.File

suspend fun PostPhotoDescriptionViewModel.submitPhotoDescriptions(
    postId: String,
    tagList: List<String>,
    photoList: ArrayList<String>,
    videoList: ArrayList<String>,
    imageFile: File?
) {
    val descriptionByFilePath = descriptions.value.map { item ->
        PostMedia(
            filePath = item.content,
            humanTags = item.tags.map { tag ->
                HumanTag(
                    tag.uuid,
                    tag.login,
                    "",
                    tag.x,
                    tag.y,
                    0f,
                    0f,
                    0f,
                    0f
                )
            },
            mediaType = MediaType.Image
        )
    }.toMutableList()
    // When present, the audio entry comes after every image entry and has no tags.
    imageFile?.let {
        descriptionByFilePath.add(
            PostMedia(imageFile.absolutePath, emptyList(), MediaType.Audio)
        )
    }
    photoRepository.api.savePublication(
        postId = postId,
        tagList = tagList,
        photoList = photoList,
        videoList = videoList,
        descriptionByFilePath = descriptionByFilePath
    )
    // Reached only if savePublication returns without throwing.
    events2.send(DialogsState)
}
