/*
 * Holds a map from each node to its child list, plus a pool, a list and a set. visitNode runs a
 * depth-first topological sort that appends each node only after all of its children.
 */
package app.data.dao

import app.collection.SimpleMap
import java.util.ArrayList
import java.util.HashSet
import pool.ObjectPool

/**
 * Dependency graph (children per node in dependency) sorted by visitNode. Moved out of the
 * R8-merged SessionRepository.
 */
class DependencyGraph {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * The dependency-graph state used by visitNode.
     */
    constructor() {
        target = ObjectPool(10)
        dependency = SimpleMap<Any?, Any?>()
        store = ArrayList<Any?>()
        state = HashSet<Any?>()
    }

    fun visitNode(node: Any?, list: ArrayList<Any?>, set: HashSet<Any?>) {
        // list holds finished nodes. A node reached again through another parent is already sorted
        // and is skipped.
        if (list.contains(node)) {
            return
        }
        // set holds the nodes on the current recursion path, so meeting one of them again means a
        // cycle. Example: with A→B and B→A, visiting A adds A, then B, then finds A in set and
        // throws.
        if (!set.contains(node)) {
            set.add(node)
            val children = (dependency as SimpleMap<Any?, Any?>).getOrDefault(node, null) as ArrayList<Any?>?
            if (children != null) {
                for (i in 0 until children.size) {
                    visitNode(children[i], list, set)
                }
            }
            set.remove(node)
            list.add(node)
        } else {
            throw RuntimeException("This graph contains cyclic dependencies")
        }
    }
}
