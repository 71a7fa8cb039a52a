package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

import java.util.concurrent.Callable;

/**
 * Sets a boolean column on one publication chosen by uuid. The operation value picks which of the
 * DAO's four flag statements runs, and any value other than 0, 1 or 2 falls to the fourth.
 */
public final class FlagUpdateCallable implements Callable {
   public final int operation;
   public final PublicationDaoImpl dao;
   public final boolean flag;
   public final String uuid;

   public FlagUpdateCallable(PublicationDaoImpl dao, boolean flag, String uuid, int operation) {
      this.operation = operation;
      this.dao = dao;
      this.flag = flag;
      this.uuid = uuid;
   }

   @Override
   public final Object call() {
      switch (this.operation) {
         case 0: {
            PublicationDaoImpl dao = this.dao;
            C0.n0_2 statement = dao.flagUpdateStatement;
            AppDatabase database = dao.database;
            Z1.j boundStatement = statement.a();
            // The flag is bound as 1 or 0 at position 1 and the uuid at position 2, so every one
            // of the four statements must take its parameters in that order.
            boundStatement.r(1, (long) (this.flag ? 1 : 0));
            String uuid = this.uuid;
            if (uuid == null) {
               boundStatement.j(2);
            } else {
               boundStatement.h(2, uuid);
            }

            // If b throws, F is skipped but q still runs in the inner finally. The outer finally
            // then passes the bound statement to p on every path, whether the update succeeded or
            // threw.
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
         case 1: {
            PublicationDaoImpl dao = this.dao;
            C0.n0_2 statement = dao.secondFlagUpdateStatement;
            AppDatabase database = dao.database;
            Z1.j boundStatement = statement.a();
            boundStatement.r(1, (long) (this.flag ? 1 : 0));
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
         case 2: {
            PublicationDaoImpl dao = this.dao;
            AppDatabase database = dao.database;
            C0.n0_2 statement = dao.thirdFlagUpdateStatement;
            Z1.j boundStatement = statement.a();
            boundStatement.r(1, (long) (this.flag ? 1 : 0));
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
            C0.n0_2 statement = dao.fourthFlagUpdateStatement;
            AppDatabase database = dao.database;
            Z1.j boundStatement = statement.a();
            boundStatement.r(1, (long) (this.flag ? 1 : 0));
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
