/*
 * Wraps message writes for the database. Each public method packs the DAO, its arguments and a
 * numeric selector into a callable object. It passes that object, with the database and the
 * caller's continuation, to a helper and returns whatever the helper returns.
 */
package app.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.direct.MessageEntity;
import com.torribex.live.data.database.entities.direct.MessageMediaEntity;
import com.torribex.live.data.database.entities.direct.MessagePostEntity;
import com.torribex.live.data.database.entities.direct.MessageReplyEntity;
import com.torribex.live.data.database.entities.direct.MessageStoryEntity;

import app.repository.MarkMessagesReadCoroutine;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public final class MessageDaoImpl {
   public final AppDatabase_Impl database;
   public final MessageUpsertAdapter messageUpsertAdapter;

   public MessageDaoImpl(AppDatabase_Impl database) {
      this.database = database;
      // Built once per DAO from the same database, with selector 0.
      this.messageUpsertAdapter = new MessageUpsertAdapter(database, 0);
   }

   public final Object upsertMessage(MessageEntity entity, qc.c_2 continuation) {
      RegistrationNavigateToVerify callable = new RegistrationNavigateToVerify(this, entity, 1);
      return p5.u0_2.l(this.database, callable, continuation);
   }

   /**
    * Unlike the other two methods, this one passes to a.a_2.R rather than p5.u0_2.l, with
    * ActionItemListener carrying selector 2 and the list.
    */
   public final Object insertAllInTransaction(List<MessageEntity> messages, qc.i continuation) {
      return a.a_2.R(
         this.database,
         new ActionItemListener(this, 2, messages),
         continuation
      );
   }

   public final Object markDialogSeen(String dialogUuid, qc.i continuation) {
      // Uses selector 3 with the dialog id; the shape is otherwise the same as upsertMessage.
      DialogUpdateCallable callable = new DialogUpdateCallable(this, dialogUuid, 3);
      return p5.u0_2.l(
         this.database,
         callable,
         continuation
      );
   }
}
