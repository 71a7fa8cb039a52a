package recorder

import java.util.Random

/** Randomness of the record button's glow: the jitter source and the angle range (half a turn) a glow's angle is drawn from. */
class Randomizer {
    val random = Random()
    val angleRange = Math.PI.toFloat()
}
