package app.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import app.data.dao.MessageQueryCallable2
import app.direct.mapping.MessageMapper
import app.upload2.SessionStore
import com.torribex.live.domain.models.direct.Message
import com.torribex.live.domain.models.direct.MessageReply
import com.torribex.live.domain.models.direct.MessageState
import com.torribex.live.domain.models.direct.Sticker
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * StickerMessageSender — отправка сообщения со стикером.
 *
 * Класс выполняет всю логику отправки sticker-сообщения:
 *   1. Получает sendMutex репозитория.
 *   2. Получает dialogUuid чата либо создаёт его.
 *   3. При ответе собирает MessageReply по исходному сообщению.
 *   4. Собирает Message со state=LOADING.
 *   5. В транзакции базы выполняет InsertMessageJob.
 *   6. Возвращает dialogUuid.
 *
 * Параметры:
 *   repository  — репозиторий диалогов.
 *   chatUuid    — uuid чата.
 *   messageUuid — uuid сообщения (можно null — тогда генерируется новый).
 *   replyToUuid — uuid сообщения, на которое отвечаем (можно null).
 *   stickerUrl  — текст сообщения (можно null).
 *   sticker     — модель Sticker (можно null).
 *   replyText   — передаётся в Message (можно null).
 */
class StickerMessageSender(
  private val repository: DialogRepository,
  private val chatUuid: String,
  private val messageUuid: String?,
  private val replyToUuid: String?,
  private val stickerUrl: String?,
  private val sticker: Sticker?,
  private val replyText: String?,
) {

  /**
   * Точка входа. Отправляет сообщение со стикером и возвращает dialogUuid.
   */
  suspend fun send(): String {

    val chatUuid = chatUuid
    val messageUuid = messageUuid
    val replyToUuid = replyToUuid
    val stickerUrl = stickerUrl
    val sticker = sticker
    val replyText = replyText

    // === Этап 1. Блокировка мьютекса отправки ===
    val mutex = repository.sendMutex

    // Lock is taken before the try, so the finally only unlocks a mutex this call really holds.
    // Everything up to the insert runs one send at a time per repository.
    mutex.lock()

    try {
      // === Этап 2. Получение/создание dialogUuid ===
      val dialogUuid = repository.fetchDialogUuid(chatUuid)
        ?: repository.createDialogUuid(chatUuid)

      // When no messageUuid is given, a random UUID is used. The reply below is keyed to this same
      // value.
      val u = messageUuid ?: UUID.randomUUID().toString()

      // === Этап 3. Разбор цели ответа (reply object) ===
      var reply: MessageReply? = null
      // Stays empty when there is no reply, or when the original message has no server uuid.
      var messageServerUuid = ""

      if (replyToUuid != null) {
        // === Этап 3a. Загрузка сущности сообщения на которое отвечаем ===
        val originalEntity = repository.database.historyDao().findByUuid(replyToUuid)

        messageServerUuid = originalEntity.serverUuid ?: ""

        // Запросы к DAO сообщений выполняются через CoroutinesRoom.execute.
        val messageDao = repository.database.historyDao()

        // Counts the media rows attached to the message being answered. The uuid is bound to
        // parameter 1.
        val mediaCountQuery = RoomSQLiteQuery.acquire("select count(uuid) from message_media where messageUuid = ?", 1)
        mediaCountQuery.bindString(1, replyToUuid)
        val mediaCount = (CoroutinesRoom.execute(
          messageDao.database, false, CancellationSignal(), MessageQueryCallable2(messageDao, mediaCountQuery, 7)
        ) as Number).toInt()

        val storiesQuery = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM message_stories WHERE messageUuid = ?)", 1)
        storiesQuery.bindString(1, replyToUuid)
        val hasStories = CoroutinesRoom.execute(
          messageDao.database, false, CancellationSignal(), MessageQueryCallable2(messageDao, storiesQuery, 10)
        ) as Boolean

        val postsQuery = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM message_posts WHERE messageUuid = ?)", 1)
        postsQuery.bindString(1, replyToUuid)
        val hasPosts = CoroutinesRoom.execute(
          messageDao.database, false, CancellationSignal(), MessageQueryCallable2(messageDao, postsQuery, 11)
        ) as Boolean

        val photosQuery = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM message_media WHERE messageUuid = ? AND mediaType = 3)", 1)
        photosQuery.bindString(1, replyToUuid)
        val hasPhotos = CoroutinesRoom.execute(
          messageDao.database, false, CancellationSignal(), MessageQueryCallable2(messageDao, photosQuery, 8)
        ) as Boolean

        val stickerQuery = RoomSQLiteQuery.acquire("select stickerUrlPath from messages where uuid = ?", 1)
        stickerQuery.bindString(1, replyToUuid)
        // A null or blank stickerUrlPath counts as no sticker on the original message.
        val stickerColumn = CoroutinesRoom.execute(
          messageDao.database, false, CancellationSignal(), MessageQueryCallable2(messageDao, stickerQuery, 9)
        ) as CharSequence?

        val hasSticker = stickerColumn != null && !stickerColumn.isBlank()

        // Arguments are positional, so they must follow the MessageReply constructor order. A
        // missing author login becomes an empty string.
        reply = MessageReply(
          u,
          replyToUuid,
          mediaCount,
          originalEntity.text,
          hasStories,
          hasPhotos,
          hasPosts,
          hasSticker,
          originalEntity.messageAuthorLogin ?: ""
        )
      }

      // === Этап 4. Сборка Message модели ===
      val finalStickerUrl = stickerUrl ?: ""
      // Fetched while the mutex is held, so sends through this repository obtain their timestamps
      // one after another.
      val messageTimestamp = repository.getNextTimestamp(dialogUuid)

      // uuid текущей сессии: accountProvider -> SessionStore.requireSession() -> uuid
      val sessionUuid = (repository.accountProvider as SessionStore).requireSession().uuid

      // The message starts in the LOADING state. A null stickerUrl is stored as an empty string.
      val storedMessage = Message(
        u,
        null,
        finalStickerUrl,
        messageTimestamp,
        true,
        false,
        sessionUuid,
        null,
        null,
        null,
        null,
        null,
        replyText,
        MessageState.LOADING,
        reply,
        null,
        true,
        sticker?.urlPath
      )

      // === Этап 5. Преобразование в сущность базы данных ===
      val dbEntity = with(MessageMapper) { storedMessage.toMessageEntity(dialogUuid) }

      // === Этап 6. Выполнение InsertMessageJob в транзакции базы ===
      val flipsMapper = repository.database

      val sendJob = MessageSender(
        repository,
        dialogUuid,
        messageUuid,
        Ref.ObjectRef<MessageReply?>().also { it.element = reply },
        dbEntity,
        stickerUrl,
        Ref.ObjectRef<String>().also { it.element = messageServerUuid },
        sticker,
      )

      // The insert job runs inside a single database transaction, so its writes commit or roll
      // back together.
      flipsMapper.withTransaction { sendJob.send() }

      // Returns the dialog uuid that was written into the entity.
      return dbEntity.dialogUuid
    } finally {
      mutex.unlock()
    }
  }
}
