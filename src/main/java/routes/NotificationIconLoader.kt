package routes

import E.n_2
import E.q_2
import Jc.L
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.drawable.IconCompat
import com.torribex.live.services.TorribexFirebaseMessagingService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext

/**
 * Loads the image for the notification, sets it as large icon and big picture on the builder
 * held in [notificationHolder], then shows the notification.
 */
class NotificationIconLoader(
    private val service: TorribexFirebaseMessagingService,
    private val uri: Uri,
    private val notificationHolder: Ref.ObjectRef<q_2>,
) {
    suspend operator fun invoke() {
        // Loading runs inside withContext(L.b); a null bitmap is allowed.
        val bitmap: Bitmap? = withContext(L.b) { service.loadBitmap(uri) }
        val builder = notificationHolder.element
        // A null bitmap leaves the large icon unset.
        builder.h = bitmap?.let { IconCompat.createWithBitmap(it) }
        val style = n_2(1)
        // A separate icon instance is made from the same bitmap.
        style.c = bitmap?.let { IconCompat.createWithBitmap(it) }
        style.d = null
        style.e = true
        builder.d(style)
        notificationHolder.element = builder
        // The notification is shown even when no bitmap was loaded.
        service.showNotification(builder)
    }
}
