/*
 * Runs processLoadRequests for accessor inside accessor.d.s, passing 1 as its first argument.
 */
package app.flow

import K1.X1_2

suspend fun runLoadRequestLoop(
    accessor: X1_2,
) {
    accessor.d.s(1) {
        processLoadRequests(accessor)
    }
}
