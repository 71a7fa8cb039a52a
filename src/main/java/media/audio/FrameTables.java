package media.audio;

/**
 * The tables of the MPEG audio frame header format that {@link FrameHeader} reads: one entry per
 * layer, sample rate index and bitrate index (indices 1 to 14; 0 and 15 are rejected before the
 * lookup).
 */
final class FrameTables {

    /**
     * Indexed by 3 - layer code: Layer I, Layer II, Layer III.
     */
    static final String[] LAYER_NAMES = {"audio/mpeg-L1", "audio/mpeg-L2", "audio/mpeg"};

    /**
     * Sample rates of version 3 (MPEG-1); the lower versions divide them.
     */
    static final int[] SAMPLE_RATES = {44100, 48000, 32000};

    static final int[] BITRATES_LAYER1_V1 = {
        32000, 64000, 96000, 128000, 160000, 192000, 224000, 256000, 288000, 320000, 352000,
        384000, 416000, 448000
    };

    static final int[] BITRATES_LAYER1_V2 = {
        32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 144000, 160000, 176000, 192000,
        224000, 256000
    };

    static final int[] BITRATES_LAYER2_V1 = {
        32000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000, 256000,
        320000, 384000
    };

    static final int[] BITRATES_LAYER3_V1 = {
        32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000, 160000, 192000, 224000,
        256000, 320000
    };

    /**
     * Layers II and III of versions 2 and 2.5.
     */
    static final int[] BITRATES_LAYER23_V2 = {
        8000, 16000, 24000, 32000, 40000, 48000, 56000, 64000, 80000, 96000, 112000, 128000,
        144000, 160000
    };

    private FrameTables() {
    }
}
