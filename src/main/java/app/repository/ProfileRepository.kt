/*
 * Serves the signed-in user's profile actions by calling ProfileService and StoriesService and
 * mirroring some results into the local AppDatabase. Most reads turn an absent data field into a
 * fixed default (false, zero, an empty list or a default object) instead of failing. Writes that
 * call unwrap() let a server error surface as an exception. Follow and unfollow set the local
 * follow flag only after the request returns, and changeSubscriptionState reads the server state
 * before and after toggling it. Profile flows load on Dispatchers.IO, send failures to
 * UserProfileFlow handlers, and can be extended with the subscribe state for another user's
 * profile.
 */
package app.repository

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.data.dao.MediaCacheTask
import app.direct.mapping.toPost
import app.direct.mapping.postWithMediaToFlips
import com.torribex.live.domain.models.PublicationType
import app.mappers.unwrap
import imaging.ImageCompressor
import app.progress.UploadProgressListener
import app.session.SessionProvider
import app.upload2.MediaStorage
import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.models.requests.ComplaintProfileUserRequest
import com.torribex.live.data.models.requests.ProfileSettingsRequest
import com.torribex.live.data.models.requests.ProgressRequestBody
import com.torribex.live.data.models.requests.RemoveBlacklistRequest
import com.torribex.live.data.models.requests.SubscribeRequest
import com.torribex.live.data.models.requests.SyncUserRequest
import com.torribex.live.data.models.requests.UnSubscribeRequest
import com.torribex.live.data.models.responses.NotificationSettingsRequest
import com.torribex.live.data.services.ProfileService
import com.torribex.live.data.services.StoriesService
import com.torribex.live.domain.models.DataWrapper
import com.torribex.live.domain.models.NotificationSettings
import com.torribex.live.domain.models.OtherProfileInfo
import com.torribex.live.domain.models.SubscribeState
import com.torribex.live.domain.models.ProfileInfo
import com.torribex.live.domain.models.ProfileSettings
import com.torribex.live.domain.models.Restrictions
import com.torribex.live.data.models.requests.AddToAlbeVikRequest
import com.torribex.live.domain.models.VerificationStatus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URLConnection
import java.nio.file.Paths
import kotlin.io.path.extension
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The service, database and storage collaborators are passed in, and the class keeps no mutable
 * state of its own beyond them.
 */
class ProfileRepository(
    val profileService: ProfileService,
    private val storiesService: StoriesService,
    private val fileStorage: MediaStorage,
    private  val imageCompressor: ImageCompressor,
    private val mediaCacheTask: MediaCacheTask,
    val database: AppDatabase,
    private val sessionProvider: SessionProvider
) {

    /**
     * Получить статус верификации
     */
    suspend fun getVerificationStatus(): VerificationStatus {
        val response = profileService.getVerificationRequests()

        // A missing data block or a null last status both end here with DIDNT_SEND_YET, so a user
        // with no requests gets a value rather than null.
        val status =
            response.data
                ?.getLastStatus()
                ?: return VerificationStatus.DIDNT_SEND_YET

        return status
    }

    /**
     * Проверить, есть ли непросмотренные действия
     */
    suspend fun hasUnseenActions(): Boolean {
        val response = profileService.getUnseenActions(false)

        // With no data or no actions list the answer is false; otherwise it is true only when at
        // least one action is listed.
        val unseenActions =
            response.data
                ?.actions
                ?: return false

        return unseenActions.isNotEmpty()
    }

    /**
     * Узнать, заблокирован ли пользователь
     */
    suspend fun isUserBlocked(userUuid: String): Boolean {

        val response = profileService.isUserBlocked(15, null, userUuid)

        // A response without data or without a result counts as not blocked.
        val result =
            response.data?.result ?: return false

        return result
    }

    /**
     * Пожаловаться на пользователя
     */
    suspend fun complaintUser(
        userUuid: String,
        reason: String,
        description: String?
    ) {
        return profileService.complaintUser(
            ComplaintProfileUserRequest(
                profileUuid = userUuid,
                reason = reason,
                comment = description
            )
        ).unwrap()
    }

    /**
     * Убрать из блэклиста пользователя
     */
    suspend fun removeFromBlacklist(userUuid: String) {

        return profileService.removeFromBlacklist(
            RemoveBlacklistRequest(listOf(userUuid))
        ).unwrap()
    }

    /** The profile's link (profile/link), which another user's profile menu copies or shares. */
    fun observe(userUuid: String): Flow<String> = flow { emit(profileService.getProfileLink(userUuid).data.link) }

    /**
     * Подписать пользователя
     */
    suspend fun subscribe(userUuid: String) {

         // The response is unwrapped, so an error in it throws before the local follow flag is set.
         profileService.subscribe(
            SubscribeRequest(userUuid)
        ).unwrap()

        // Runs only if unwrap did not throw, so the cached subscription row changes only after the
        // server accepts the follow.
        database.subscriptionDao().updateFollow(true, userUuid)
    }

    /**
     * Подписать пользователя на его сториз
     */
    suspend fun subscribeToStories(
        actionId: String,
        storyId: String,
        userUuid: String
    ) {
        // The action id and story id are joined into one path-like value, for example action "a1"
        // and story "s9" give "stories/a1/s9".
        val actionIdParam = "stories/$actionId/$storyId"

         profileService.subscribe(
            SubscribeRequest(userUuid),
            actionIdParam
        )

        // Marks the user as followed in the local subscription table, the same as a plain
        // subscribe.
        database.subscriptionDao().updateFollow(true, userUuid)
    }

    /**
     * Отменить подписку
     */
    suspend fun unsubscribe(userUuid: String) {

         profileService.unSubscribe(
            UnSubscribeRequest(userUuid)
        )

        // Clears the local follow flag for this user after the unsubscribe call returns.
        database.subscriptionDao().updateFollow(false, userUuid)
    }

    /**
     * Синхронизировать пользователя с сервером
     */
    suspend fun syncUser(userUuid: String) = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, and unwrap turns a failed sync response into an exception for
        // the caller.
        storiesService.syncUser(SyncUserRequest(userUuid)).unwrap()
    }

    /**
     * Получить причины жалоб на пользователя
     */
    suspend fun getComplaintReasons(): List<String> {

        val response = profileService.getComplaintReasons()

        // No data or no reasons list gives an empty list, so a picker built from it simply shows
        // nothing.
        val reasons = response.data
            ?.reasons
            ?: return emptyList()

        return reasons
    }

    /**
     * Получить параметрыы настройки
     */
    suspend fun getNotificationSettings(): NotificationSettings {
        val response = profileService.getNotificationSettings()

        // Server data is converted with toValue(); when it is absent the caller gets
        // NotificationSettings.defaultValue().
        val notificationSettings =
            response.data
                ?.toValue()
                ?: return NotificationSettings.defaultValue()

        return notificationSettings
    }

    /**
     * Установить параметры настройки уведомлений
     */
    suspend fun setNotificationSettings(data: NotificationSettings) {

        return profileService.setNotificationSettings(
            NotificationSettingsRequest.fromSettings(data)
        ).unwrap()
    }

    /**
     * Получить профиль настройки
     */
    suspend fun getProfileSettings(): ProfileSettings {

        val response = profileService.getProfileSettings()

        // Only email, sex and birthDate are carried into ProfileSettings; with no data the caller
        // gets ProfileSettings.empty().
        val result = response.data
                ?: return ProfileSettings.empty()

        return ProfileSettings(
            email = result.email,
            sex = result.sex,
            birthDate = result.birthDate
        )
    }

    suspend fun getSubscribersCount(): Int {

        val response = profileService.getCountSubscribersRequests()

        // Either a null data block or a null count yields 0.
        return response.data
            ?.count
            ?: return 0
    }

    /**
     * Изменить настройки профиля
     */
    suspend fun changeProfileSettings(category: Int, value: String?) {

        return profileService.changeProfileSettings(
            ProfileSettingsRequest(category, value)
        ).unwrap()
    }

    suspend fun getUserRestrictions(userUuid: String): Restrictions {

        val response = profileService.getUserRestrictions(15, null, userUuid)

        // When no restrictions come back, both flags default to false.
        val result =
            response.data?.restrictions
                ?: return Restrictions(false, false)

        return result
    }

    /**
     * Follows userUuid, or unfollows (withdraws the request) when already following or asked;
     * returns the subscribe state the server holds afterwards.
     */
    suspend fun changeSubscriptionState(userUuid: String): SubscribeState {
        // Reads the current state from the server first. For example, Subscribed or RequestSent
        // leads to unsubscribe, and any other state leads to subscribe.
        when (getSubscribeState(userUuid)) {
            SubscribeState.Subscribed, SubscribeState.RequestSent -> unsubscribe(userUuid)
            else -> subscribe(userUuid)
        }
        // A second server read follows the toggle, so the returned state is the server's view,
        // which may still be RequestSent after a follow.
        return getSubscribeState(userUuid)
    }

    /** Saves the comments/stories restrictions set on userUuid (profile/addToAlbeVik). */
    suspend fun updateObject(userUuid: String, restrictions: Restrictions) {
        // Only the comments and stories flags of the Restrictions are sent, together with the
        // target user id.
        profileService.addToAlbeVik(AddToAlbeVikRequest(userUuid, restrictions.comments, restrictions.stories))
    }

    /**
     * Отправить заявку на верификацию
     */
    suspend fun sendVerificationRequest(
        fullName: String,
        documentTypeId: Int,
        links: ArrayList<String>,
        paths: ArrayList<String>
    ) {

        // Text fields go in first, then one "links" part per link, and one "documents" part per
        // photo is added below.
        val parts = mutableListOf<MultipartBody.Part>()

        parts.add(MultipartBody.Part.createFormData("name", fullName))
        parts.add(MultipartBody.Part.createFormData("documentType", documentTypeId.toString()))

        links.forEach { link ->
            parts.add(MultipartBody.Part.createFormData("links", link))
        }

        // associateWith builds a map keyed by the given path, so a path listed twice uploads once.
        // A path that cannot be copied to the cache aborts the whole request with
        // IllegalArgumentException before anything is sent.
        paths.associateWith { path ->
            val source = fileStorage.copyUriToCache(path, "temp_upload_photos")
            if (source != null) {
                // пережимаем фото в JPEG
                val bitmap = BitmapFactory.decodeFile(source.path)!!
                // Writing to the same cached file replaces the copied bytes with a JPEG at quality
                // 70. This is why every document part below is labelled image/jpeg.
                val out = FileOutputStream(source)
                bitmap.compress(Bitmap.CompressFormat.JPEG,70, out)
                out.flush()
                out.close()
            }

            return@associateWith source ?: throw IllegalArgumentException("Somthing wrong with file path: $path ")
        }.forEach { (t, u) ->
            val contentType = "image/jpeg"
            val mediaType = contentType.toMediaTypeOrNull()
            val requestFile = u.asRequestBody(mediaType)

            // The part's file name is the original path string, not the cache file's name.
            var fileName = t

            // The extension is added only when the path has none and the cache file has one. For
            // example, path "IMG_1" with cache file "x.jpg" becomes "IMG_1.jpg".
            if (Paths.get(fileName).extension.isEmpty() && u.extension.isNotEmpty()) {
                // аттачим расширение, если требуется
                fileName += "." + u.extension
            }

            // Each file body is wrapped in ProgressRequestBody so UploadProgressListener receives
            // upload progress for that document.
            parts.add(
                MultipartBody.Part.createFormData(
                    "documents", fileName, ProgressRequestBody(
                        requestFile, UploadProgressListener
                    )
                )
            )

        }


        // All parts go in one multipart request, and unwrap throws if the server rejects it.
        profileService.sendVerificationRequest(parts).unwrap()
    }

    /**
     * Наблюдать за постами пользователя: сначала закреплённые, затем самые новые
     */
    fun observeProfilePosts(userUUID: String) =
        database.postDao().observeProfilePosts(userUUID)
            .map { posts -> posts.map { post -> if (PublicationType.fromBackentType(post.postEntity.type) == PublicationType.FLIPS) postWithMediaToFlips(post) else toPost(post) } }

    /**
     * Unlike observeIsSubscribed, a missing row reads as false here, never null.
     */
    fun observeSubscribed(userUuid: String): Flow<Boolean?> {
        // This emits twice, once from onStart and once from the body. Both are one-time reads, so
        // later database changes are not seen. The value is true only when a row exists and its
        // subscribed field is true.
        return flow<Boolean?> { emit(database.downloadDao().isSubscribed(userUuid)?.subscribed == true) }
            .onStart { emit(database.downloadDao().isSubscribed(userUuid)?.subscribed == true) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Emits twice. The onStart value is the stored subscribed flag, or null when no row exists.
     * The body then emits the stored flag, or item when there is no row.
     */
    fun observeIsSubscribed(userUUID: String, item: Boolean) : Flow<Boolean?> {
        return flow<Boolean?> {
            emit(
                database.downloadDao().isSubscribed(userUUID)?.subscribed
                    ?: item
            )
        }.onStart {
            emit(database.downloadDao().isSubscribed(userUUID)?.subscribed)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun changeAvatar(path: String) {

        val originFile = File(path)

        val bos = ByteArrayOutputStream()

        // The image is scaled to fit 512 by 512 and written at quality 70 into memory, so no
        // temporary file is created.
        imageCompressor.compress(originFile, bos, maxHeight = 512, maxWidth = 512, quality = 70)

        // The type comes from the original file name; an unknown extension sends none.
        val content =  URLConnection.guessContentTypeFromName(originFile.name)

        val data = bos.toByteArray()

        // If the content type could not be guessed, the body is sent without a media type.
        val requestFile = data.toRequestBody(content?.toMediaTypeOrNull())

        val body = MultipartBody.Part.createFormData("avatar", originFile.name, requestFile)

        // The compressed bytes are uploaded under the form field "avatar" with the original file
        // name.
        profileService.changeAvatar(body)
    }

    /**
     * Loading is done by LoadProfile, which receives useLocalCache. Any exception thrown upstream
     * is passed to UserProfileFlow.catchErrors with the flow collector, and all of this runs on
     * the IO dispatcher.
     */
    fun getProfileByUuid(userUuid: String, useLocalCache: Boolean = true): Flow<DataWrapper<ProfileInfo?>> =
        flow { LoadProfile(useLocalCache, this@ProfileRepository, userUuid).invoke(this) }
            .catch { UserProfileFlow(this@ProfileRepository, userUuid).catchErrors(this, it) }
            .flowOn(Dispatchers.IO)

    /**
     * Looks the profile up by login through ProfileLoadFlow, and its errors go to
     * catchErrorsByLogin instead of catchErrors.
     */
    fun getProfileByNickname(login: String): Flow<DataWrapper<ProfileInfo?>> =
        flow { ProfileLoadFlow(this@ProfileRepository, login).load(this) }
            .catch { UserProfileFlow(this@ProfileRepository, login).catchErrorsByLogin(this, it) }
            .flowOn(Dispatchers.IO)

    /**
     * The subscribe state of the signed-in user towards userUuid, from profile/isSubscribed.
     */
    suspend fun getSubscribeState(userUuid: String): SubscribeState =
        SubscriptionStateLoader(this, userUuid).load()

    /**
     * Another user's profile with the signed-in user's subscribe state, from the server only (its
     * counts and state change with every follow). A wrapper without a loaded profile passes on its
     * error with no data.
     */
    fun getOtherProfileByUuid(userUuid: String): Flow<DataWrapper<OtherProfileInfo?>> =
        getProfileByUuid(userUuid, useLocalCache = false).withSubscribeState()

    /**
     * Same pairing as by uuid, but through getProfileByNickname, whose local cache use is not set
     * here.
     */
    fun getOtherProfileByNickname(login: String): Flow<DataWrapper<OtherProfileInfo?>> =
        getProfileByNickname(login).withSubscribeState()

    /**
     * flatMapConcat handles the wrappers one at a time in arrival order, so each state request
     * ends before the next wrapper is handled.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<DataWrapper<ProfileInfo?>>.withSubscribeState(): Flow<DataWrapper<OtherProfileInfo?>> =
        flatMapConcat { wrapper ->
            val profile = wrapper.data
            // A new inner flow is built per wrapper, so getSubscribeState is called once for every
            // wrapper that carries a profile.
            flow<DataWrapper<OtherProfileInfo?>> {
                if (profile == null) {
                    emit(DataWrapper(null, wrapper.error))
                } else {
                    // The state is looked up by the loaded profile's own uuid, which also covers
                    // profiles found by nickname. Only the profile and state are passed on, and
                    // the wrapper's error is not.
                    emit(DataWrapper(OtherProfileInfo(profile, getSubscribeState(profile.uuid))))
                }
            }
        }.flowOn(Dispatchers.IO)
}
