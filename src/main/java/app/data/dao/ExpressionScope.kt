/*
 * Implements nested variable scopes. Lookups walk from a scope up the parent chain in target,
 * values live in store, and a key present in state is never written. Statements are evaluated by
 * handing them, together with the current scope, to the holder in dependency.
 */
package app.data.dao

import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.h_2
import com.google.android.gms.internal.measurement.n_2
import java.util.HashMap

/**
 * A scope of named values with a parent scope in target: store holds the values, state the
 * read-only keys and dependency the MultiRoleHolder that resolves statements. Moved out of the
 * R8-merged SessionRepository.
 */
class ExpressionScope {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    constructor(parent: ExpressionScope?, source: MultiRoleHolder) {
        this.store = HashMap<Any?, Any?>()
        this.state = HashMap<Any?, Any?>()
        this.target = parent
        this.dependency = source
    }

    /**
     * Evaluates the statements in iteration order and returns the last result. It stops early at
     * the first h_2 result, and an empty chain returns n_2.T.
     */
    fun evaluateChain(statements: e_2): n_2 {
        var result = n_2.T
        val iterator = statements.z()
        while (iterator.hasNext()) {
            val statement = statements.s(iterator.next() as Int)
            val resolved = (dependency as MultiRoleHolder).resolveWithOverride(this, statement)
            result = resolved
            if (resolved is h_2) {
                break
            }
        }
        return result
    }

    fun evaluate(value: n_2): n_2 {
        return (dependency as MultiRoleHolder).resolveWithOverride(this, value)
    }

    /**
     * Searches this scope and then each parent in turn, returning the first binding found. It
     * throws only when no scope in the chain holds the key.
     */
    fun resolve(key: String): n_2? {
        var scope: ExpressionScope = this
        while (true) {
            val map = scope.store as HashMap<*, *>
            if (map.containsKey(key)) return (scope.store as HashMap<*, *>)[key] as n_2?
            scope = (scope.target as ExpressionScope?) ?: break
        }
        throw IllegalArgumentException("$key is not defined")
    }

    fun createChild(): ExpressionScope {
        return ExpressionScope(this, dependency as MultiRoleHolder)
    }

    /**
     * Binds the key in this scope only, shadowing any parent binding. A null value removes the
     * local binding, and a key listed in state blocks both the write and the removal.
     */
    fun setLocal(key: String, value: n_2?) {
        val map = state as HashMap<*, *>
        if (!map.containsKey(key)) {
            val storeMap = store as MutableMap<String, n_2?>
            if (value == null) {
                storeMap.remove(key)
            } else {
                storeMap[key] = value
            }
        }
    }

    fun isDefined(key: String): Boolean {
        var scope: ExpressionScope = this
        while (true) {
            val map = scope.store as HashMap<*, *>
            if (map.containsKey(key)) return true
            scope = (scope.target as ExpressionScope?) ?: return false
        }
    }

    /**
     * Updates the nearest scope that already defines the key, or this scope when none does, so
     * assigning an undefined name creates it locally. The read-only check then uses the chosen
     * scope's state, not this one's.
     */
    fun assign(key: String, value: n_2?) {
        var scope: ExpressionScope = this
        while (true) {
            val map = scope.store as HashMap<*, *>
            if (map.containsKey(key)) break
            val next = scope.target as ExpressionScope?
            if (next != null && next.isDefined(key)) {
                scope = next
                continue
            } else {
                break
            }
        }

        val stateMap = scope.state as HashMap<*, *>
        if (!stateMap.containsKey(key)) {
            val storeMap = scope.store as MutableMap<String, n_2?>
            if (value == null) {
                storeMap.remove(key)
            } else {
                storeMap[key] = value
            }
        }
    }
}
