/*
 * Drains pending requests from manager.c by passing the first and second values of each request to
 * manager.b.i. An N1_2 result is handed back to c wrapped by Bb.L with tag 5, and an M1_2 result
 * with tag 6.
 */
package app.flow

import K1.M1_2
import K1.N1_2
import K1.Q1_2
import K1.X1_2

suspend fun processLoadRequests(
    manager: X1_2,
) {
    // Returns at once when c.k gives no first request.
    val requestValue = manager.c.k(Q1_2.g) ?: return

    var stage = requestValue.first
    var result = manager.b.i(stage, requestValue.second)

    // Handles requests until no pending one is left
    while (true) {
        when (result) {
            is N1_2 -> {
                manager.c.k(Bb.L(stage, 5, result))
            }
            is M1_2 -> {
                manager.c.k(Bb.L(stage, 6, result))
            }
        }
        // Results of other types are not reported, and the loop ends when c.k returns null.
        val nextRequest = manager.c.k(Q1_2.g) ?: break
        stage = nextRequest.first
        result = manager.b.i(stage, nextRequest.second)
    }
}
