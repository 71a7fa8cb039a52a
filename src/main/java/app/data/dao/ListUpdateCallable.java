package app.data.dao;

import com.torribex.live.data.database.AppDatabase;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Applies one batch operation to a list of ids. Operation 0 hands the list to publicationPager.L,
 * 1 deletes publications, 2 sets isSeen, and any other value sets isStorySeen.
 */
public final class ListUpdateCallable implements Callable {
   public final int operation;
   public final PublicationDaoImpl dao;
   public final List<String> uuids;

   public ListUpdateCallable(PublicationDaoImpl dao, List<String> uuids, int operation) {
      this.operation = operation;
      this.dao = dao;
      this.uuids = uuids;
   }

   @Override
   public final Object call() {
      switch (this.operation) {
         case 0: {
            PublicationDaoImpl dao = this.dao;
            AppDatabase database = dao.database;
            // L runs between c and F, so F is reached only if L returns normally; q runs either
            // way.
            database.c();

            try {
               dao.publicationPager.L(this.uuids);
               database.F();
            } finally {
               database.q();
            }

            return kc.m_2.a;
         }
         case 1: {
            // A statement is compiled from fresh SQL on each call because the placeholder count
            // equals uuids.size(). For three ids, positions 1 to 3 are bound in list order.
            StringBuilder builder = u.f_2.b("delete from publications where uuid in (");
            List<String> uuids = this.uuids;
            com.bumptech.glide.d_2.a(uuids.size(), builder);
            String sql = builder.append(")").toString();
            PublicationDaoImpl dao = this.dao;
            Z1.j statement = dao.database.e(sql);
            int index = 1;

            for (String uuid : uuids) {
               if (uuid == null) {
                  statement.j(index);
               } else {
                  statement.h(index, uuid);
               }

               index++;
            }

            AppDatabase database = dao.database;
            database.c();

            try {
               statement.b();
               database.F();
            } finally {
               database.q();
            }

            return kc.m_2.a;
         }
         case 2: {
            StringBuilder builder = u.f_2.b("update publications set isSeen = 1 where uuid in (");
            List<String> uuids = this.uuids;
            com.bumptech.glide.d_2.a(uuids.size(), builder);
            String sql = builder.append(")").toString();
            AppDatabase database = this.dao.database;
            Z1.j statement = database.e(sql);
            int index = 1;

            for (String uuid : uuids) {
               if (uuid == null) {
                  statement.j(index);
               } else {
                  statement.h(index, uuid);
               }

               index++;
            }

            database.c();

            try {
               statement.b();
               database.F();
            } finally {
               database.q();
            }

            return kc.m_2.a;
         }
         default: {
            // This branch matches userUUID, not uuid, so the list holds user ids. Every
            // publication of each listed user gets isStorySeen = 1.
            StringBuilder builder = u.f_2.b("update publications set isStorySeen = 1 where userUUID in (");
            List<String> userUuids = this.uuids;
            com.bumptech.glide.d_2.a(userUuids.size(), builder);
            String sql = builder.append(")").toString();
            AppDatabase database = this.dao.database;
            Z1.j statement = database.e(sql);
            int index = 1;

            for (String userUuid : userUuids) {
               if (userUuid == null) {
                  statement.j(index);
               } else {
                  statement.h(index, userUuid);
               }

               index++;
            }

            database.c();

            try {
               statement.b();
               database.F();
            } finally {
               database.q();
            }

            return kc.m_2.a;
         }
      }
   }
}
