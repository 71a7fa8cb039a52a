/*
 * After an upload, turns each returned upload id into a media row and stores a hidden placeholder
 * message that those rows belong to. Each row takes its type and path from the uploadFiles entry
 * at the same position and its duration from the messageMediaFiles entry found by filename. The
 * message is deleted and reinserted before the media is inserted, so any earlier row with the same
 * uuid is replaced.
 */
package app.repository

import com.torribex.live.data.database.entities.direct.MessageEntity
import com.torribex.live.data.database.entities.direct.MessageMediaEntity
import com.torribex.live.domain.models.MediaType
import com.torribex.live.domain.models.UploadMediaFile
import com.torribex.live.domain.models.UploadedMediaData
import java.io.File

class UploadedMediaSaver(private val repository: DialogRepository,
                         private val user: String,
                         private val messageMediaFiles: LinkedHashMap<String, UploadMediaFile>,
                         private val uploadFiles: List<UploadMediaFile>) {

  suspend fun saveUploadedMedia(uploadData: UploadedMediaData) {
    val database = repository.database
    // uploadIds and uploadFiles must line up by position, with uploadFiles at least as long;
    // otherwise indexing throws.
    val media = uploadData.uploadIds.mapIndexed { index, mediaInfo ->
      val mediaFile = messageMediaFiles[mediaInfo.filename]
      // only audio files carry a duration
      val duration = if (mediaFile?.mediaType == MediaType.Audio) {
        // mediaFile is non-null here because the audio type check is false for null.
        repository.preferences.getAudioDuration(File(mediaFile.path))
      } else 0L

      MessageMediaEntity(mediaInfo.uuid,
        uploadFiles[index].mediaType.type,
        uploadFiles[index].path,
        "",
        mediaInfo.filename,
        uploadData.itemUuid,
        duration)
    }

    val accountUuid = repository.accountProvider.requireSession().uuid
    // The upload's item uuid becomes both the local and server uuid of the message, and every
    // media row references it.
    val messageUuid = uploadData.itemUuid
    val hiddenEntity = MessageEntity(
      uuid = messageUuid,
      serverUuid = messageUuid,
      text = "",
      timestamp = 0,
      isUnread = true,
      isEdited = false,
      messageAuthorUUID = accountUuid,
      dialogUuid = user,
      forwardAuthorUUID = null,
      forwardAuthorLogin = null,
      messageAuthorLogin = null,
      forwardMessageUuid = null,
      messageState = "HIDDEN",
      isLastMessage = false,
      stickerUrlPath = null
    )

    with(database.historyDao()) {
      // Deleting first lets the hidden row replace any stored message with this uuid.
      deleteMessage(messageUuid)
      insertMessage(hiddenEntity)
    }
    // Media is inserted only after its owning message row is in place.
    database.historyDao().insertMedia(media)
  }
}
