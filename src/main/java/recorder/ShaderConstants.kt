package recorder

/** The record button's core gradient spans the radius divided by this on each side of the centre. */
object ShaderConstants {
    const val gradientScale = 1f
}
