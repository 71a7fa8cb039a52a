/*
 * Runs a two-parameter write on a FlipsDao: kind 0 executes its insertStatement and any other kind
 * its updateStatement, binding rowId at index 1 and value at index 2. Both branches acquire the
 * statement, call c(), execute it, call F() and return kc.m_2.a. They release the statement with
 * p(stmt) after q().
 */
package app.data.dao;

import com.torribex.live.data.database.AppDatabase;
import com.torribex.live.data.database.AppDatabase_Impl;

import java.util.concurrent.Callable;

public final class StringUpdateTask implements Callable {

    public final int kind;
    public final FlipsDao dao;
    public final int rowId;
    public final String value;

    /**
     * kind is the last parameter although it is the first field, so callers must pass the branch
     * selector in the fourth position.
     */
    public StringUpdateTask(FlipsDao dao, int rowId, String value, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.rowId = rowId;
        this.value = value;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (kind) {
            case 0: {
                FlipsDao dao = this.dao;
                AppDatabase db = (AppDatabase_Impl) dao.database;
                C0.n0_2 modificationStatement = (ModificationStatement) dao.insertStatement;
                Z1.j stmt = modificationStatement.a();
                stmt.r(1, rowId);
                String value = this.value;
                // A null value is bound through j(2) and any other value through h(2, value), so h
                // never receives null.
                if (value == null) {
                    stmt.j(2);
                } else {
                    stmt.h(2, value);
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
                    // The outer finally hands the statement back even if c() or the execution
                    // throws, and it runs after q().
                    modificationStatement.p(stmt);
                }
            }
            // Identical to case 0 except for the statement field, so a change to binding or
            // ordering has to be made in both branches.
            default: {
                FlipsDao dao = this.dao;
                AppDatabase db = (AppDatabase_Impl) dao.database;
                C0.n0_2 modificationStatement = (ModificationStatement) dao.updateStatement;
                Z1.j stmt = modificationStatement.a();
                stmt.r(1, rowId);
                String value = this.value;
                if (value == null) {
                    stmt.j(2);
                } else {
                    stmt.h(2, value);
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
                    modificationStatement.p(stmt);
                }
            }
        }
    }
}
