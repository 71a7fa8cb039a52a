package media.audio;

import java.io.Serializable;

/**
 * The header of an audio frame.
 */
public final class FrameHeader {

    /**
     * The version as per the frame header specification.
     */
    public int version;
    /**
     * The layer table entry for this frame.
     */
    public Serializable layerName;
    /**
     * The number of audio samples per second.
     */
    public int sampleRate;
    /**
     * The bit rate of the frame.
     */
    public int bitrateKbps;
    /**
     * The size of the frame.
     */
    public int frameSize;
    /**
     * The number of channels.
     */
    public int channelCount;
    /**
     * The number of audio samples in this frame.
     */
    public int samplesPerFrame;

    /**
     * Returns whether {@code headerData} is a valid frame header, populating this header if so.
     *
     * @param headerData  An integer whose four bytes are the first four bytes of the header.
     */
    public boolean parseHeader(int headerData) {
        if ((headerData & 0xFFE00000) == 0xFFE00000) {
            // The first 11 bits all set.
            int version = (headerData >>> 19) & 3;
            if (version == 1) {
                return false;
            }
            int layer = (headerData >>> 17) & 3;
            if (layer == 0) {
                return false;
            }
            int bitrateIndex = (headerData >>> 12) & 15;
            if (bitrateIndex == 0 || bitrateIndex == 0xF) {
                // Reject bitrate indices 0 and 15.
                return false;
            }
            int sampleRateIndex = (headerData >>> 10) & 3;
            if (sampleRateIndex == 3) {
                return false;
            }

            // Every rejection happens before any field is written, so a false return leaves the
            // earlier values untouched.
            this.version = version;
            // The table index is the reverse of the layer code: code 3 reads entry 0 and code 1
            // reads entry 2.
            this.layerName = FrameTables.LAYER_NAMES[3 - layer];
            int sampleRate = FrameTables.SAMPLE_RATES[sampleRateIndex];
            this.sampleRate = sampleRate;
            // Version 2 halves the table rate and version 0 quarters it. For example, 48000
            // becomes 24000 or 12000.
            if (version == 2) {
                this.sampleRate = sampleRate / 2;
            } else if (version == 0) {
                this.sampleRate = sampleRate / 4;
            }

            int padding = (headerData >>> 9) & 1;
            // Layer codes 1, 2 and 3 give 1152 (or 576 unless version 3), 1152 and 384 samples.
            // Code 0 is rejected above, so the default never runs.
            switch (layer) {
                case 1:
                    samplesPerFrame = version == 3 ? 1152 : 576;
                    break;
                case 2:
                    samplesPerFrame = 1152;
                    break;
                case 3:
                    samplesPerFrame = 384;
                    break;
                default:
                    throw new IllegalArgumentException();
            }
            // The table index is bitrateIndex - 1, because index 0 is rejected above.
            if (layer == 3) {
                this.bitrateKbps = version == 3 ? FrameTables.BITRATES_LAYER1_V1[bitrateIndex - 1]
                        : FrameTables.BITRATES_LAYER1_V2[bitrateIndex - 1];
                // Padding is added before multiplying by 4, so it adds one 4-byte slot.
                this.frameSize = (12 * this.bitrateKbps / this.sampleRate + padding) * 4;
            } else {
                if (version == 3) {
                    this.bitrateKbps = layer == 2
                            ? FrameTables.BITRATES_LAYER2_V1[bitrateIndex - 1]
                            : FrameTables.BITRATES_LAYER3_V1[bitrateIndex - 1];
                    // Integer math multiplies before dividing. For example, 144 * 128000 / 44100
                    // truncates to 417, plus padding.
                    this.frameSize = this.bitrateKbps * 144 / this.sampleRate + padding;
                } else {
                    this.bitrateKbps = FrameTables.BITRATES_LAYER23_V2[bitrateIndex - 1];
                    // Layer code 1 with the lower versions uses 72 instead of 144, matching its
                    // 576 samples per frame.
                    this.frameSize = (layer == 1 ? 72 : 144) * this.bitrateKbps / this.sampleRate + padding;
                }
            }
            // Channel mode 3 gives one channel. Every other mode gives two.
            this.channelCount = ((headerData >> 6) & 3) == 3 ? 1 : 2;
            return true;
        }
        return false;
    }

}
