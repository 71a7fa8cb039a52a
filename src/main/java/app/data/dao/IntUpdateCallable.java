package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Writes an int to one publication chosen by uuid. Operation 0 uses intUpdateStatement, and every
 * other value uses secondIntUpdateStatement.
 */
public final class IntUpdateCallable implements Callable {
   public final int operation;
   public final PublicationDaoImpl dao;
   public final int value;
   public final String uuid;

   public IntUpdateCallable(PublicationDaoImpl dao, int value, String uuid, int operation) {
      this.operation = operation;
      this.dao = dao;
      this.value = value;
      this.uuid = uuid;
   }

   @Override
   public final Object call() {
      switch (this.operation) {
         case 0: {
            PublicationDaoImpl dao = this.dao;
            AppDatabase database = dao.database;
            C0.n0_2 statement = dao.intUpdateStatement;
            Z1.j boundStatement = statement.a();
            // The int is widened to long for binding: the value goes at position 1 and the uuid at
            // position 2. Both branches use the same nesting as FlagUpdateCallable, so p receives
            // the statement even when b throws.
            boundStatement.r(1, (long) this.value);
            String uuid = this.uuid;
            if (uuid == null) {
               boundStatement.j(2);
            } else {
               boundStatement.h(2, uuid);
            }

            try {
               database.c();

               try {
                  boundStatement.b();
                  database.F();
               } finally {
                  database.q();
               }
            } finally {
               statement.p(boundStatement);
            }

            return kc.m_2.a;
         }
         default: {
            PublicationDaoImpl dao = this.dao;
            AppDatabase database = dao.database;
            C0.n0_2 statement = dao.secondIntUpdateStatement;
            Z1.j boundStatement = statement.a();
            boundStatement.r(1, (long) this.value);
            String uuid = this.uuid;
            if (uuid == null) {
               boundStatement.j(2);
            } else {
               boundStatement.h(2, uuid);
            }

            try {
               database.c();

               try {
                  boundStatement.b();
                  database.F();
               } finally {
                  database.q();
               }
            } finally {
               statement.p(boundStatement);
            }

            return kc.m_2.a;
         }
      }
   }
}
