package wavestyle;

/**
 * Stand-in (stubs/) for the WaveformSeekBar library's WaveGravity (served only from JitPack, not by
 * the package registry): where each bar of an AudioWaveformView sits vertically.
 */
public enum WaveGravity {
    TOP,
    CENTER,
    BOTTOM
}
