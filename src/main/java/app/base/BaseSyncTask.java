package app.base;

import E1.L;

import Jc.D_2;

import Sc.d_2;
import Sc.e_2;

import java.io.Serializable;
import java.util.List;

import kc.m_2;

import app.coroutines2.i;

/**
 * Base for tasks that hold a store and a scope; subclasses supply run, handleItems and
 * handleResult.
 */
public abstract class BaseSyncTask {
    
    public final L store;
    public final d_2 scope;
    public boolean isActive;
    
    public BaseSyncTask(L store) {
        this.store = store;
        this.scope = e_2.a();
    }
    
    /**
     * The suspension marker is returned unchanged so the caller suspends; any other result is
     * dropped and m_2.a returned.
     */
    public final Object execute(i cont) {
        Object result = D_2.E(Jc.L.b,
            new PageRefreshCoroutine(this, null), cont);
        return result == pc.a_2.COROUTINE_SUSPENDED ? result : m_2.a;
    }
    
    /**
     * Same pattern as execute, but starts PageClearCoroutine.
     */
    public final Object runSuspend(qc.c_2 cont) {
        Object result = D_2.E(Jc.L.b,
            new PageClearCoroutine(this, null), cont);
        return result == pc.a_2.COROUTINE_SUSPENDED ? result : m_2.a;
    }
    
    public abstract Object run(oc.d_2 cont);
    public abstract Object handleItems(Object result, List items, PageRefreshCoroutine cont);
    public abstract Serializable handleResult(Object result, PageRefreshCoroutine cont);
    public void setLoading(boolean loading) {}
}
