package routes

import android.graphics.Bitmap
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.torribex.live.services.TorribexFirebaseMessagingService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the image for the notification, sets it as large icon and big picture on the builder
 * held in [notificationHolder], then shows the notification.
 */
class NotificationIconLoader(
    private val service: TorribexFirebaseMessagingService,
    private val uri: Uri,
    private val notificationHolder: NotificationCompat.Builder,
) {
    suspend operator fun invoke() {
        // Loading runs inside withContext(L.b); a null bitmap is allowed.
        val bitmap: Bitmap? = withContext(Dispatchers.IO) { service.loadBitmap(uri) }
        val builder = notificationHolder
        // A null bitmap leaves the large icon unset.
        builder.setLargeIcon(bitmap)
        val style = NotificationCompat.BigPictureStyle()
        // A separate icon instance is made from the same bitmap.
        style.bigPicture(bitmap)
        style.bigLargeIcon(null as Bitmap?)
        builder.setStyle(style)
        // The notification is shown even when no bitmap was loaded.
        service.showNotification(builder)
    }
}
