package app.support

import androidx.room.CoroutinesRoom
import app.data.dao.MessageQueryCallable
import app.data.dao.MessagesDao

public abstract class AppUtils {
    public  companion object{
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
