/*
 * Runs one of several jobs, chosen by kind, when call() is invoked. The jobs are single and batch
 * writes of users, messages and recommendations through adapter objects, a delete by message uuid,
 * lookups through f4 binder and service objects, an instance id gated by analytics-storage
 * consent, and a branch that either removes report files or chains work on a background executor.
 * Every database branch has the same shape: take the database from the source, call c(), do the
 * write and app.story.editor.F(), return kc.m_2.a, and call q() in a finally block. source and
 * argument are cast on entry, so their types must match the kind.
 */
package app.data.dao;

import android.database.Cursor;
import android.util.Log;

import com.google.android.gms.internal.measurement.M1_2;
import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;
import com.torribex.live.data.database.entities.posts.UserEntity;
import com.torribex.live.data.database.entities.recommendations.RecommendationEntity;

import direct.messages.DirectMessageDao;
import direct.messages.MessageStore;
import direct.messages.RecommendationDao;

import f4.A1_2;
import f4.u1_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;

// One task class for several jobs; the meaning of source and argument depends on kind.
public final class MultiTask implements Callable {

    /**
     * Selects the branch of call(). 5 has no case of its own, so it reaches the default branch
     * like any other unlisted value, including negative ones.
     */
    public final int kind;
    public final Object source;
    public final Object argument;

    /**
     * Parameters come in the order source, kind, argument, which differs from the field order.
     * Nothing is checked here, so a wrong source or argument type only shows up as a
     * ClassCastException when call() runs.
     */
    public MultiTask(Object source, int kind, Object argument) {
        this.kind = kind;
        this.source = source;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0: {
                // Writes one UserEntity. The database comes from the dispatcher's primary field,
                // and the write goes through its secondary field, which is itself cast to
                // RoleDispatcher.
                RoleDispatcher dispatcher = (RoleDispatcher) this.source;
                AppDatabase db = (AppDatabase_Impl) dispatcher.primary;
                // c() is called before the try, so the finally only runs q() once c() has
                // returned; q() then runs whether the insert returns or throws.
                db.c();
                try {
                    ((RoleDispatcher) dispatcher.secondary).insertOrReplace((UserEntity) this.argument);
                    app.story.editor.F();
                    // Every write branch returns this same kc.m_2.a value rather than a count or
                    // the written data.
                    return kc.m_2.a;
                } finally {
                    db.q();
                }
            }
            case 1: {
                f4.m0_2 binder = (f4.m0_2) this.source;
                // d0() is called on binder.a first. Then the request's a field is passed to
                // binder.a.b, and that result is wrapped in a new f4.h_2.
                binder.a.d0();
                return new f4.h_2(binder.a.b(((A1_2) this.argument).a));
            }
            case 2: {
                f4.m0_2 binder = (f4.m0_2) this.source;
                binder.a.d0();
                // The connection is read from binder.a.c only after d0(). It is passed to u1_2.t
                // before g1 is asked about the string argument.
                f4.j connection = binder.a.c;
                u1_2.t(connection);
                return connection.g1((String) this.argument);
            }
            case 3: {
                // Returns the instance id only when analytics storage is allowed both by the
                // consent stored for the app id and by the consent built from request.v. Otherwise
                // the branch logs and returns null, so callers must handle a null result for kind
                // 3.
                A1_2 request = (A1_2) this.argument;
                String appId = request.a;
                N3.y_2.i(appId);
                u1_2 service = (u1_2) this.source;
                f4.v0_2 consent = service.H(appId);
                f4.u0_2 analyticsStorage = f4.u0_2.ANALYTICS_STORAGE;
                if (consent.i(analyticsStorage) && f4.v0_2.e(100, request.v).i(analyticsStorage)) {
                    return service.f(request).g();
                }
                service.o().o.c("Analytics storage consent denied. Returning null app instance id");
                return null;
            }
            case 4: {
                // Same shape as case 0 but for a List: the database is the store's first field and
                // the batch goes through its third field.
                MessageStore insertion = (MessageStore) this.source;
                AppDatabase db = (AppDatabase_Impl) insertion.first;
                db.c();
                try {
                    ((RoleDispatcher) insertion.third).insertAllOrReplace((List) this.argument);
                    app.story.editor.F();
                    return kc.m_2.a;
                } finally {
                    db.q();
                }
            }
            case 6: {
                // Inserts an ArrayList through insertAdapter, which is cast to EntityInsertAdapter
                // rather than the RoleDispatcher used by the other batch cases.
                DirectMessageDao creation = (DirectMessageDao) this.source;
                AppDatabase db = (AppDatabase_Impl) creation.database;
                db.c();
                try {
                    ((EntityInsertAdapter) creation.insertAdapter).insertAll((ArrayList) this.argument);
                    app.story.editor.F();
                    return kc.m_2.a;
                } finally {
                    db.q();
                }
            }
            case 7: {
                DirectMessageDao delete = (DirectMessageDao) this.source;
                AppDatabase db = (AppDatabase_Impl) delete.database;
                // The statement is taken from deleteStatement.a() and handed back with p(stmt) in
                // the outer finally. That finally runs after q(), so the statement is returned
                // even when c() or the execution throws.
                C0.n0_2 deleteStatement = (MessageUpsertAdapter) delete.deleteStatement;
                Z1.j stmt = deleteStatement.a();
                String messageUuid = (String) this.argument;
                // Parameter 1 is bound through j(1) for a null uuid and through h(1, uuid)
                // otherwise, so h never receives null.
                if (messageUuid == null) {
                    stmt.j(1);
                } else {
                    stmt.h(1, messageUuid);
                }
                try {
                    db.c();
                    try {
                        stmt.b();
                        app.story.editor.F();
                        return kc.m_2.a;
                    } finally {
                        db.q();
                    }
                } finally {
                    deleteStatement.p(stmt);
                }
            }
            case 8: {
                // Like case 4, but both the database and replaceAdapter come from the same
                // DirectMessageDao.
                DirectMessageDao insertion = (DirectMessageDao) this.source;
                AppDatabase db = (AppDatabase_Impl) insertion.database;
                db.c();
                try {
                    ((RoleDispatcher) insertion.replaceAdapter).insertAllOrReplace((List) this.argument);
                    app.story.editor.F();
                    return kc.m_2.a;
                } finally {
                    db.q();
                }
            }
            case 9: {
                // Recommendations arrive as an ArrayList and go through the dao's insertAdapter,
                // cast to RoleDispatcher.
                RecommendationDao dao = (RecommendationDao) this.source;
                AppDatabase db = (AppDatabase_Impl) dao.database;
                db.c();
                try {
                    ((RoleDispatcher) dao.insertAdapter).insertAllOrReplace((ArrayList) this.argument);
                    app.story.editor.F();
                    return kc.m_2.a;
                } finally {
                    db.q();
                }
            }
            case 10: {
                // false: delete the pending report files; true: continue on the background executor.
                Boolean userUnsetForUnblock = (Boolean) this.argument;
                // A null argument fails at booleanValue() with a NullPointerException before
                // either path runs.
                M1_2 gate = (M1_2) this.source;
                j4.m_2 task;
                n5.m_2 crashlytics;
                s5.c_2 scOpenSession;
                if (!userUnsetForUnblock.booleanValue()) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    // Deletes each file accepted by the filter n5.m_2.r in the directory held at
                    // crashlytics.g.c. It then passes the listings of scOpenSession's three
                    // directories e, f and g to s5.a_2.a.
                    crashlytics = (n5.m_2) gate.c;
                    n5.h_2 sessionFilter = n5.m_2.r;
                    File[] listFiles = ((File) crashlytics.g.c).listFiles(sessionFilter);
                    for (File file : (List<File>) s5.c_2.e(listFiles)) {
                        file.delete();
                    }
                    n5.m_2 crashlytics2 = (n5.m_2) gate.c;
                    scOpenSession = ((s5.a_2) crashlytics2.m.b).b;
                    File[] listFiles2 = ((File) scOpenSession.e).listFiles();
                    s5.a_2.a(s5.c_2.e(listFiles2));
                    File[] listFiles3 = ((File) scOpenSession.f).listFiles();
                    s5.a_2.a(s5.c_2.e(listFiles3));
                    File[] listFiles4 = ((File) scOpenSession.g).listFiles();
                    s5.a_2.a(s5.c_2.e(listFiles4));
                    // After the cleanup, q.d(null) is called, and this path returns the task from
                    // g_2.o(null) instead of a chained one.
                    crashlytics2.q.d(null);
                    task = android.support.v4.media.session.g_2.o(null);
                } else {
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    F3.d_2 dataCollectionArbiter = ((n5.m_2) gate.c).b;
                    if (!userUnsetForUnblock.booleanValue()) {
                        dataCollectionArbiter.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }
                    ((j4.g_2) dataCollectionArbiter.f).d(null);
                    // The continuation X3.e_2 captures this task and the background executor. It
                    // is chained on gate.b with i(), so this path returns the chained task.
                    ExecutorService backgroundExecutor = (ExecutorService) ((n5.m_2) gate.c).e.a;
                    X3.e_2 onReady = new X3.e_2(26, this, backgroundExecutor, false);
                    task = ((j4.m_2) gate.b).i(backgroundExecutor, onReady);
                }
                // Both paths yield a j4.m_2, so callers get a task even when the files were
                // removed synchronously.
                return task;
            }
            case 11: {
                n5.m_2 dispatcher = (n5.m_2) this.source;
                String session = (String) this.argument;
                // Hands the session string and Boolean.FALSE to n5.m_2.a; the Callable result for
                // kind 11 is always null.
                n5.m_2.a(dispatcher, session, Boolean.FALSE);
                return null;
            }
            default: {
                // Returns whatever n5.p_2.a gives for the dispatcher and the extension type.
                n5.p_2 dispatcher = (n5.p_2) this.source;
                s3.s_2 extensionType = (s3.s_2) this.argument;
                return n5.p_2.a(dispatcher, extensionType);
            }
        }
    }

    @Override // java.lang.Object
    public void finalize() throws Throwable {
        // Every kind takes the default branch, so finalization is just Object's.
        switch (this.kind) {
            default:
                super.finalize();
                break;
        }
    }
}
