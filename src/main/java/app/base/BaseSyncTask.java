package app.base;

import E1.L;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import app.coroutines2.i;

/**
 * Base for tasks that hold a store and a scope; subclasses supply run, handleItems and
 * handleResult.
 */
public abstract class BaseSyncTask {
    
    public final L store;
    public final Mutex scope;
    public boolean isActive;
    
    public BaseSyncTask(L store) {
        this.store = store;
        this.scope = MutexKt.Mutex(false);
    }
    
    /**
     * The suspension marker is returned unchanged so the caller suspends; any other result is
     * dropped and Unit.INSTANCE returned.
     */
    public final Object execute(i cont) {
        Object result = BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
            new PageRefreshCoroutine(this, null), cont);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
    
    /**
     * Same pattern as execute, but starts PageClearCoroutine.
     */
    public final Object runSuspend(kotlin.coroutines.jvm.internal.ContinuationImpl cont) {
        Object result = BuildersKt.withContext(kotlinx.coroutines.Dispatchers.getIO(),
            new PageClearCoroutine(this, null), cont);
        return result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
    
    public abstract Object run(kotlin.coroutines.Continuation cont);
    public abstract Object handleItems(Object result, List items, PageRefreshCoroutine cont);
    public abstract Serializable handleResult(Object result, PageRefreshCoroutine cont);
    public void setLoading(boolean loading) {}
}
