/*
 * Pairs the opponent and dialog identifiers into one value.
 */
package direct.dialog

class DialogTarget(
    val opponentUuid: String,
    val dialogUuid: String
)
