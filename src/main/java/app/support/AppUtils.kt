/*
 * Groups static helpers reachable from Java through @JvmStatic on the companion: compact
 * formatting of counts, conversion of dp to pixels using the system display metrics, and two
 * suspend calls. Each suspend call runs a MessageQueryCallable on the DAO's database through
 * Room's coroutine executor and hands back its result untyped as Any?.
 */
package app.support

import android.content.res.Resources
import android.util.TypedValue
import androidx.room.CoroutinesRoom
import app.data.dao.MessageQueryCallable
import app.data.dao.MessagesDao
import java.math.RoundingMode
import java.text.DecimalFormat

public abstract class AppUtils {
    public  companion object{
        @kotlin.jvm.JvmStatic
        public fun formatCount(count: Long): String {
            // "#.#" keeps at most one decimal and drops a trailing zero, and DOWN truncates
            // instead of rounding. So 1599 becomes 1.599 and then "1.5k", 999999 becomes "999.9k"
            // rather than "1000k", and 1000 becomes "1k". Negative counts fail both range checks
            // and take the millions branch.
            val decimalFormat = DecimalFormat("#.#")
            decimalFormat.roundingMode = RoundingMode.DOWN
            return if (0L <= count && count < 1000L) {
                count.toString()
            } else if (1000L <= count && count < 1000000L) {
                decimalFormat.format(count.toDouble() / 1000) + "k"
            } else {
                decimalFormat.format(count.toDouble() / 1000000) + "M"
            }
        }

        @kotlin.jvm.JvmStatic
        public fun dpToPx(dp: kotlin.Int): kotlin.Int {
            // Uses Resources.getSystem(), so it applies the system density, not the app's resource
            // configuration; toInt truncates, so at density 2.625, 10dp gives 26.25 and then 26.
            val px = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(),
                Resources.getSystem().displayMetrics
            )
            return px.toInt()
        }

        @kotlin.jvm.JvmStatic
        public suspend fun fetchRemote(
            dao: MessagesDao,
            postId: kotlin.String
        ): Any? {
            // The true argument asks Room to run the callable inside a transaction on
            // dao.database.
            return CoroutinesRoom.execute(
                dao.database,
                true,
                MessageQueryCallable(
                    dao,
                    "REMOTE",
                    postId,
                    0
                )
            )
        }

        @kotlin.jvm.JvmStatic
        public suspend fun fetchHidden(dao: MessagesDao, postId: kotlin.String): Any? {
            return CoroutinesRoom.execute(
                dao.database,
                true,
                MessageQueryCallable(
                    dao,
                    postId,
                    "HIDDEN",
                    2
                )
            )
        }
    }
}
