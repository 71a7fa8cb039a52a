/*
 * Holds one static C_2 constant built entirely from Object.class with a single m_2 entry. Each
 * instance also has an e_2 listeners collection and a pending AtomicReference that starts as null.
 */
package app.registry;

import F2.C_2;
import F2.m_2;
import arraymap.e_2;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class SharedState {
    public static final C_2 EMPTY_SEEK_MAP = new C_2(Object.class, Object.class, Object.class, Collections.singletonList(new m_2(Object.class, Object.class, Object.class, Collections.emptyList(), new R2.c_2(0), null)), null);
    public final e_2 listeners=new e_2();
    public final AtomicReference pending=new AtomicReference<>();
}
