/*
 * Loads and parses one HLS playlist for an ExportSequenceHandler in the playlist role. b wraps the
 * data source in a v_2 and opens a z0.i stream over the spec. It then parses the stream with the
 * handler's parser, using dataSource.h as the URI, and passes the stream to w_2.h in a finally
 * block whether parsing succeeds or throws.
 */
package app.media.export;

import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParser;

import N0.o_2;

import android.net.Uri;

import java.io.IOException;

import w0.p_2;
import w0.w_2;

import z0.k_2;
import z0.v_2;

public final class LoadTask extends p_2 {

    public final ExportSequenceHandler handler;

    public final A0.c_2 dataSource;

    public final k_2 spec;

    public LoadTask(ExportSequenceHandler exportSequenceHandler, A0.c_2 dataSource, k_2 spec) {
        super();
        this.handler = exportSequenceHandler;
        this.dataSource = dataSource;
        this.spec = spec;
    }

    @Override
    public final Object b() throws IOException {
        // sequenceInfo holds an HlsPlaylistParser only in handlers built by the first constructor; any other
        // handler throws ClassCastException.
        HlsPlaylistParser parser = (HlsPlaylistParser) this.handler.sequenceInfo;
        A0.c_2 dataSource = this.dataSource;
        v_2 statsSource = new v_2(dataSource);
        // o_2.b is incremented once per load, and the returned value is discarded.
        o_2.b.getAndIncrement();
        statsSource.b = 0L;
        z0.i dataSourceInputStream = new z0.i(statsSource, this.spec);
        try {
            dataSourceInputStream.a();
            // The URI is read from the unwrapped data source after the stream is opened. It must
            // be non-null, or getClass throws NullPointerException.
            Uri uri = dataSource.h;
            uri.getClass();
            return parser.parse(uri, dataSourceInputStream);
        } finally {
            w_2.h(dataSourceInputStream);
        }
    }
}
