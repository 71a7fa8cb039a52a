/*
 * Firebase messaging service that turns incoming pushes into system notifications and passes new
 * tokens to TokenRefresher. For each message it gathers title, body, their localization keys and
 * args, and an image, preferring the notification payload and falling back to data keys. It then
 * resolves localized strings and builds a notification whose tap opens GeneralActivity with the
 * message data. The notification is shown directly, or NotificationIconLoader is launched when
 * there is an image. The companion's getRoute maps the extras of an opened push to a navigation
 * Route.
 */
package com.torribex.live.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.auth.RefreshNotificationTokenUseCase
import com.bumptech.glide.Glide
import com.google.firebase.messaging.RemoteMessage
import com.torribex.live.R
import com.torribex.live.presentation.activities.GeneralActivity
import dagger.hilt.android.AndroidEntryPoint
import app.chat.PrintingExceptionHandler
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import routes.Chat
import routes.Comments
import routes.NotificationIconLoader
import routes.Post
import routes.Profile
import routes.Route
import routes.SearchTag
import routes.Story
import routes.Survey
import routes.TokenEmitter
import routes.TokenRefresher

@AndroidEntryPoint
class TorribexFirebaseMessagingService : Hilt_TorribexFirebaseMessagingService(), CoroutineScope {
    @Inject
    lateinit var refreshNotificationTokenUseCase: RefreshNotificationTokenUseCase

    /**
     * Context element registered under the coroutine exception handler key and added to every
     * coroutine this service launches.
     */
    private val contextProvider = PrintingExceptionHandler(CoroutineExceptionHandler.Key, 5)

    /**
     * A new Job is created on each access, so every launch gets its own parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = Job() + contextProvider

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification: RemoteMessage.Notification? = remoteMessage.getNotification()
        val data: Map<String, String> = remoteMessage.data
        // A message with neither a notification payload nor data produces nothing.
        if (notification == null && data.isEmpty()) return

        // Each field prefers the notification payload and falls back to the data key with the same
        // meaning when there is no payload or the payload lacks the field.
        var titleLoc: String? = notification?.getTitleLocalizationKey()
        if (notification == null || titleLoc == null) {
            titleLoc = data["title_loc_key"]
        }

        var titleLocArgs: Array<String>? = notification?.getTitleLocalizationArgs()
        if (notification == null || titleLocArgs == null) {
            // Data-map arguments arrive as one comma-separated string, so "a,3" becomes ["a",
            // "3"].
            titleLocArgs = data["title_loc_args"]?.let {
                it.split(
                    ","
                ).toTypedArray()
            }
        }

        var bodyLoc: String? = notification?.getBodyLocalizationKey()
        if (notification == null || bodyLoc == null) {
            bodyLoc = data["body_loc_key"]
        }

        var bodyLocArgs: Array<String>? = notification?.getBodyLocalizationArgs()
        if (notification == null || bodyLocArgs == null) {
            bodyLocArgs = data["body_loc_args"]?.let {
                it.split(
                    ","
                ).toTypedArray()
            }
        }
        // The payload's image URL wins; otherwise the data "image" string is parsed as a Uri.
        val image = notification?.getImageUrl()
                ?: data["image"]?.let { Uri.parse(it) }

        var title = notification?.title
        if (notification == null || title == null) {
            title = data["title"]
        }

        var body = notification?.body
        if (notification == null || body == null) {
            body = data["body"]
        }

        val hideString = data["isHide"]
        // Only "true" in any letter case counts as hidden; any other value or a missing key means
        // not hidden.
        val isHide = hideString?.let { it.toBoolean() } ?: false

        // For chat pushes whose opponentUUID equals currentOpponentUuid, no notification is shown;
        // otherwise TokenEmitter is launched and the notification goes ahead.
        if (data["dialogUUID"] != null) {
            if (data["opponentUUID"] == currentOpponentUuid) {
                return
            } else {
                launch { TokenEmitter().invoke() }
            }
        }

        // A localization key overrides the plain title or body; if the key cannot be resolved, the
        // result is an empty string, which still replaces the plain text.
        if (titleLoc != null && !titleLoc.isBlank()) {
            title = resolveLocalizedString(titleLoc, titleLocArgs)
        }

        if (bodyLoc != null && !bodyLoc.isBlank()) {
            body = resolveLocalizedString(bodyLoc, bodyLocArgs)
        }

        // The intent carries the message data as extras, which getRoute reads when the activity
        // opens.
        val intent = remoteMessage.toIntent()
        intent.setClass(applicationContext, GeneralActivity::class.java)
        // The request code is the current time cut to Int, so successive notifications get
        // distinct PendingIntents instead of sharing one; FLAG_ONE_SHOT lets each be sent only
        // once.
        val pendingIntent: PendingIntent = PendingIntent.getActivity(
            this, System.currentTimeMillis().toInt(), intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        // Runs after localization, so for hidden chat messages the generic text replaces any
        // resolved body.
        if (isHide && data["dialogUUID"] != null && data["opponentUUID"] != null) {
            body = getString(R.string.new_message_notification)
        }
        // The channel id must match the one created in showNotification; priority 1 is
        // NotificationCompat.PRIORITY_HIGH.
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "Streamora")
            .setContentTitle(title)
            .setContentText(body)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSmallIcon(R.mipmap.aw_logo)
            .setPriority(1)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        // With an image, NotificationIconLoader is launched and nothing is shown here; without
        // one, the notification is shown at once.
        image?.let {
            launch {
                NotificationIconLoader(
                    this@TorribexFirebaseMessagingService,
                    image,
                    notificationBuilder
                ).invoke()
            }
        } ?: run {
            showNotification(notificationBuilder)
        }
    }

    override fun onNewToken(token: String) {
        launch { TokenRefresher(this@TorribexFirebaseMessagingService, token).invoke() }
    }

    fun showNotification(notificationBuilder: NotificationCompat.Builder) {
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Recreating an existing channel only updates its name, so this runs on every
        // notification; importance 4 is IMPORTANCE_HIGH.
        notificationManager.createNotificationChannel(NotificationChannel("Streamora", getString(R.string.notifications), 4))
        // The fixed id 0 makes each new notification replace the previous one.
        notificationManager.notify(0, notificationBuilder.build())
    }

    // The notification image (NotificationIconLoader calls this off the main thread); null when it
    // cannot be loaded.
    fun loadBitmap(uri: Uri): Bitmap? =
        try {
            // get() blocks the calling thread until Glide finishes; any failure, including
            // interruption, returns null.
            Glide.with(applicationContext).asBitmap().load(uri).submit().get()
        } catch (e: Exception) {
            null
        }

    // Looks up a string resource by its name and formats it; empty when the name is blank or unknown.
    fun resolveLocalizedString(name: String?, args: Array<String>?): String {
        if (name == null || name.isBlank()) {
            return ""
        }
        try {
            // An unknown name gives id 0, and getString then throws, which the catch turns into an
            // empty string.
            val id: Int = resources.getIdentifier(name, "string", packageName)
            // Without args the string is formatted with none; a format needing more args than
            // given throws and also yields an empty string.
            return getString(id, *(args ?: arrayOfNulls<String?>(0)))
        } catch (exception: Exception) {
            return ""
        }
    }

    companion object {
        /**
         * Default MutableSharedFlow with no replay or buffer: emit suspends until subscribers take
         * the value, and values emitted with no subscribers are lost.
         */
        val messageEvents =
            MutableSharedFlow<Unit>()
        val messageEventsReadOnly = messageEvents.asSharedFlow()
        /**
         * Compared with a chat push's opponentUUID to suppress that push's notification.
         */
        var currentOpponentUuid = ""

        /**
         * The route of an opened push: the message's data keys travel as the intent's extras. Null
         * for an intent that did not come from a push.
         */
        fun getRoute(intent: Intent): Route? {
            val extras = intent.extras ?: return null
            val dialogUuid = extras.getString("dialogUUID")
            val opponentUuid = extras.getString("opponentUUID")
            val userUuid = extras.getString("userUUID")
            val postUuid = extras.getString("postUUID")
            val storyUuid = extras.getString("storyUUID")
            // The order sets priority: a chat wins over all other cases, and a post with
            // commentUUID opens comments before the plain-post case; for example, postUUID=p,
            // userUUID=u and commentUUID=c, with no survey or tag, give Comments(p).
            return when {
                dialogUuid != null && opponentUuid != null -> Chat(opponentUuid, dialogUuid)
                extras.getString("surveyUrl") != null -> Survey(extras.getString("surveyUrl")!!)
                extras.getString("tag") != null -> SearchTag(extras.getString("tag")!!)
                storyUuid != null && userUuid != null -> Story(userUuid, storyUuid)
                postUuid != null && extras.getString("commentUUID") != null -> Comments(postUuid)
                postUuid != null && userUuid != null -> Post(userUuid, postUuid)
                userUuid != null -> Profile(userUuid)
                else -> null
            }
        }
    }
}
